/*
 * Exercises conferences end to end through the public factory: each test logs users in to a domain
 * of its own, sets up or joins conferences, and compares what Recorder listeners collected with
 * the exact sequence expected. Logins, numbered events naming users, RSVPs and errors all land in
 * one list, so order matters. Refusals are checked by expecting a CollaborationException.
 */
package com.meltatra.collaboration;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ConferenceTest {

   /** Keeps, as text, what reaches it; keeps each invitation and its conference. */
   static class Recorder implements ConferenceSessionListener, ConferenceListener, InviteMessageStatusListener {
      /**
       * Tests compare the toString of this list, so any extra or reordered callback breaks an
       * assertion.
       */
      final List<String> got = new ArrayList<String>();
      Conference invitedTo;
      InviteMessage invitation;
      public void onInvite(Conference c, InviteMessage im) { invitedTo = c; invitation = im; }
      public void onMessageAdded(Message im) {
         // The checked exception of getContent becomes an AssertionError so that a failure inside
         // a callback still fails the test.
         try { got.add(im.getContent()); } catch (CollaborationException e) { throw new AssertionError(e); }
      }
      public void onEvent(String event) { got.add(event); }
      public void onRsvp(String sender, Message status, boolean rsvp) { got.add(sender + " " + rsvp + " " + status.getOriginator()); }
      public void onRsvp(String sender, boolean rsvp) { got.add(sender + " " + rsvp); }
      public void onError(CollaborationException se) { got.add(se.getMessage()); }
   }

   /**
    * Logs in with a password built from the user name, under the given domain, and opens the
    * conference service.
    */
   static ConferenceSession session(String user, String domain, CollaborationSessionListener l) throws Exception {
      return (ConferenceSession) new CollaborationSessionFactory()
         .getSession(user, user + "-secret", domain, l).accessService(CollaborationSessionFactory.CONFERENCE);
   }

   static Message text(Conference c, String content) throws Exception {
      Message m = c.createMessage();
      m.setContent(content);
      return m;
   }

   @Test
   public void messagesReachTheJoinedAndTheBacklogALateJoiner() throws Exception {
      Recorder alice = new Recorder(), bob = new Recorder();
      Conference c = session("alice", "talk.test", null).setupPublicConference("lobby", alice, Conference.PUBLISH);
      c.addMessage(text(c, "one"));
      ConferenceSession s = session("bob", "talk.test", null);
      Conference b = s.joinPublicConference("lobby", bob);
      b.addMessage(text(b, "two"));
      s.logout();
      assertEquals("[one, LoginComplete, two]", bob.got.toString());
      assertEquals("[LoginComplete, one, 12 bob@talk.test, two, 11 bob@talk.test]", alice.got.toString());
      assertEquals("CONF://talk.test/lobby", b.getDestination());
   }

   @Test
   public void invitationAndRsvp() throws Exception {
      Recorder alice = new Recorder(), bob = new Recorder();
      Conference c = session("alice", "invite.test", null).setupConference(alice, Conference.PUBLISH);
      session("bob", "invite.test", bob);
      InviteMessage im = c.createInviteMessage();
      im.addRecipient("bob");
      im.setContent("join us");
      c.invite(2, im, alice);
      assertEquals("join us", bob.invitation.getContent());
      // A minute is added before dividing by an hour so the time the test takes does not round
      // down: 172,799,990 ms plus 60,000 is 172,859,990, which divides to 48, while without it the
      // result would be 47.
      long hours = (bob.invitation.getExpirationDate().getTime() - System.currentTimeMillis() + 60000) / 3600000;
      assertEquals(48, hours);
      // Two RSVPs in a row: the first reaches alice without a message, the second with the
      // invitation, whose originator is alice.
      bob.invitation.rsvp(true);
      bob.invitation.rsvp(bob.invitation, false);
      bob.invitedTo.join(bob);
      assertEquals(c.getDestination(), bob.invitedTo.getDestination());
      assertTrue(c.getDestination().startsWith("CONF://invite.test/"));
      assertEquals(Conference.PUBLISH, bob.invitedTo.getPrivilege());
      // The PUBLISH privilege includes the LISTEN bit.
      assertEquals(Conference.LISTEN, bob.invitedTo.getPrivilege() & Conference.LISTEN);
      assertEquals("[LoginComplete, bob@invite.test true, bob@invite.test false alice@invite.test, 12 bob@invite.test]",
         alice.got.toString());
      // An invitation with no recipient is refused.
      try {
         c.invite(0, c.createInviteMessage(), alice);
         fail("no recipient");
      } catch (CollaborationException e) {
      }
   }

   @Test
   public void publicConferencesAreListedAndFound() throws Exception {
      ConferenceSession s = session("alice", "public.test", null);
      s.setupPublicConference("b-room", null, Conference.LISTEN);
      s.setupPublicConference("a-room", null, Conference.LISTEN);
      Conference c = session("bob", "public.test", null).joinPublicConference("c-hall", new Recorder());
      assertEquals(Conference.MANAGE, c.getPrivilege());
      assertEquals(Conference.PUBLISH, c.getDefaultPrivilege());
      s.setupConference(null, Conference.LISTEN);
      List<String> names = new ArrayList<String>();
      for (Object o : s.listPublicConferences(null)) names.add(((Conference) o).getDestination());
      assertEquals("[CONF://public.test/a-room, CONF://public.test/b-room, CONF://public.test/c-hall]", names.toString());
      assertEquals(2, s.listPublicConferences("room").size());
      assertEquals(Conference.PUBLISH, s.getPublicConference("c-hall").getPrivilege());
      try {
         s.setupPublicConference("a-room", null, Conference.LISTEN);
         fail("duplicate");
      } catch (CollaborationException e) {
      }
      try {
         s.getPublicConference("d-room");
         fail("unknown");
      } catch (CollaborationException e) {
      }
   }

   @Test
   public void privileges() throws Exception {
      Recorder alice = new Recorder();
      Conference c = session("alice", "rights.test", null).setupPublicConference("rights", alice, Conference.LISTEN);
      ConferenceSession bob = session("bob", "rights.test", null);
      Conference b = bob.getPublicConference("rights");
      b.join(new Recorder());
      try {
         b.addMessage(text(b, "no"));
         fail("LISTEN posts");
      } catch (CollaborationException e) {
      }
      try {
         b.setPrivilege("carol", Conference.NONE);
         fail("setPrivilege without MANAGE");
      } catch (CollaborationException e) {
      }
      c.setPrivilege("bob", Conference.INVITE);
      assertEquals(Conference.INVITE, c.getPrivilege("bob@rights.test"));
      c.setDefaultPrivilege(Conference.NONE);
      try {
         session("carol", "rights.test", null).getPublicConference("rights").join(new Recorder());
         fail("NONE joins");
      } catch (CollaborationException e) {
      }
      try {
         b.setPrivilege("alice", Conference.NONE);
         fail("lower privilege");
      } catch (CollaborationException e) {
      }
      // Fixed positions, so the number of earlier callbacks reaching alice must stay the same.
      assertEquals("20 bob@rights.test", alice.got.get(2));
      assertEquals("20 alice@rights.test", alice.got.get(3));
   }

   @Test
   public void closingEndsTheConference() throws Exception {
      Recorder alice = new Recorder(), bob = new Recorder();
      ConferenceSession s = session("alice", "close.test", null);
      Conference c = s.setupPublicConference("closing", alice, Conference.PUBLISH);
      c.setProperty("topic", "x");
      c.setProperty("topic", null);
      assertNull(c.getProperty("topic"));
      Conference b = session("bob", "close.test", null).joinPublicConference("closing", bob);
      try {
         b.close();
         fail("close without MANAGE");
      } catch (CollaborationException e) {
      }
      c.close();
      assertEquals("30 alice@close.test", bob.got.get(1));
      assertTrue(s.listPublicConferences(null).isEmpty());
      try {
         c.addMessage(text(c, "late"));
         fail("closed");
      } catch (CollaborationException e) {
      }
      try {
         s.getPublicConference("closing");
         fail("closed");
      } catch (CollaborationException e) {
      }
   }

   @Test
   public void privateConferenceEndsAtItsCreatorsLogout() throws Exception {
      Recorder bob = new Recorder();
      ConferenceSession s = session("alice", "private.test", null);
      Conference c = s.setupConference(null, Conference.PUBLISH);
      InviteMessage im = c.createInviteMessage();
      im.addRecipient("bob");
      session("bob", "private.test", bob);
      c.invite(0, im, null);
      assertNull(bob.invitation.getExpirationDate());
      bob.invitedTo.join(bob);
      s.logout();
      assertEquals("[LoginComplete, 30 alice@private.test]", bob.got.toString());
      try {
         bob.invitedTo.join(bob);
         fail("ended");
      } catch (CollaborationException e) {
      }
   }
}
