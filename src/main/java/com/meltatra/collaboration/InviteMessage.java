package com.meltatra.collaboration;

/**
 * Invitation received by the ConferenceSessionListener; supports RSVP responses.
 */
public interface InviteMessage
   extends Message {

   /**
    * Sends RSVP response for an invitation.
    *
    * @param message Message which indicates the RSVP (or null).
    * @param accept If <B>true</B> accepts otherwise decline
    * @exception CollaborationException
    */
   public void rsvp(Message message, boolean accept)
      throws CollaborationException;

   /**
    * Sends RSVP response for an invitation.
    *
    * @param accept If <B>true</B> accepts otherwise decline
    * @exception CollaborationException
    */
   public void rsvp(boolean accept)
      throws CollaborationException;

}
