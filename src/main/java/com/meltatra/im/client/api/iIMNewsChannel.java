/*
 * Lets a manager remove or replace a stored message by id and tells each joined news listener of
 * the change; subscribing is joining, so a subscriber first receives every stored message.
 */
package com.meltatra.im.client.api;

import java.util.ArrayList;

import com.meltatra.collaboration.CollaborationException;
import com.meltatra.collaboration.Message;
import com.meltatra.collaboration.NewsChannel;
import com.meltatra.collaboration.NewsChannelListener;

/**
 * One user's handle on a news channel: a conference whose messages stay stored for
 * later subscribers.
 */
class iIMNewsChannel extends iIMConference implements NewsChannel {

   iIMNewsChannel(Room room, iIMSession session) {
      super(room, session);
   }

   public void removeMessage(String messageId) throws CollaborationException {
      room.messages.remove(indexOf(messageId));
      // Iterates a copy, so a listener may leave while being told; listeners that are not news
      // listeners are skipped.
      for (iIMConference c : new ArrayList<iIMConference>(room.joined)) {
         if (c.listener instanceof NewsChannelListener) ((NewsChannelListener) c.listener).onMessageRemoved(messageId);
      }
   }

   public void modifyMessage(String messageId, Message message) throws CollaborationException {
      room.messages.set(indexOf(messageId), message);
      for (iIMConference c : new ArrayList<iIMConference>(room.joined)) {
         if (c.listener instanceof NewsChannelListener) ((NewsChannelListener) c.listener).onMessageModified(messageId, message);
      }
   }

   public void subscribe(NewsChannelListener l) throws CollaborationException {
      join(l);
   }

   /**
    * Returns where the message stands, for a user with MANAGE.
    */
   private int indexOf(String messageId) throws CollaborationException {
      // Fails for a closed channel or a caller below MANAGE before any search; the first message
      // with the id wins, and no match throws.
      need(MANAGE);
      for (int i = 0; i < room.messages.size(); i++) {
         if (room.messages.get(i).getMessageId().equals(messageId)) return i;
      }
      throw new CollaborationException("No such message: " + messageId);
   }
}
