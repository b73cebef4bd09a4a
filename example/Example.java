/*
 * Signs in each USER/PASSWORD pair in turn, keeping that user's conference session and printing
 * the principal name or the failure message. With two or more signed-in users, the first sets up a
 * conference, invites the rest and posts one message; each Example is the listener for its own
 * user, so the callbacks print who received what. All kept conference sessions then log out and
 * the factory closes.
 */
import java.util.ArrayList;
import java.util.List;

import com.meltatra.collaboration.CollaborationException;
import com.meltatra.collaboration.CollaborationSession;
import com.meltatra.collaboration.CollaborationSessionFactory;
import com.meltatra.collaboration.Conference;
import com.meltatra.collaboration.ConferenceListener;
import com.meltatra.collaboration.ConferenceSession;
import com.meltatra.collaboration.ConferenceSessionListener;
import com.meltatra.collaboration.InviteMessage;
import com.meltatra.collaboration.InviteMessageStatusListener;
import com.meltatra.collaboration.Message;

/**
 * Signs in each USER with the PASSWORD after it, in the domain example.com; the first
 * user then holds a short conference with the others. Every listener prints what it gets.
 * Usage: java -cp target/classes -Dcom.meltatra.im.client.api.users=stubs/users.properties
 *        example/Example.java USER PASSWORD...
 */
public class Example
   implements ConferenceSessionListener, ConferenceListener, InviteMessageStatusListener {
   private final String user;
   /**
    * Kept after the login session logs out, and used for the conference and for the final logout.
    */
   private ConferenceSession conferences;

   private Example(String user) {
      this.user = user;
   }

   public static void main(String[] args) throws Exception {
      CollaborationSessionFactory factory = new CollaborationSessionFactory();
      List<Example> users = new ArrayList<Example>();
      // Steps by two so args[i] is a user and args[i + 1] its password; for 5 args the pairs are
      // 0–1 and 2–3, and args[4] is never read.
      for (int i = 0; i + 1 < args.length; i += 2) {
         Example u = new Example(args[i]);
         try {
            CollaborationSession session = factory.getSession(args[i], args[i + 1], "example.com", u);
            System.out.println(session.getPrincipal().getName());
            u.conferences = (ConferenceSession) session.accessService(CollaborationSessionFactory.CONFERENCE);
            session.logout();
            // Only users who signed in are added, so the host is the first user who succeeded.
            users.add(u);
         } catch (CollaborationException e) {
            System.out.println(e.getMessage());
         }
      }
      // With fewer than two users no one could be invited, so no conference is held.
      if (users.size() > 1) {
         Example host = users.get(0);
         Conference c = host.conferences.setupConference(host, Conference.PUBLISH);
         InviteMessage im = c.createInviteMessage();
         im.setContent("Join " + host.user + "'s conference");
         for (Example u : users.subList(1, users.size())) im.addRecipient(u.user);
         // Zero expiration sets no expiration date; host receives the rsvp answers.
         c.invite(0, im, host);
         Message m = c.createMessage();
         m.setContent("Hello from " + host.user);
         c.addMessage(m);
      }
      for (Example u : users) u.conferences.logout();
      factory.close();
   }

   public void onInvite(Conference c, InviteMessage invitation) {
      try {
         System.out.println(user + " is invited: " + invitation.getContent());
         // The answer goes back to the inviter's listener before this user joins.
         invitation.rsvp(true);
         c.join(this);
      } catch (CollaborationException e) {
         System.out.println(user + ": " + e.getMessage());
      }
   }

   public void onRsvp(String sender, boolean rsvp) {
      System.out.println(user + " hears " + sender + (rsvp ? " accepts" : " declines"));
   }

   public void onRsvp(String sender, Message status, boolean rsvp) {
      onRsvp(sender, rsvp);
   }

   public void onMessageAdded(Message m) {
      try {
         System.out.println(user + " reads: " + m.getContent());
      } catch (CollaborationException e) {
         System.out.println(user + ": " + e.getMessage());
      }
   }

   public void onEvent(String event) {
      System.out.println(user + " sees event " + event);
   }

   public void onError(CollaborationException e) {
      System.out.println(user + ": " + e.getMessage());
   }
}
