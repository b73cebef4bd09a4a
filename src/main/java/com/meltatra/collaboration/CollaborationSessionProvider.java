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
public interface CollaborationSessionProvider {
   
   /** 
    * This method returns a session with a CollaborationPrincipal. 
    * The application needs to close the original session as well as the newly 
    * created one.<BR>
    * @param id user identifier which must be a valid URI
    * @param password the user's password
    * @param domain optional collaboration domain name
    * @param sListener session event callback; optional
    * @return CollaborationSession a login session with the collaboration domain
    * @exception CollaborationException thrown on errors
    */
   public CollaborationSession getSession(String id, String password,
		  String domain, CollaborationSessionListener sListener)
      throws CollaborationException;
   
   /** 
    * This method may be used if a UID (format may vary per vendor) already
    * exists. 
    * The application needs to close the original session as well as the newly 
    * created one. Session created in this manner cannot reliably call 
    * CollaborationSession.getPrincipal().
    * @param uid user identifier which must be a valid domain URI
    * @param sListener session event callback; optional
    * @return CollaborationSession
    * @exception CollaborationException thrown on errors
    */
   public CollaborationSession getSession(Principal uid, 
	 CollaborationSessionListener sListener)
      throws CollaborationException;
   
   /** 
    * This method may be used if the UID is already checked by the vendor
    * to determine the validity of the user. The format of the UID may vary
    * per vendor. 
    * The application needs to close the original session as well as the newly 
    * created one. Session created in this manner cannot reliably call 
    * CollaborationSession.getPrincipal().
    * @param uid user identifier
    * @param sListener session event callback; optional
    * @return CollaborationSession
    * @exception CollaborationException thrown on errors
    */
   public CollaborationSession getSession(String uid, 
	 CollaborationSessionListener sListener)
      throws CollaborationException;
      
   /**
    * Close the session factory
    */
   public void close();
}
