package com.meltatra.im.client.api;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.meltatra.collaboration.CollaborationException;
import com.meltatra.collaboration.CollaborationPrincipal;
import com.meltatra.collaboration.Conference;
import com.meltatra.collaboration.ConferenceEvent;
import com.meltatra.collaboration.ConferenceListener;
import com.meltatra.collaboration.ConferenceSessionListener;
import com.meltatra.collaboration.InviteMessage;
import com.meltatra.collaboration.InviteMessageStatusListener;
import com.meltatra.collaboration.Message;

/**
 * One user's handle on a conference that the domain shares: the privilege, join and
 * leave of a handle are its own user's.
 */
class iIMConference implements Conference {

   /**
    * The conference that the domain shares.
    */
   static class Room {
      final String name, destination;
      /** where the domain lists the room, or null when it is not listed */
      final Map<String, Room> directory;
      final Map<String, Integer> privileges = new HashMap<String, Integer>();
      int defaultPrivilege;
      final List<iIMConference> joined = new ArrayList<iIMConference>();
      final List<Message> messages = new ArrayList<Message>();
      final Map<String, String> properties = new HashMap<String, String>();
      boolean closed;

      Room(String scheme, iIMSession creator, String name, Map<String, Room> directory,
           int defaultPrivilege) {
         this.name = name;
         this.directory = directory;
         this.defaultPrivilege = defaultPrivilege;
         destination = scheme + "://" + creator.domain.name + "/" + name;
         privileges.put(creator.principal.getName(), MANAGE);
         if (directory != null) directory.put(name, this);
      }

      /**
       * Returns a handle on this room for a user's session.
       */
      iIMConference handle(iIMSession s) {
         return destination.startsWith("NWS:") ? new iIMNewsChannel(this, s) : new iIMConference(this, s);
      }

      int privilegeOf(String user) {
         Integer p = privileges.get(user);
         return p == null ? defaultPrivilege : p;
      }

      /**
       * Hands an event to every joined listener.
       */
      void send(int type, String user) {
         String event = new iIMConferenceEvent(type, user).toString();
         for (iIMConference c : new ArrayList<iIMConference>(joined)) c.listener.onEvent(event);
      }

      /**
       * Ends the room: every listener gets ETYPE_CLOSE, and it is no longer listed.
       */
      void close(String user) {
         send(ConferenceEvent.ETYPE_CLOSE, user);
         closed = true;
         if (directory != null) directory.remove(name);
         for (iIMConference c : joined) c.session.joined.remove(c);
         joined.clear();
      }
   }

   final Room room;
   final iIMSession session;
   ConferenceListener listener;

   iIMConference(Room room, iIMSession session) {
      this.room = room;
      this.session = session;
   }

   /**
    * Creates a room, with its creator as MANAGE and joined with cl when it is not null.
    * @param directory where the domain lists the room, or null for a private one
    */
   static iIMConference setup(String scheme, iIMSession creator, String name,
                              Map<String, Room> directory, ConferenceListener cl,
                              int privilege)
      throws CollaborationException {
      if (directory != null && directory.containsKey(name)) {
         throw new CollaborationException("Already in use: " + name);
      }
      iIMConference c = new Room(scheme, creator, name, directory, privilege).handle(creator);
      if (cl != null) c.join(cl);
      return c;
   }

   /**
    * Returns a session's handle on a listed room.
    */
   static iIMConference find(iIMSession s, Map<String, Room> directory, String name)
      throws CollaborationException {
      Room room = directory.get(name);
      if (room == null) throw new CollaborationException("Not found: " + name);
      return room.handle(s);
   }

   /**
    * Returns a session's handles on the listed rooms whose name contains the filter,
    * all for null, sorted by name.
    */
   static List<iIMConference> list(iIMSession s, Map<String, Room> directory, String filter) {
      List<iIMConference> found = new ArrayList<iIMConference>();
      for (Room room : directory.values()) {
         if (filter == null || room.name.contains(filter)) found.add(room.handle(s));
      }
      return found;
   }

