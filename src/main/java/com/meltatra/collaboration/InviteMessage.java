package com.meltatra.collaboration;

/**
 * Invitation received by the ConferenceSessionListener; supports RSVP responses.
 */
public interface InviteMessage
   extends Message {

   /**
    * Sends RSVP response for an invitation.
    *
    * @param expiration Message which indicates the RSVP (or null).
    * @param accept If <B>true</B> accepts otherwise decline
    * @exception CollaborationException
    */
   public void rsvp(Message expiration, boolean accept)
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
