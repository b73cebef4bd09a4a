import com.meltatra.collaboration.CollaborationException;
import com.meltatra.collaboration.CollaborationSession;
import com.meltatra.collaboration.CollaborationSessionFactory;

/**
 * Signs in each USER with the PASSWORD after it, in the domain example.com.
 * Usage: java -cp target/classes -Dcom.meltatra.im.client.api.users=stubs/users.properties
 *        example/Example.java USER PASSWORD...
 */
public class Example {
   public static void main(String[] args) throws Exception {
      CollaborationSessionFactory factory = new CollaborationSessionFactory();
      for (int i = 0; i + 1 < args.length; i += 2) {
         try {
            CollaborationSession session = factory.getSession(args[i], args[i + 1], "example.com", null);
            System.out.println(session.getPrincipal().getName());
            session.logout();
         } catch (CollaborationException e) {
            System.out.println(e.getMessage());
         }
      }
      factory.close();
   }
}
