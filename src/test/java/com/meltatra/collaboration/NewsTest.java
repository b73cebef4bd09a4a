/*
 * Exercises news channels through the public factory. Unlike conferences, messages stay on the
 * channel, so each subscriber first receives the stored ones in order, before LoginComplete, even
 * after their author logs out. Reader adds removals and modifications as text to the list Recorder
 * keeps, and each test again uses a domain of its own, so listings see only that test's channels.
 */
package com.meltatra.collaboration;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class NewsTest {

   /** Keeps, as text, what reaches it. */
   static class Reader extends ConferenceTest.Recorder implements NewsChannelListener {
      public void onMessageRemoved(String messageId) { got.add("removed"); }
      /**
       * A modification shows as two entries: the word, then the new content.
       */
      public void onMessageModified(String messageId, Message m) { got.add("modified"); onMessageAdded(m); }
   }

   /**
    * Same login as the conference tests, but opens the news service.
    */
   static NewsSession session(String user, String domain) throws Exception {
      return (NewsSession) new CollaborationSessionFactory()
         .getSession(user, user + "-secret", domain, null).accessService(CollaborationSessionFactory.NEWS);
   }

   @Test
   public void messagesStayForLaterSubscribers() throws Exception {
      NewsSession alice = session("alice", "stored.test");
      NewsChannel c = alice.newNewsChannel("daily", new Reader(), Conference.LISTEN);
      alice.newNewsChannel("archive", null, Conference.LISTEN);
      c.addMessage(ConferenceTest.text(c, "first"));
      alice.logout();
      Reader bob = new Reader();
      NewsSession s = session("bob", "stored.test");
      NewsChannel b = s.getNewsChannel("daily", bob);
      assertEquals("[first, LoginComplete]", bob.got.toString());
      assertEquals("NWS://stored.test/daily", b.getDestination());
      // Bob gets the LISTEN default that alice gave the channel when creating it.
      assertEquals(Conference.LISTEN, b.getPrivilege());
      List<String> names = new ArrayList<String>();
      for (Object o : s.listNewsChannels(null)) names.add(((NewsChannel) o).getDestination());
      // Sorted by destination though daily was created first; "ar" matches only archive.
      assertEquals("[NWS://stored.test/archive, NWS://stored.test/daily]", names.toString());
      assertEquals(1, s.listNewsChannels("ar").size());
   }

   @Test
   public void removingAndModifying() throws Exception {
      NewsChannel c = session("alice", "edit.test").newNewsChannel("edits", null, Conference.LISTEN);
      Message one = ConferenceTest.text(c, "one"), two = ConferenceTest.text(c, "two");
      c.addMessage(one);
      c.addMessage(two);
      Reader bob = new Reader();
      // The channel is fetched with no listener and subscribed afterwards; the stored messages
      // then reach bob at subscription.
      session("bob", "edit.test").getNewsChannel("edits", null).subscribe(bob);
      c.modifyMessage(one.getMessageId(), ConferenceTest.text(c, "one, corrected"));
      c.removeMessage(two.getMessageId());
      // "one, corrected" is one message whose text holds a comma, so it looks like two elements in
      // toString.
      assertEquals("[one, two, LoginComplete, modified, one, corrected, removed]", bob.got.toString());
      Reader carol = new Reader();
      session("carol", "edit.test").getNewsChannel("edits", carol);
      // Carol only sees the corrected message; the removed one is no longer stored.
      assertEquals("[one, corrected, LoginComplete]", carol.got.toString());
   }

   @Test
   public void refusals() throws Exception {
      NewsSession alice = session("alice", "refuse-news.test");
      NewsChannel c = alice.newNewsChannel("only", null, Conference.PUBLISH);
      Message m = ConferenceTest.text(c, "kept");
      c.addMessage(m);
      try {
         alice.newNewsChannel("only", null, Conference.PUBLISH);
         fail("duplicate");
      } catch (CollaborationException e) {
      }
      try {
         alice.getNewsChannel("none", null);
         fail("unknown channel");
      } catch (CollaborationException e) {
      }
      try {
         c.removeMessage("no-such-id");
         fail("unknown message");
      } catch (CollaborationException e) {
      }
      try {
         // Bob has only the PUBLISH default, not MANAGE, so removing fails.
         session("bob", "refuse-news.test").getNewsChannel("only", null).removeMessage(m.getMessageId());
         fail("without MANAGE");
      } catch (CollaborationException e) {
      }
   }
}
