package com.meltatra.collaboration;

import java.security.Principal;

/**
 * A login session for the collaboration service provides
 * the means for users to log into their respective collaboration domain via
 * a designated collaboration service provider using a user identifier and
 * password. A user derives the role according to the
 * attributes of the user such as title, organization and group affiliation.<p>The
 * session interface has factory methods to access different types of service 
 * specific sessions (Conference, Notification, Presence, etc).</p>
 * 
 */
public class CollaborationSessionFactory {

   public static final int MAJOR_VERSION = 1;
   public static final int MINOR_VERSION = 1;
   
   /** 
    * This string constant can be used as a parameter in the accessService() method in
    *  CollaborationSession.
    */
   public final static String CONFERENCE = "conference";
   /** 
    * This string constant can be used as a parameter in the accessService() method in
    *  CollaborationSession.
    */
   public final static String NEWS = "news";
   /** 
    * This string constant can be used as a parameter in the accessService() method in
    *  CollaborationSession.
    */
   public final static String PRESENCE = "presence";
   /** 
    * This string constant can be used as a parameter in the accessService() method in
    *  CollaborationSession.
    */
       

   public final static String NOTIFICATION = "notification";   
   /** 
    * This string constant can be used as a parameter in the accessService() method in
    *  CollaborationSession.
    */
   public final static String PERSONALSTORE = "pstore";
   
   private String defaultClassName = 
                        "com.meltatra.im.client.api.iIMSessionFactory";    
   private CollaborationSessionProvider impl;
   
   /** 
    * System property name (String) to locate the session factory implementation, 
    *	use with Class.forName()
    */
   public final static String systemProperty=
   	"com.meltatra.collaboration.CollaborationSessionFactory";
   
   /**
    * Uses the built-in default class unless the system property names another. A SecurityException
    * from reading the property is swallowed, so a restricted runtime still falls back to the
    * default instead of failing.
    */
   public CollaborationSessionFactory() throws Exception {
	String className = defaultClassName;
	try {
		String sysClassName = System.getProperty(systemProperty);
		if (sysClassName != null) className = sysClassName;
	} catch (SecurityException e) {
		// do nothing
	}
  	// The named class must have an accessible no-argument constructor and implement
  	// CollaborationSessionProvider. Otherwise reflection fails, or the cast throws
  	// ClassCastException. Either way the factory is never built.
  	impl = (CollaborationSessionProvider)Class.forName(className).newInstance();
   }
   
   /**
    * Ignores both the system property and the default.
    */
   public CollaborationSessionFactory(String className) throws Exception {
	impl = (CollaborationSessionProvider)Class.forName(className).newInstance();
   }   
   
   public CollaborationSession getSession(String id, String password,
		  String domain, CollaborationSessionListener sListener)
      throws CollaborationException {
   	return impl.getSession(id, password, domain, sListener);
   }
   
   public CollaborationSession getSession(Principal p, 
	 CollaborationSessionListener sListener)
      throws CollaborationException {
   	return impl.getSession(p, sListener);
   }
   
   public CollaborationSession getSession(String id, 
	 CollaborationSessionListener sListener)
      throws CollaborationException {
   	return impl.getSession(id, sListener);
   }   
     
   /**
    * Close the session factory
    */
   public void close() {
   	// Only delegates; the factory holds no other state to release.
   	impl.close();
   }
}
