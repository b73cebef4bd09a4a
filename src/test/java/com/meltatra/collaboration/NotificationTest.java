/*
 * JUnit tests of the notification service, reached through a factory sign-in followed by
 * accessService(NOTIFICATION). Two sessions signed in under the same domain string can message
 * each other, and each test uses its own domain. One Listener object can serve as both session
 * listener and status listener. It records messages, receipts, replies and errors in a single
 * list, so the tests can assert on the order in which they arrived.
 */
package com.meltatra.collaboration;

import static org.junit.Assert.*;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class NotificationTest {

   /** Keeps what reaches it; its receipts keep requests open while keepOpen is true. */
   static class Listener implements NotificationSessionListener, MessageStatusListener {
      final List<Object> got = new ArrayList<Object>();
      boolean keepOpen = true;
      public void onMessage(Message m) { got.add(m); }
      /**
       * A receipt is recorded as the recipient and the status joined by a space, such as "bob 1",
       * which is the string the tests compare against.
       */
      public boolean onReceipt(String recipient, int status) { got.add(recipient + " " + status); return keepOpen; }
      public void onReply(Message m) { got.add(m); }
      public void onError(CollaborationException se) { got.add(se); }
   }

   /**
    * The password is the user name plus "-secret", which the factory accepts; SessionTest shows
    * that other passwords are refused.
    */
   static NotificationSession session(String user, String domain, CollaborationSessionListener l) throws Exception {
      return (NotificationSession) new CollaborationSessionFactory()
         .getSession(user, user + "-secret", domain, l).accessService(CollaborationSessionFactory.NOTIFICATION);
   }

   @Test
   public void writeAMessage() throws Exception {
      NotificationSession alice = session("alice", "write.test", null);
      Message m = alice.createMessage("bob");
      // The originator is qualified with the session's domain, while recipients keep the bare name
      // they were given.
      assertEquals("alice@write.test", m.getOriginator());
      assertArrayEquals(new String[] { "bob" }, m.getRecipients());
      m.addRecipient("carol");
      m.removeRecipient("bob");
      assertArrayEquals(new String[] { "carol" }, m.getRecipients());
      m.setHeader("subject", "hi");
      assertEquals("hi", m.getHeader("subject"));
      assertNull(m.getHeader("date"));
      assertNull(m.getExpirationDate());
      // Each createMessage call gets its own message id, even from the same session.
      assertFalse(m.getMessageId().equals(alice.createMessage().getMessageId()));
   }

   @Test
   public void contentAndParts() throws Exception {
      Message m = session("alice", "parts.test", null).createMessage();
      // A fresh message has empty-string content, not null.
      assertEquals("", m.getContent());
      m.setContentType("application/octet-stream");
      m.setContent(new byte[] { 104, 105 });
      assertEquals("application/octet-stream", m.getContentType());
      // Setting String content resets the content type to text/plain, replacing the octet-stream
      // type set above. "hé" gives a size of 3, which matches UTF-8, where é takes two bytes.
      m.setContent("h\u00e9");
      assertEquals("text/plain", m.getContentType());
      assertEquals(3, m.getSize());
      InputStream in = m.getInputStream();
      assertEquals(3, in.available());
      // Once getInputStream has been called, getContent returns the empty string, although the
      // stream still reports 3 bytes.
      assertEquals("", m.getContent());
      MessagePart p = m.newPart();
      assertFalse(p.getContentID().equals(m.getContentID()));
      m.addPart(p);
      assertSame(p, m.getParts()[0]);
      m.removePart(p);
      assertEquals(0, m.getParts().length);
   }

   @Test
   public void sendReceiveAndAnswer() throws Exception {
      Listener alice = new Listener(), bob = new Listener();
      NotificationSession from = session("alice", "send.test", alice);
      session("bob", "send.test", bob);
      Message m = from.createMessage("bob");
      m.addRecipient("carol");
      m.setContent("lunch?");
      // Delivery happens within sendMessage, so bob's listener already holds the message on the
      // next line. Bob, who has a session, gets receipt status 1; carol, who has none, gets 2.
      from.sendMessage(m, alice);
      Message got = (Message) bob.got.get(0);
      assertEquals("lunch?", got.getContent());
      assertEquals("[bob 1, carol 2]", alice.got.toString());
      Message reply = from.createMessage();
      // The reply and the READ status go to the status listener passed to sendMessage. They land
      // after the two receipts, and READ arrives as status 7.
      got.sendReply(reply);
      got.sendStatus(MessageStatus.READ);
      assertSame(reply, alice.got.get(2));
      assertEquals("bob 7", alice.got.get(3));
   }

   @Test
   public void loggedOutSessionGetsNothing() throws Exception {
      Listener alice = new Listener(), bob = new Listener();
      NotificationSession from = session("alice", "logout.test", null);
      // Logging out right away makes bob count as having no session, so his receipt is status 2,
      // the same as carol's above.
      session("bob", "logout.test", bob).logout();
      from.sendMessage(from.createMessage("bob"), alice);
      assertTrue(bob.got.isEmpty());
      assertEquals("[bob 2]", alice.got.toString());
   }

   @Test
   public void refusals() throws Exception {
      Listener alice = new Listener(), bob = new Listener();
      // With keepOpen false, alice's receipt returns false and closes the request, so bob's
      // sendReply below is refused.
      alice.keepOpen = false;
      NotificationSession from = session("alice", "refuse.test", null);
      session("bob", "refuse.test", bob);
      try {
         // A message with no recipients cannot be sent.
         from.sendMessage(from.createMessage(), alice);
         fail("no recipient");
      } catch (CollaborationException e) {
      }
      Message m = from.createMessage("bob");
      from.sendMessage(m, alice);
      try {
         // Once a message has been sent, its recipient list can no longer change.
         m.addRecipient("carol");
         fail("recipient after send");
      } catch (CollaborationException e) {
      }
      try {
         ((Message) bob.got.get(0)).sendReply(from.createMessage());
         fail("closed request");
      } catch (CollaborationException e) {
      }
      try {
         // sendStatus on a message that was never sent is refused.
         from.createMessage().sendStatus(MessageStatus.READ);
         fail("not sent");
      } catch (CollaborationException e) {
      }
   }
}