   public String getDestination() {
      return room.destination;
   }

   /**
    * Adds a message, which reaches every joined listener.
    */
   public void addMessage(Message message) throws CollaborationException {
      need(PUBLISH);
      room.messages.add(message);
      for (iIMConference c : new ArrayList<iIMConference>(room.joined)) c.listener.onMessageAdded(message);
   }

   public void leave() {
      if (room.joined.remove(this)) {
         session.joined.remove(this);
         room.send(ConferenceEvent.ETYPE_USER_LEFT, session.principal.getName());
      }
   }

   /**
    * Joins with cl, which gets every message added so far, then LoginComplete.
    */
   public void join(ConferenceListener cl) throws CollaborationException {
      need(LISTEN);
      room.joined.remove(this);
      listener = cl;
      for (Message m : room.messages) cl.onMessageAdded(m);
      cl.onEvent(new iIMConferenceEvent(ConferenceEvent.ETYPE_OTHER, "LoginComplete").toString());
      room.send(ConferenceEvent.ETYPE_USER_JOINED, session.principal.getName());
      room.joined.add(this);
      session.joined.add(this);
   }

   public Message createMessage() {
      return new iIMMessage(session.principal.getName());
   }

   public InviteMessage createInviteMessage() {
      return new iIMInviteMessage(session.principal.getName());
   }

   /**
    * Hands each recipient's live conference sessions the invitation, with the
    * conference as that invitee's own handle.
    */
   public void invite(int expiration, Message im, InviteMessageStatusListener ims)
      throws CollaborationException {
      need(INVITE);
      String[] to = im.getRecipients();
      if (to.length == 0) throw new CollaborationException("The invitation has no recipient");
      for (String address : to) {
         CollaborationPrincipal invitee = session.createPrincipal(address);
         for (iIMConferenceSession s : session.domain.sessionsOf(invitee.getName(), iIMConferenceSession.class)) {
            if (!(s.listener instanceof ConferenceSessionListener)) continue;
            iIMInviteMessage invitation = new iIMInviteMessage(session.principal.getName());
            ((iIMMessagePart) im).copyContent(invitation);
            if (expiration != 0) invitation.expiration = new Date(System.currentTimeMillis() + expiration * 86400000L);
            invitation.invitee = invitee.getName();
            invitation.inviter = ims;
            ((ConferenceSessionListener) s.listener).onInvite(room.handle(s), invitation);
         }
      }
   }

   public int getPrivilege() {
      return room.privilegeOf(session.principal.getName());
   }

   public int getPrivilege(String id) throws CollaborationException {
      need(MANAGE);
      return room.privilegeOf(session.createPrincipal(id).getName());
   }

   /**
    * Needs MANAGE, and a privilege higher than that user's.
    */
   public void setPrivilege(String id, int privilege) throws CollaborationException {
      String user = session.createPrincipal(id).getName();
      if (getPrivilege(id) >= getPrivilege()) throw new CollaborationException("Not permitted");
      room.privileges.put(user, privilege);
      room.send(ConferenceEvent.ETYPE_ACCESS_MODIFIED, user);
   }

   public void setDefaultPrivilege(int privilege) throws CollaborationException {
      need(MANAGE);
      room.defaultPrivilege = privilege;
      room.send(ConferenceEvent.ETYPE_ACCESS_MODIFIED, session.principal.getName());
   }

   public int getDefaultPrivilege() {
      return room.defaultPrivilege;
   }

   public void close() throws CollaborationException {
      need(MANAGE);
      room.close(session.principal.getName());
   }

   public String getProperty(String key) {
      return room.properties.get(key);
   }

   public void setProperty(String key, String property) {
      if (property == null) room.properties.remove(key);
      else room.properties.put(key, property);
   }

   /**
    * Fails unless the conference is open and this user has at least that privilege.
    */
   void need(int privilege) throws CollaborationException {
      if (room.closed) throw new CollaborationException("The conference is closed");
      if (getPrivilege() < privilege) throw new CollaborationException("Not permitted");
   }
}
