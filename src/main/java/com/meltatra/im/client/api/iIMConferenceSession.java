/*
 * Sets up private conferences that only this session owns and public ones listed by name in the
 * shared domain, finds or lists the public ones, and on logout ends the private conferences it set
 * up before the base logout.
 */
package com.meltatra.im.client.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.meltatra.collaboration.CollaborationException;
import com.meltatra.collaboration.CollaborationSessionListener;
import com.meltatra.collaboration.Conference;
import com.meltatra.collaboration.ConferenceListener;
import com.meltatra.collaboration.ConferenceSession;

/**
 * Sets up, finds and joins the conferences of a domain.
 */
class iIMConferenceSession extends iIMSession implements ConferenceSession {
   /** private conferences that end when this session logs out */
   private final List<iIMConference.Room> owned = new ArrayList<iIMConference.Room>();

   iIMConferenceSession(iIMSessionFactory factory, iIMPrincipal principal,
                        CollaborationSessionListener listener) {
      super(factory, principal, listener);
   }

   public Conference setupConference(ConferenceListener cl, int privilege)
      throws CollaborationException {
      // A null directory keeps the room unlisted; the creator gets MANAGE and privilege becomes
      // the default for everyone else, so an id of 7 gives the room private-7.
      iIMConference c = iIMConference.setup("CONF", this, "private-" + iIMMessagePart.uniqueId(),
                                            null, cl, privilege);
      owned.add(c.room);
      return c;
   }

   public Conference joinPublicConference(String id, ConferenceListener cl)
      throws CollaborationException {
      // An unlisted id is set up with PUBLISH as the default and the caller as manager, already
      // joined; a listed one is joined, which needs LISTEN.
      if (!domain.conferences.containsKey(id)) return setupPublicConference(id, cl, Conference.PUBLISH);
      Conference c = getPublicConference(id);
      c.join(cl);
      return c;
   }

   public Conference setupPublicConference(String id, ConferenceListener cl, int privilege)
      throws CollaborationException {
      return iIMConference.setup("CONF", this, id, domain.conferences, cl, privilege);
   }

   public Conference getPublicConference(String id) throws CollaborationException {
      return iIMConference.find(this, domain.conferences, id);
   }

   public Collection listPublicConferences(String filter) {
      return iIMConference.list(this, domain.conferences, filter);
   }

   /**
    * Ends the private conferences of this session, then logs out.
    */
   public void logout() {
      for (iIMConference.Room room : owned) {
         // An already closed room is skipped, so its listeners never get ETYPE_CLOSE twice.
         if (!room.closed) room.close(principal.getName());
      }
      super.logout();
   }
}
