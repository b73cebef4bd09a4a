/*
 * Delivers each recipient's copy of a message to that user's live notification sessions, in
 * whichever domain the address names, then reports to the sender's listener, per recipient,
 * whether it arrived.
 */
package com.meltatra.im.client.api;

import java.util.List;

import com.meltatra.collaboration.CollaborationException;
import com.meltatra.collaboration.CollaborationPrincipal;
import com.meltatra.collaboration.CollaborationSessionListener;
import com.meltatra.collaboration.Message;
import com.meltatra.collaboration.MessageStatus;
import com.meltatra.collaboration.MessageStatusListener;
import com.meltatra.collaboration.NotificationSession;
import com.meltatra.collaboration.NotificationSessionListener;

/**
 * Sends messages to the notification sessions of their recipients.
 */
class iIMNotificationSession extends iIMSession implements NotificationSession {

   iIMNotificationSession(iIMSessionFactory factory, iIMPrincipal principal,
                          CollaborationSessionListener listener) {
      super(factory, principal, listener);
   }

   /**
    * Hands each recipient's copy to its user's notification sessions, then tells the
    * listener which recipients received it and which did not.
    */
   public void sendMessage(Message message, MessageStatusListener sent)
      throws CollaborationException {
      String[] to = message.getRecipients();
      if (to.length == 0) throw new CollaborationException("The message has no recipient");
      // message must be an iIMMessage; the first copyFor marks it sent, so its recipients can no
      // longer change.
      iIMMessage[] copies = new iIMMessage[to.length];
      boolean[] got = new boolean[to.length];
      for (int i = 0; i < to.length; i++) {
         copies[i] = ((iIMMessage) message).copyFor(to[i], sent);
         CollaborationPrincipal p = createPrincipal(to[i]);
         List<iIMNotificationSession> sessions =
            iIMDomain.get(p.getDomainName()).sessionsOf(p.getName(), iIMNotificationSession.class);
         for (iIMNotificationSession s : sessions) {
            // Only a session with a notification listener counts, so a user with none of them gets
            // FAILED.
            if (s.listener instanceof NotificationSessionListener) {
               ((NotificationSessionListener) s.listener).onMessage(copies[i]);
               got[i] = true;
            }
         }
      }
      // Receipts follow all deliveries, and a copy's request opens only on its receipt, so a
      // recipient answering from inside onMessage is refused; with two recipients of whom only the
      // first had a listening session, the first gets RECEIVED and the second FAILED.
      for (int i = 0; i < to.length; i++) {
         copies[i].receipt(got[i] ? MessageStatus.RECEIVED : MessageStatus.FAILED);
      }
   }

   public Message createMessage(String destination) throws CollaborationException {
      Message m = createMessage();
      m.addRecipient(destination);
      return m;
   }

   public Message createMessage() {
      return new iIMMessage(principal.getName());
   }
}
