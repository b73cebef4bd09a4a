package com.meltatra.collaboration;

/**
 * Callback for an invitation message
 *
 */
public interface InviteMessageStatusListener {

   /**
    * Indicates that a collaboration participant has responded to the
    * conference invitation.
    *
    * @param sender Originator of this message
    * @param status Status of the message
    * @param rsvp RSVP response
    * @see InviteMessage
    */
   public void onRsvp(String sender, Message status, boolean rsvp);

   /**
    * Indicates that a collaboration participant has responded to the
    * conference invitation without a message.
    *
    * @param sender Originator of the response
    * @param rsvp RSVP response
    */
   public void onRsvp(String sender, boolean rsvp);
}
