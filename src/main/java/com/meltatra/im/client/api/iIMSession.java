/*
 * Ties one signed-in principal to its domain and to the factory that started it: the constructor
 * registers the session with both, and logout removes it from both. Each session built by
 * accessService runs the same constructor, so it registers as a further session of the same
 * principal, sharing its listener. Conferences joined are tracked so that logout can leave them
 * before unregistering.
 */
package com.meltatra.im.client.api;

import java.util.ArrayList;
import java.util.List;

import com.meltatra.collaboration.CollaborationException;
import com.meltatra.collaboration.CollaborationPrincipal;
import com.meltatra.collaboration.CollaborationSession;
import com.meltatra.collaboration.CollaborationSessionFactory;
import com.meltatra.collaboration.CollaborationSessionListener;

/**
 * A user's login session with a collaboration domain; the base of the service sessions.
 */
class iIMSession implements CollaborationSession {
   final iIMSessionFactory factory;
   final iIMPrincipal principal;
   final iIMDomain domain;
   /**
    * Not final because setSessionListener replaces it; service sessions that accessService builds
    * afterwards get the new listener, while those already built keep theirs.
    */
   CollaborationSessionListener listener;
   /** conferences and channels that this session joined */
   final List<iIMConference> joined = new ArrayList<iIMConference>();

   iIMSession(iIMSessionFactory factory, iIMPrincipal principal,
              CollaborationSessionListener listener) {
      this.factory = factory;
      this.principal = principal;
      this.listener = listener;
      // Registering here means every service session is also closed by the factory's close().
      domain = iIMDomain.get(principal.getDomainName());
      domain.sessions.add(this);
      factory.sessions.add(this);
   }

   public CollaborationSession accessService(String service)
      throws CollaborationException {
      // The constants' equals is called, so a null service matches none and ends in the
      // unknown-service exception.
      if (CollaborationSessionFactory.CONFERENCE.equals(service)) {
         return new iIMConferenceSession(factory, principal, listener);
      }
      if (CollaborationSessionFactory.NEWS.equals(service)) {
         return new iIMNewsSession(factory, principal, listener);
      }
      if (CollaborationSessionFactory.PRESENCE.equals(service)) {
         return new iIMPresenceSession(factory, principal, listener);
      }
      if (CollaborationSessionFactory.PERSONALSTORE.equals(service)) {
         return new iIMPersonalStoreSession(factory, principal, listener);
      }
      if (CollaborationSessionFactory.NOTIFICATION.equals(service)) {
         return new iIMNotificationSession(factory, principal, listener);
      }
      throw new CollaborationException("Unknown service: " + service);
   }

   public void setSessionListener(CollaborationSessionListener listener) {
      this.listener = listener;
   }

   /**
    * Leaves the conferences that the session joined and takes it out of its domain; it
    * receives nothing more.
    */
   public void logout() {
      // The loop runs over a copy, so it keeps working if leaving a conference changes joined.
      for (iIMConference c : new ArrayList<iIMConference>(joined)) c.leave();
      domain.sessions.remove(this);
      factory.sessions.remove(this);
   }

   public CollaborationPrincipal createPrincipal(String uid) {
      // A bare uid is read in this session's domain; an address with its own domain keeps it.
      return new iIMPrincipal(uid, domain.name);
   }

   public CollaborationPrincipal getPrincipal() {
      return principal;
   }
}
