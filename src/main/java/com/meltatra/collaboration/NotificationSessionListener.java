package com.meltatra.collaboration;

/**
 * Provides call back for incoming messages.
 *
 */
public interface NotificationSessionListener
   extends CollaborationSessionListener {

   /**
    * Message received (must be read only).
    *
    * @param m Message object
    */
   public void onMessage(Message m);
}
