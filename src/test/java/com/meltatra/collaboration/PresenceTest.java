/*
 * Tests of the presence service, reached with accessService(PRESENCE). The Info listener records
 * each status it is handed, plus "error" and "done". That lets the tests check both subscriptions,
 * which get the current status at once and then each publish until closed, and fetches in single,
 * array and listener forms. The last test shows that access rules affect readers only after
 * saveAccessRules. It also shows what a denied reader sees: CLOSED.
 */
package com.meltatra.collaboration;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

public class PresenceTest {

   static class Info implements PresenceInfoListener {
      final List<String> got = new ArrayList<String>();
      public void onPresenceInfo(String status) { got.add(status); }
      public void onError(CollaborationException se) { got.add("error"); }
      public void onCompletion() { got.add("done"); }
   }

   /** A READ rule, as a caller writes one. */
   static class Rule implements PresenceAccessRule {
      boolean grant;
      String domain, exceptDomain;
      final List<Object> principals = new ArrayList<Object>(), exceptPrincipals = new ArrayList<Object>();
      public String getResourceURL() { return "PRES://" + domain; }
      public boolean grant() { return grant; }
      public void setGrant(boolean grant) { this.grant = grant; }
      public String getDomain() { return domain; }
      public String getExceptDomain() { return exceptDomain; }
      public Collection getPrincipals() { return principals; }
      public Collection getExceptPrincipals() { return exceptPrincipals; }
      public void addPrincipal(String item) { principals.add(item); }
      public void removePrincipal(String item) { principals.remove(item); }
      public void addExceptPrincipal(String item) { exceptPrincipals.add(item); }
      public void removeExceptPrincipal(String item) { exceptPrincipals.remove(item); }
      public int getOperation() { return READ; }
   }

   static PresenceSession session(String user, String domain) throws Exception {
      return (PresenceSession) new CollaborationSessionFactory()
         .getSession(user, user + "-secret", domain, null).accessService(CollaborationSessionFactory.PRESENCE);
   }

   @Test
   public void subscriptionsGetPublications() throws Exception {
      PresenceSession alice = session("alice", "sub.test"), bob = session("bob", "sub.test");
      alice.publish(PresenceSession.STATUS_OPEN);
      Info all = new Info(), one = new Info(), last = new Info();
      // Subscribing delivers current statuses at once: OPEN for alice, and CLOSED for carol, who
      // has published nothing. Each later publish follows until close, which adds "done", so BUSY
      // never reaches this listener.
      PresenceSubscription s = bob.subscribe(new String[] { "alice", "carol@sub.test" }, all);
      bob.subscribe("alice", one);
      bob.subscribe("alice", last, null);
      alice.publish("AWAY");
      s.close();
      bob.unsubscribe("alice@sub.test");
      alice.publish("BUSY");
      assertEquals("[OPEN, CLOSED, AWAY, done]", all.got.toString());
      assertEquals("[OPEN, AWAY, done]", one.got.toString());
      Info out = new Info();
      bob.subscribe("alice", out);
      // Logout ends the open subscription: out receives BUSY on subscribing, then "done", and
      // never IDLE.
      bob.logout();
      alice.publish("IDLE");
      assertEquals("[BUSY, done]", out.got.toString());
   }

   @Test
   public void fetchInEachForm() throws Exception {
      // Any string can be published; fetch returns it unchanged.
      session("alice", "fetch.test").publish("<Status>Open</Status>");
      PresenceSession bob = session("bob", "fetch.test");
      assertEquals("<Status>Open</Status>", bob.fetch("alice"));
      // In array form, carol, who has published nothing, reads CLOSED, while the unknown mallory
      // reads as an empty string.
      assertEquals("[<Status>Open</Status>, CLOSED, ]",
         Arrays.toString(bob.fetch(new String[] { "alice", "carol", "mallory" })));
      Info info = new Info();
      bob.fetch("alice", info);
      bob.fetch(new String[] { "carol" }, info);
      // A fetch without errors records no "done", while the fetch in unknownUsers that hits an
      // error ends with "done".
      assertEquals("[<Status>Open</Status>, CLOSED]", info.got.toString());
   }

   @Test
   public void unknownUsers() throws Exception {
      PresenceSession bob = session("bob", "unknown.test");
      try {
         // A single-name fetch of an unknown user throws, unlike the array form, which returns an
         // empty string for that name.
         bob.fetch("mallory");
         fail();
      } catch (CollaborationException e) {
      }
      Info fetched = new Info(), subscribed = new Info();
      bob.fetch(new String[] { "alice", "mallory" }, fetched);
      bob.subscribe("mallory", subscribed);
      assertEquals("[CLOSED, error, done]", fetched.got.toString());
      assertEquals("[error, done]", subscribed.got.toString());
   }

   @Test
   public void savedRulesDecideWhoReads() throws Exception {
      PresenceSession alice = session("alice", "rules.test");
      PresenceSession bob = session("bob", "rules.test"), carol = session("carol", "rules.test");
      alice.publish("OPEN");
      Rule byName = new Rule();
      byName.addPrincipal("bob");
      alice.addAccessRule(byName);
      // Adding a rule changes nothing until it is saved, so bob still reads OPEN.
      assertEquals("OPEN", bob.fetch("alice"));
      alice.saveAccessRules();
      // After saving, bob, named in the denying rule, reads CLOSED instead of getting an error,
      // while carol, who is not named, still reads OPEN.
      assertEquals("CLOSED", bob.fetch("alice"));
      assertEquals("OPEN", carol.fetch("alice"));
      // The saved rule object is changed in place, and the second save below picks the change up.
      byName.setGrant(true);
      Rule byDomain = new Rule();
      byDomain.domain = PresenceAccessRule.ALL_DOMAINS;
      byDomain.exceptPrincipals.add(carol.getPrincipal());
      alice.addAccessRule(byDomain);
      alice.saveAccessRules();
      // With the all-domain deny rule excepting only carol, bob reads CLOSED even though his own
      // rule now grants.
      assertEquals("CLOSED", bob.fetch("alice"));
      assertEquals("OPEN", carol.fetch("alice"));
      byDomain.exceptDomain = "rules.test";
      // Setting exceptDomain takes effect with no new save, and bob reads OPEN.
      assertEquals("OPEN", bob.fetch("alice"));
      alice.addAccessRule(new Rule());
      // The owner's list includes the unsaved third rule, giving 3; another reader sees only the 2
      // saved rules.
      assertEquals(3, alice.getAccessRules(null).size());
      assertEquals(2, bob.getAccessRules("alice").size());
   }
}
