package com.meltatra.collaboration;

/**
 * Interface for implementing a Conference callback.
 *
 */
public interface ConferenceListener
   extends CollaborationSessionListener {

   /**
    * Message received by the conference.
    * When the timestamp exists for the message
    * (retrieved via message.getHeader(MessageHeader.TIMESTAMP), it
    * indicates a backlog message in the conference. If this method is called
    * AFTER #onEvent("LoginComplete"), it indicates a message added as a 
    * real-time message.
    * @param im Message Instance
    */
   public void onMessageAdded(Message im);

   /**
    * Any event that happened in the conference.
    * When onEvent(LoginComplete) is called,
    * no more old messages (backlogged messages) are received by 
    * the #onMessageAdded(Message im) method.
    *
    * @param eventToString representation of the event
    * @see ConferenceEvent
    */
   public void onEvent(String eventToString);
}
