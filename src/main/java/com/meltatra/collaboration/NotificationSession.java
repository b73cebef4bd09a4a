package com.meltatra.collaboration;

/**
 * Implemented by a Notification session.<br>Extends CollaborationSession.
 *
 */
public interface NotificationSession
	extends CollaborationSession {

   /**
    * This method sends an asynchronous message with a message status callback listener.
    * Upon totallly failed delivery the message status listener is removed,
    * and all messages have makeDeliveryAttempts() called. Otherwise
    * success is returned to the receiving application.
    *
    * @param message Message object
    * @param sent IMessage status/dispostion callback
    * @exception CollaborationException
    */
   public void sendMessage(Message message, MessageStatusListener sent)
      throws CollaborationException;

   /**
    * Creates a message bound to a given destination address. setText() and setAddress
    * is filled in within the IMessage object. Create types should be used for flagging a
    * particular message type.
    *
    * @param destination destination of this message (compatible to the back-end)
    * @return Message 
    * @exception CollaborationException
    */
   public Message createMessage(String destination)
      throws CollaborationException;

   /**
    * Creates a message with empty destination address.
    * setAddress must be filled in within the IMessage object before calling
    * the send method.
    * Create types should be used for flagging a particular message type.
    *
    * @return an uninitialized IMessage object which can be sent to an IMSession object.
    * @exception CollaborationException
    */
   public Message createMessage()
      throws CollaborationException;
}
