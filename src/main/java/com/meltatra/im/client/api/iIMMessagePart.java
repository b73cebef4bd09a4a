package com.meltatra.im.client.api;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.meltatra.collaboration.MessagePart;

/**
 * A part of a message: its content, content type and child parts.
 */
class iIMMessagePart implements MessagePart {
   private static long lastId;

   private final String contentID = uniqueId();
   private byte[] content = new byte[0];
   private String contentType;
   private final List<MessagePart> parts = new ArrayList<MessagePart>();

   /**
    * Returns an id that no other call of this JVM returns.
    */
   static synchronized String uniqueId() {
      return Long.toString(++lastId);
   }

   public int getSize() {
      return content.length;
   }

   public String getContentID() {
      return contentID;
   }

   public void setContent(byte[] content) {
      this.content = content == null ? new byte[0] : content.clone();
   }

   public void setContent(String content) {
      setContent(content.getBytes(StandardCharsets.UTF_8));
      contentType = "text/plain";
   }

   /**
    * Returns the content, which this empties.
    */
   public InputStream getInputStream() {
      InputStream in = new ByteArrayInputStream(content);
      clearContent();
      return in;
   }

   public String getContent() {
      return new String(content, StandardCharsets.UTF_8);
   }

   public void clearContent() {
      content = new byte[0];
   }

   public String getContentType() {
      return contentType;
   }

   public void setContentType(String contentType) {
      this.contentType = contentType;
   }

   public MessagePart[] getParts() {
      return parts.toArray(new MessagePart[0]);
   }

   public void addPart(MessagePart part) {
      parts.add(part);
   }

   public void removePart(MessagePart part) {
      parts.remove(part);
   }

   /**
    * Copies this part's content, content type and child parts to another part.
    */
   void copyContent(iIMMessagePart to) {
      to.content = content.clone();
      to.contentType = contentType;
      to.parts.addAll(parts);
   }
}
