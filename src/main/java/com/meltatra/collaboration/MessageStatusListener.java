package com.meltatra.collaboration;

/**
 * A message status callback (could include errors for failed destinations).
 *
 */
public interface MessageStatusListener {

   /**
    * Indicates that the message delivery was successful to the recipient.
    * Returns indicating whether the client is done with the request and will not be providing any replies or is still waiting for a reply(<code>true</code>).
    * If the client wishes to receive a reply to this message, the method should return true.
    * Else, the server will consider the request complete and will terminate this message after calling this method.
    *
    * @param recipient recipient address where the message was delivered
    * @param status receipient status. 
    * @return if the client wants to keep this request open for more events. For example, the client wants to forward an IM. 
    * @see MessageStatus
    */
   public boolean onReceipt(String recipient, int status);
   
   /**
    * Indicates that a collaboration participant has sent back a reply 
    * @param m Reply object
    */
   public void onReply(Message m);
   
}
