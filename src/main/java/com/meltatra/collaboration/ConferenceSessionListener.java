package com.meltatra.collaboration;

/**
 * Interface for implementing a Conference Session callback.
 *
 */
public interface ConferenceSessionListener
   extends CollaborationSessionListener {

   /**
    * Invitation to a conference (all users have invite privileges).
    * By default invitation will be autorspved with NRSP
    * unless the method explicitly triggers a RSVP sending by calling
    * invitation.rsvp(boolean accept)
    *
    * @param c Conference instance for invitation.
    * @param invitation Invitation
    * @see InviteMessage
    */
   public void onInvite(Conference c, InviteMessage invitation);
}
