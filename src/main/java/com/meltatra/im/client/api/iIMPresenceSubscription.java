/*
 * Ties a presence listener to the users it watches and to the session that made it; close detaches
 * it from that session and from each watched user's domain, then completes the listener.
 */
package com.meltatra.im.client.api;

import java.util.ArrayList;
import java.util.List;

import com.meltatra.collaboration.PresenceInfoListener;
import com.meltatra.collaboration.PresenceSubscription;

/**
 * A presence session's subscription to the presence of some users.
 */
class iIMPresenceSubscription implements PresenceSubscription {
   final iIMPresenceSession session;
   final PresenceInfoListener cb;
   final List<iIMPrincipal> users = new ArrayList<iIMPrincipal>();

   iIMPresenceSubscription(iIMPresenceSession session, PresenceInfoListener cb) {
      this.session = session;
      this.cb = cb;
   }

   /**
    * Ends the subscription with cb.onCompletion().
    */
   public void close() {
      // Remove returns false once closed, so a second close does not call onCompletion again.
      if (!session.subscriptions.remove(this)) return;
      for (iIMPrincipal u : users) iIMDomain.get(u.getDomainName()).subscriptions.remove(this);
      cb.onCompletion();
   }
}
