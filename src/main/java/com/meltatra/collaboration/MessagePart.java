package com.meltatra.collaboration;

import java.io.InputStream;

/**
 * Implemented by message objects created by the message factories.
 * A message part is a generic way to transfer data to various collaboration service providers.
 *
 */
public interface MessagePart
{
   /**
    * Returns size of the message part
    */
   public int getSize();
   
   /**
    * Returns the unique id for this message (for an implmentation)
    * @return 
    */
   public String getContentID();   
  
   /**
    * Sets the message content. 
    * @param content
    * @throws com.meltatra.collaboration.CollaborationException 
    */
   public void setContent(byte[] content)
   	throws CollaborationException;

   /**
    * Sets the message content (text only)
    * type is inferred.
    * @param content
    * @throws com.meltatra.collaboration.CollaborationException 
    */   
   public void setContent(String content)
   	throws CollaborationException;
   
   /**
    * Returns an input stream for the content
    * Note: This empties the current content!!
    * @return 
    * @throws com.meltatra.collaboration.CollaborationException 
    */
   public InputStream getInputStream()
   	throws CollaborationException;
   
   /**
    * Returns the message contents. Empty string if no content exists.
    * @return 
    * @throws com.meltatra.collaboration.CollaborationException 
    */
   public String getContent()
   	throws CollaborationException;

   /**
    * Clears the content
    */   
   public void clearContent();   
      
   /**
    * Returns content type 
    * @return 
    */
   public String getContentType();   
   
   /** 
    * Sets the content type
    * @param contentType content type 
    * @throws com.meltatra.collaboration.CollaborationException 
    */
   public void setContentType(String contentType)
   	throws CollaborationException;
   
   /** 
    * returns the child parts of this part (multipart object)
    * @return 
    */
   public MessagePart[] getParts();
   
   /**
    * Adds a part
    * The part is internally saved as a weak reference. 
    * Therefore, a part must not be used as a temporary storage
    * This must be saved in other persistent storage (an instance variable or a 
    * single valued multipart
    * @param part Collaboration Data
    * @throws com.meltatra.collaboration.CollaborationException 
    */
   public void addPart(MessagePart part)
   	throws CollaborationException;
   	
   /**
    * Removes a part
    * @param part multipart object
    * @throws com.meltatra.collaboration.CollaborationException 
    */
   public void removePart(MessagePart part)
   	throws CollaborationException;
}
