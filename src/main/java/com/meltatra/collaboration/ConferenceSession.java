package com.meltatra.collaboration;

import java.util.Collection;

/**
 * Manages conference related sessions for a given user. Conferences 
 * may be public (and persistent) or private (and non-persistent). Private 
 * conferences will have a unique URL with a temporary ID accessible only by the 
 * creator and invitee; public conferences are addressable by a globally unique 
 * identifier within the realm. Conferencing is performed by 
 * publishing messages (IM) in a given Conference, which may be received by other 
 * conference participants.
 * <br>However, a conference cannot receive events included in the standard GROUP
 * EVENT API (event messages are not propagated to other conference participants).
 */
public interface ConferenceSession 
	extends CollaborationSession {

   /**
    * Creates a new private/temporary conference.
    * To terminate the conference invoke <code>logout()</code>.
    * Logging out of the <code>ConferenceSession</code> will logout of the Conference as well.
    *
    * @param cl IM Session Listener
    * @param privilege default conference access privilege for other users.
    * @return User's Conference
    * @exception CollaborationException
    * @see Conference
    */
      public Conference setupConference(ConferenceListener cl, int privilege)
         throws CollaborationException;

   /**
    * Joins a public/persistent Conference or creates a new Conference if the public
    * conference is not available. 
    *
    * @param id unique conference name within the scope of the domain
    * @param cl IM Session Listener
    * @return User's Conference
    * @exception CollaborationException
    * @see Conference
    */
      public Conference joinPublicConference(String id, ConferenceListener cl)
         throws CollaborationException;
   
   /**
    * Creates a new public/persistent Conference. To make this conference private,
    * change the access level so that all roles are NONE. 
    * Persistent conferences are identified by a user defined unique id within
    * the CollaborationSession's domain.
    * Only <code>Conference.MANAGE</code> users can invalidate(lose) a conference.
    *
    * @param id unique conference id within the scope of the domain
    * @param cl IM Session Listener
    * @param privilege default conference access privilege for other users.
    * @return User's Conference
    * @exception CollaborationException
    * @see Conference
    */
      public Conference setupPublicConference(String id, ConferenceListener cl,
                                              int privilege)
         throws CollaborationException;

   /**
    * Returns a public/persistent Conference. If the Conference is private or
    * does not exist a CollaborationException is thrown.
    *
    * @param id unique conference name within the scope of the domain
    * @return Existing User's Conference
    * @exception CollaborationException
    * @see Conference
    */
      public Conference getPublicConference(String id)
         throws CollaborationException;

   /**
    * Returns a collection of available public conferences.
    * Only the user defined (is-persistent) conferences will be retrieved.
    * The collection will be sorted by conference name.
    *
    * @param filter an implementation specific filter, or <code>null</code>.
    * @return a collection of available Conferences
    * @exception CollaborationException
    * @see Conference
    */
      public Collection listPublicConferences(String filter)
         throws CollaborationException;

}
