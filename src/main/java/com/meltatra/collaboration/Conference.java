package com.meltatra.collaboration;

/**
 * Conference interface provides functionality for joining a Conference
 * as an originator <I>or</I>
 * participant.<BR><I>A conference is uniquely identified by a URL of the
 * following form:</I><BR><CODE>CONF://&lt;domain-name&gt;/&lt;conference-name&gt;</CODE> -
 * <I>where <CODE>CONF://</CODE> specifies a URL with a conference
 * name component
 * and domain-name specifies a conference within that domain.
 * <B>Note:</B> The conference name must be a valid name component of the URL
 * (without encoding).</I></P><I>Conferences are chat sessions with optional
 *  file transfer capability</I></P>
 *
 * @see ConferenceSession
 */
public interface Conference {

   /** No access privileges
   */
   public static final int NONE = 1;
   /** Can post message to back log
   */
   public static final int LISTEN = 2;
   /** Can send messages to other participants
   */
   public static final int PUBLISH = 6;
   /** Can invite other participants
   */
   public static final int INVITE = 14;
   /** Can manage other participants privileges
   */
   public static final int MANAGE = 30;


   /**
    * Returns the URL of this conference resource.
    * The conference URL is of the following form:
    * CONF://domain-name/conference-name.
    *
    * @return Resource of this conference
    */
   public String getDestination();

   /**
    * Adds a message to the conference.
    *
    * @param message The message object to be sent
    * @throws com.meltatra.collaboration.CollaborationException CollaborationException
    */
   public void addMessage(Message message)
      throws CollaborationException;

   /**
    * Leaves conference as Listener
    */
   public void leave();
   
   /**
    * Join a conference as a Listener
    * @param cl callback for conference
    * @throws com.meltatra.collaboration.CollaborationException CollaborationException
    */
   public void join(ConferenceListener cl)
      throws CollaborationException;

   /**
    * Creates a blank message. Set message parameters before calling
    * addMessage().
    *
    * @return Message Uninitialized Message object
    * @throws com.meltatra.collaboration.CollaborationException
    */
   public Message createMessage()
      throws CollaborationException;

   /**
    * Returns an uninitialized Invite object; initialize parameters before
    * calling invite.
    *
    * @return InviteMessage
    * @throws com.meltatra.collaboration.CollaborationException 
    */
   public InviteMessage createInviteMessage()
      throws CollaborationException;

   /**
    * Invite others to a conference.
    * Invitee's are specified by the recipients list in the InviteMessage and
    * rsvp is received by the InviteMessageStatusListener.
    *
    * @param expiration expiration of invitation in days; 0 for no expiration
    * @param im Invite Message
    * @param ims Callback for the Invite
    * @throws com.meltatra.collaboration.CollaborationException CollaborationException
    */
   public void invite(int expiration, Message im,
                      InviteMessageStatusListener ims)
      throws CollaborationException;

   /**
    * Determines the privileges of the logged in user.
    *
    * @return privilege <B>NONE</B>, <B>LISTEN</B>, <B>PUBLISH</B>, <B>INVITE</B>, or  <B>MANAGE</B>
    * @exception CollaborationException
    */
   public int getPrivilege() throws CollaborationException;
   
   /**
    * Determines the privileges of other user (requires MANAGE priviledge).
    *
    * @param id user identifier (Principal or UID) for which privilege is returned
    * @return privilege <B>NONE</B>, <B>LISTEN</B>, <B>PUBLISH</B>, <B>INVITE</B>, or  <B>MANAGE</B>
    * @exception CollaborationException
    */
   public int getPrivilege(String id) throws CollaborationException;
   
   /**
    * Modify privileges of requested user (if feature supported)
    *
    * @param id user identifier (Principal or UID) for which privilege should be modified.
    * @param priviledge new priviledge for the the user (privilege of the initiator must be higher than that of the user)
    * @exception CollaborationException
    * @see #setDefaultPrivilege(int)
    */
   public void setPrivilege(String id, int priviledge)
      throws CollaborationException;

   /**
    * Sets default privilege (if feature supported). The new user joining the
    * conference will get this privilege.
    *
    * @param priviledge
    * @throws com.meltatra.collaboration.CollaborationException 
    * @see #setPrivilege(String,int)
    */
   public void setDefaultPrivilege(int priviledge)
      throws CollaborationException;

   /**
    * Retrieves default privilege. The new user joining the conference will get
    * this privilege.
    *
    * @return priviledge
    * @throws com.meltatra.collaboration.CollaborationException 
    * @see #getPrivilege(String)
    */
   public int getDefaultPrivilege() throws CollaborationException;

   /**
    * Closes the conference.
    * <B>Note:</B>currently LEAVE is not supported for Notification level conference.
    */
   public void close() throws CollaborationException;

   /**
    * Gets an implementation specific conference property
    * Conference Properties should be checked for valid properties
    * supported by the implementation.
    * @param key Case sensitivie property key
    * @return Property value or null if the implementation does not support
    */
   public String getProperty(String key);

   /**
    * Sets an implementation specific conference property
    * Conference Properties should be checked for valid properties
    * supported by the implementation.
    * 
    * @param key Case sensitivie property key
    * @param property Property value or null to remote property
    * @throws CollaborationException if the property is not supported
    */
   public void setProperty(String key, String property)
      throws CollaborationException;

};
