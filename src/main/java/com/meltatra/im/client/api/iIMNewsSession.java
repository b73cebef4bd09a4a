/*
 * Finds, creates and lists the domain's news channels, which are rooms in the channels map set up
 * with the NWS scheme.
 */
package com.meltatra.im.client.api;

import java.util.Collection;

import com.meltatra.collaboration.CollaborationException;
import com.meltatra.collaboration.CollaborationSessionListener;
import com.meltatra.collaboration.NewsChannel;
import com.meltatra.collaboration.NewsChannelListener;
import com.meltatra.collaboration.NewsSession;

/**
 * Creates, finds and lists the news channels of a domain.
 */
class iIMNewsSession extends iIMSession implements NewsSession {

   iIMNewsSession(iIMSessionFactory factory, iIMPrincipal principal,
                  CollaborationSessionListener listener) {
      super(factory, principal, listener);
   }

   public NewsChannel getNewsChannel(String id, NewsChannelListener cl)
      throws CollaborationException {
      // The cast holds because a room with an NWS destination hands out an iIMNewsChannel.
      NewsChannel c = (NewsChannel) iIMConference.find(this, domain.channels, id);
      if (cl != null) c.subscribe(cl);
      return c;
   }

   public NewsChannel newNewsChannel(String id, NewsChannelListener cl, int defaultAccess)
      throws CollaborationException {
      // Throws when the id is already listed; the creator gets MANAGE, defaultAccess applies to
      // the rest, and cl joins when not null.
      return (NewsChannel) iIMConference.setup("NWS", this, id, domain.channels, cl, defaultAccess);
   }

   public Collection listNewsChannels(String pattern) {
      return iIMConference.list(this, domain.channels, pattern);
   }
}
