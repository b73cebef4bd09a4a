package com.meltatra.collaboration;

import java.util.Date;

/**
 * Implemented by message objects created by the message factories.
 * Messages headers likely differ from one service implementation to the other
 * due to the difference of characteristics of various communication media.
 *
 * @see MessageStatusListener
 */
public interface Message
	extends MessagePart
{

   /**
    * Sends status.
    * Applications can set persistent delivery status to indicate a
    * particular state in the object 
    * (MessagStatusReasons: forwarded, replied).
    *
    * @param status persistent delivery status
    * @exception CollaborationException
    */
   public void sendStatus(int status)
      throws CollaborationException;

   /**
    *  Sends a reply to a sender/originator
    *  (Importance of object is replied to sender, if it belongs to one of CollaborationPrincipal, 
    *  String, Message, CollaborationPrincipal[],String[],Message[]
    * <ul>
    * <li>If the importance is recipient/participant based, the reply must be
    *  sent to recipients of the original message</li>
    * <li>If the importance is implementation based, the appropriate object
    *  should be determined by the implementation</li>
    * </ul>
    * <p>A CollaborationException will be thrown if the object has no Importance.</p>
    * @param object object sent back to the user (optional)
    * @exception CollaborationException
    */
   public void sendReply(Message object)
      throws CollaborationException;

   /**
    * Returns the sender of this message
    */
   public String getOriginator();
      
   /** 
    * Adds one or more recipient addresses to this Message. This can be
    * called only before calling send on this message
    * @param address 
    * @throws com.meltatra.collaboration.CollaborationException 
    */
   public void addRecipient(String address)
   	throws CollaborationException;
   
   /**
    * Removes one or more recipient addresses from this Message. This can be
    * called only before calling send on this message
    * @param address 
    * @throws com.meltatra.collaboration.CollaborationException 
    */
   public void removeRecipient(String address)
   	throws CollaborationException;
   
   /**
    * Returns an array of recipients this message
    */
   public String[] getRecipients()
   	throws CollaborationException;   
   
   /**
    * Returns the unique id for this message (for an implmentation)
    * @return 
    */
   public String getMessageId();
   
   /**
    * Returns expiration date for delivery
    * @return 
    */
   public Date getExpirationDate();
   
   /**
    * Returns the message header
    * @return null if no header exists
    */
   public String getHeader(String key);
   
   /**
    * Sets the message header
    * @param key
    * @param value
    */
   public void setHeader(String key, String value);
   
   /**
    * Creates a new message part which can be added to this handle
    * @return MessagePart new MessagePart
    */
   public MessagePart newPart();
}
