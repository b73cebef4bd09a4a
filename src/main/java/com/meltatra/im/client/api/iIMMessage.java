package com.meltatra.im.client.api;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.meltatra.collaboration.CollaborationException;
import com.meltatra.collaboration.Message;
import com.meltatra.collaboration.MessagePart;
import com.meltatra.collaboration.MessageStatusListener;

/**
 * A message. A recipient's copy received through NotificationSession.sendMessage can
 * answer its sender while the request is open.
 */
class iIMMessage extends iIMMessagePart implements Message {
   private final String originator;
   private final String messageId;
   private final List<String> recipients = new ArrayList<String>();
   private final Map<String, String> headers = new HashMap<String, String>();
   Date expiration;
   private boolean sent;
   /** of a received copy: the sender's listener, this copy's recipient, and whether the request is open */
   private MessageStatusListener request;
   private String recipient;
   private boolean open;

   iIMMessage(String originator) {
      this(originator, uniqueId());
   }

   private iIMMessage(String originator, String messageId) {
      this.originator = originator;
      this.messageId = messageId;
   }

   public void sendStatus(int status) throws CollaborationException {
      checkOpen();
      receipt(status);
   }

   public void sendReply(Message reply) throws CollaborationException {
      checkOpen();
      request.onReply(reply);
   }

   public String getOriginator() {
      return originator;
   }

   public void addRecipient(String address) throws CollaborationException {
      checkUnsent();
      recipients.add(address);
   }

   public void removeRecipient(String address) throws CollaborationException {
      checkUnsent();
      recipients.remove(address);
   }

   public String[] getRecipients() {
      return recipients.toArray(new String[0]);
   }

   public String getMessageId() {
      return messageId;
   }

   public Date getExpirationDate() {
      return expiration;
   }

   public String getHeader(String key) {
      return headers.get(key);
   }

   public void setHeader(String key, String value) {
      headers.put(key, value);
   }

   public MessagePart newPart() {
      return new iIMMessagePart();
   }

   /**
    * Marks the message sent and returns a recipient's copy, whose answers reach sender.
    */
   iIMMessage copyFor(String recipient, MessageStatusListener sender) {
      sent = true;
      iIMMessage copy = new iIMMessage(originator, messageId);
      copyContent(copy);
      copy.recipients.addAll(recipients);
      copy.headers.putAll(headers);
      copy.sent = true;
      copy.recipient = recipient;
      copy.request = sender;
      return copy;
   }

   /**
    * Hands the sender this copy's status; the request stays open while the sender wants it.
    */
   void receipt(int status) {
      open = request != null && request.onReceipt(recipient, status);
   }

   private void checkOpen() throws CollaborationException {
      if (!open) throw new CollaborationException("No open request to answer");
   }

   private void checkUnsent() throws CollaborationException {
      if (sent) throw new CollaborationException("Recipients can be changed only before calling send");
   }
}
