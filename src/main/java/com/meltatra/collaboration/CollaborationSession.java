package com.meltatra.collaboration;

/**
 * Implemented by Service specific session objects.<BR>
 * Every session is initialized with the following URL (Format ABNF):<BR>
 * <CODE> SESSION://domainname/userID/password/service, [port=&lt;port&gt;],
 * [server=host]</CODE><BR><I>domainname is the collaboration
 * domain (or group realm in the case of iPlanet); service can be conference,
 * notification, presence or newsgroup; host will override the default domain
 * to host mapping specified by the vendor. </I></P>.<BR>
 * Sessions can be created by vendor implemented interfaces, including the 
 * getSession() methods in CollaborationSessionFactory, accessService() methods 
 * in this interface.
 * <p><b>Security</b></p>
 * <p>The session will authenticate the principal using the <CODE>userID</CODE>, 
 * <CODE>password</CODE> and <CODE>domainname</CODE>. </p>
 */
public interface CollaborationSession {
   /** 
    * This method returns a collaboration session for the required service. 
    * The application needs to close the original session as well as the newly 
    * created session. 
    * @param service must correspond to one of the service constants in CollaborationSessionFactory.
    * @return CollaborationSession a service specific Session object
    * @exception CollaborationException thrown on errors
    * @see CollaborationSessionFactory
    */
   public CollaborationSession accessService(String service)
      throws CollaborationException;
   
   /**
    * Sets the session listener for session events. An error event will shutdown the
    * session and all related objects.
    */
   public void setSessionListener(CollaborationSessionListener listener);
   
   /**
    * Terminates this session and any objects associated with it including
    * channels.
    *
    */
   public void logout();
   
   /** 
    * Initializes a Principal using the default domain.
    * Since the input does not contain a domain name, an attempt to read the
    * properties of the Principal may cause problems.
    *
    * @param uid must be in the appropriate format required by the implementation
    * @return 
    * @throws com.meltatra.collaboration.CollaborationException 
    */
   public CollaborationPrincipal createPrincipal(
      String uid) throws CollaborationException;

   /** 
    * Returns the session originator; set using session URL passed
    * in getSession for sessions passed back by a Provider or as initialized by the
    * client application in other cases.
    * @return 
    * @throws com.meltatra.collaboration.CollaborationException 
    */
   public CollaborationPrincipal getPrincipal()
      throws CollaborationException;
}
