/*
 * Tests of CollaborationSessionFactory and the sessions it gives out. They cover which provider
 * class the factory loads and how sign-in reports a certificate chain to a SecureSessionListener,
 * whose answer decides whether sign-in goes on. They also cover how user names are qualified with
 * a domain, how close reaches sessions still open, and which credentials and service names are
 * refused.
 */
package com.meltatra.collaboration;

import static org.junit.Assert.*;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SessionTest {

   /** Records the certificate chains it is handed and the errors it gets. */
   static class Secure implements SecureSessionListener {
      final boolean trust;
      final List<Object> got = new ArrayList<Object>();
      Secure(boolean trust) { this.trust = trust; }
      /**
       * Returning trust decides whether sign-in is allowed to continue after the chain is shown.
       */
      public boolean onX509Certificate(X509Certificate[] chain) { got.add(chain); return trust; }
      public void onError(CollaborationException se) { got.add(se); }
   }

   @Test
   public void factoryLoadsTheDefaultOrTheNamedProvider() throws Exception {
      // A full uid with a domain is enough to open a session, with no password.
      assertNotNull(new CollaborationSessionFactory().getSession("alice@factory.test", null));
      // The system property names the provider class to load. An unknown class fails in the
      // constructor, and the property is cleared in finally so that later factories load the
      // default again.
      System.setProperty(CollaborationSessionFactory.systemProperty, "no.such.Provider");
      try {
         new CollaborationSessionFactory();
         fail();
      } catch (ClassNotFoundException e) {
      } finally {
         System.clearProperty(CollaborationSessionFactory.systemProperty);
      }
      try {
         // A class that loads but is not a provider gives ClassCastException.
         new CollaborationSessionFactory("java.lang.String");
         fail();
      } catch (ClassCastException e) {
      }
   }

   @Test
   public void signInChecksTheCertificateAndTakesTheDomain() throws Exception {
      CollaborationSessionFactory f = new CollaborationSessionFactory();
      Secure l = new Secure(true);
      // The bare uid takes the domain argument, and the listener is shown a chain of one
      // certificate before sign-in finishes.
      CollaborationPrincipal p = f.getSession("alice", "alice-secret", "signin.test", l).getPrincipal();
      assertEquals("alice@signin.test", p.getName());
      assertEquals(1, ((X509Certificate[]) l.got.get(0)).length);
      // With a null domain, the domain already in the uid is kept.
      assertEquals("bob@other.test",
         f.getSession("bob@other.test", "bob-secret", null, null).getPrincipal().getName());
      // clearProperty returns the old value, which is put back in finally.
      String cert = System.clearProperty("com.meltatra.im.client.api.certificate");
      try {
         Secure quiet = new Secure(false);
         // Without the certificate property, sign-in succeeds even with an untrusting listener,
         // because the listener is never called.
         assertEquals("carol@nocert.test", f.getSession("carol@nocert.test", "carol-secret", null, quiet).getPrincipal().getName());
         assertTrue(quiet.got.isEmpty());
      } finally {
         System.setProperty("com.meltatra.im.client.api.certificate", cert);
      }
   }

   @Test
   public void sessionsForACheckedUid() throws Exception {
      CollaborationSessionFactory f = new CollaborationSessionFactory();
      CollaborationSession s = f.getSession("bob@uid.test", null);
      assertEquals("bob@uid.test", s.getPrincipal().getName());
      // A session can also be opened from an existing principal.
      assertEquals("bob@uid.test", f.getSession(s.getPrincipal(), null).getPrincipal().getName());
   }

   @Test
   public void sessionNamesItsPrincipals() throws Exception {
      CollaborationSession s = new CollaborationSessionFactory().getSession("carol", "carol-secret", "names.test", null);
      CollaborationPrincipal p = s.getPrincipal();
      // The UID and display name are both the bare name, and the domain is kept apart.
      assertEquals("carol", p.getUID());
      assertEquals("carol", p.getDisplayName());
      assertEquals("names.test", p.getDomainName());
      // Bare names get the session's domain; names that carry a domain keep it. Creating carol
      // again gives a principal equal to the session's own.
      assertEquals("dave@names.test", s.createPrincipal("dave").getName());
      assertEquals("dave@else.test", s.createPrincipal("dave@else.test").getName());
      assertEquals(p, s.createPrincipal("carol"));
   }

   @Test
   public void closeEndsTheSessionsStillOpen() throws Exception {
      CollaborationSessionFactory f = new CollaborationSessionFactory();
      Secure open = new Secure(true), out = new Secure(true);
      f.getSession("alice", "alice-secret", "close.test", open);
      f.getSession("bob", "bob-secret", "close.test", out).logout();
      // Closing the factory sends a CollaborationException to each session still open, after the
      // certificate it already received. The logged-out session's listener holds only its
      // certificate.
      f.close();
      assertTrue(open.got.get(1) instanceof CollaborationException);
      assertEquals(1, out.got.size());
   }

   @Test
   public void refusals() throws Exception {
      CollaborationSessionFactory f = new CollaborationSessionFactory();
      // A wrong password, an empty password and an unknown user are each refused.
      String[][] refused = { { "alice", "wrong" }, { "alice", "" }, { "mallory", "x" } };
      for (String[] r : refused) {
         try {
            f.getSession(r[0], r[1], "refused.test", null);
            fail(r[0] + "/" + r[1]);
         } catch (CollaborationException e) {
         }
      }
      try {
         // A listener that rejects the certificate makes sign-in fail.
         f.getSession("alice", "alice-secret", "refused.test", new Secure(false));
         fail();
      } catch (CollaborationException e) {
      }
      try {
         // An unknown service name is refused.
         f.getSession("alice", "alice-secret", "refused.test", null).accessService("mail");
         fail();
      } catch (CollaborationException e) {
      }
   }
}
