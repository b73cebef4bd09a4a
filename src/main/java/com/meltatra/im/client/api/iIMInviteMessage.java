package com.meltatra.im.client.api;

import com.meltatra.collaboration.InviteMessage;
import com.meltatra.collaboration.InviteMessageStatusListener;
import com.meltatra.collaboration.Message;

/**
 * An invitation to a conference; an invitee's rsvp reaches the inviter's status listener.
 */
class iIMInviteMessage extends iIMMessage implements InviteMessage {
   /** of a received invitation: its invitee and the inviter's status listener */
   String invitee;
   InviteMessageStatusListener inviter;

   iIMInviteMessage(String originator) {
      super(originator);
   }

   public void rsvp(Message message, boolean accept) {
      if (inviter != null) inviter.onRsvp(invitee, message, accept);
   }

   public void rsvp(boolean accept) {
      if (inviter != null) inviter.onRsvp(invitee, accept);
   }
}
