package com.meltatra.im.client.api;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.Principal;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import com.meltatra.collaboration.CollaborationException;
import com.meltatra.collaboration.CollaborationSession;
import com.meltatra.collaboration.CollaborationSessionListener;
import com.meltatra.collaboration.CollaborationSessionProvider;
import com.meltatra.collaboration.SecureSessionListener;

/**
 * The default collaboration session provider: signs users in to collaboration
 * domains kept in memory.
 */
public class iIMSessionFactory implements CollaborationSessionProvider {

   /**
    * System property naming the accounts file (<CODE>user=password</CODE> lines).
    */
   public final static String usersProperty = "com.meltatra.im.client.api.users";

   /**
    * System property naming the server's certificate file; when it is set, sessions
    * are started using SSL.
    */
   public final static String certificateProperty =
      "com.meltatra.im.client.api.certificate";

   /** sessions still open that this factory started */
   final List<iIMSession> sessions = new ArrayList<iIMSession>();

   public CollaborationSession getSession(String id, String password,
                                          String domain, CollaborationSessionListener sListener)
      throws CollaborationException {
      int at = id.indexOf('@');
      String uid = at < 0 ? id : id.substring(0, at);
      if (domain == null) domain = at < 0 ? "localhost" : id.substring(at + 1);
      String expected = users().getProperty(uid);
      if (expected == null) throw new CollaborationException("Unknown user: " + uid);
      if (password == null || password.length() == 0 || !password.equals(expected)) {
         throw new CollaborationException("Wrong password for " + uid);
      }
      return start(new iIMPrincipal(uid, domain), sListener);
   }

   public CollaborationSession getSession(Principal uid,
                                          CollaborationSessionListener sListener)
      throws CollaborationException {
      return getSession(uid.getName(), sListener);
   }

   public CollaborationSession getSession(String uid,
                                          CollaborationSessionListener sListener)
      throws CollaborationException {
      return start(new iIMPrincipal(uid, "localhost"), sListener);
   }

   /**
    * Hands each session still open an error through its listener, then logs it out.
    */
   public void close() {
      for (iIMSession s : new ArrayList<iIMSession>(sessions)) {
         if (s.listener != null) s.listener.onError(new CollaborationException("Session factory closed"));
         s.logout();
      }
   }

   /**
    * Starts a session, after a SecureSessionListener has trusted the server's certificate.
    */
   private iIMSession start(iIMPrincipal p, CollaborationSessionListener l)
      throws CollaborationException {
      String file = System.getProperty(certificateProperty);
      if (file != null && l instanceof SecureSessionListener) {
         X509Certificate[] chain;
         try (InputStream in = new FileInputStream(file)) {
            chain = CertificateFactory.getInstance("X.509").generateCertificates(in)
               .toArray(new X509Certificate[0]);
         } catch (Exception e) {
            throw new CollaborationException("Cannot read the server certificate: " + e.getMessage());
         }
         if (!((SecureSessionListener) l).onX509Certificate(chain)) {
            throw new CollaborationException("Server certificate refused");
         }
      }
      return new iIMSession(this, p, l);
   }

   /**
    * Returns the accounts of the file named by usersProperty; none when it is unset.
    */
   static Properties users() throws CollaborationException {
      Properties users = new Properties();
      String file = System.getProperty(usersProperty);
      if (file != null) {
         try (InputStream in = new FileInputStream(file)) {
            users.load(in);
         } catch (IOException e) {
            throw new CollaborationException("Cannot read the accounts: " + e.getMessage());
         }
      }
      return users;
   }
}
