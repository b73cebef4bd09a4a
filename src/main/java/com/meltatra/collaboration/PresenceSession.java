package com.meltatra.collaboration;

import java.util.Collection;
import java.util.Date;

/**
 * Creates a session for publishing and subscribing world presence information.
 * <I>A presence session is partially anonymous e.g. sessions still require
 * properly formatted login information, however, the session can be open to
 * the public.</I>
 *
 */
public interface PresenceSession
   extends CollaborationSession {

   /**
    * Status known by presence session.
    * The UI Client is free to ignore these suggestions. Below are suggestions.
    */
   public final static String STATUS_OPEN = "OPEN"; //( User is available. )
   /**
    * These statuses are suggestions a UI client may ignore. publish and onPresenceInfo carry plain
    * String values, so strings outside this set can be published or received, and code reading a
    * status has to cope with unknown values. The values are upper case and must be matched with
    * equals, not identity. CLOSED also covers presence that is simply unknown, so it does not show
    * that the user has logged off.
    */
   public final static String STATUS_CLOSED = "CLOSED"; // : Information not available (UNKNOWN-Status)
   /**
    * AWAY and IDLE both describe inactivity and differ only by the duration in their notes. Keep
    * the two values distinct, because a client choosing between them relies on that difference.
    */
   public final static String STATUS_AWAY = "AWAY"; //: Idle for 20-30 mins. 
   public final static String STATUS_IDLE = "IDLE"; //: Away for > 30 mins.   
   /**
    * BUSY can be set automatically while the user is in a conference, so a published status may
    * change without the client publishing it.
    */
   public final static String STATUS_BUSY = "BUSY"; // ( Used auto. when user in a conference or  )
   /**
    * This presence state is a String and unrelated to the int MessageStatus.FORWARDED delivery
    * code; do not compare the two.
    */
   public final static String STATUS_FORWARDED = "FORWARDED"; // User has forwarded messages to another resource in the service.
   /**
    * The threshold for OTHER is configurable, so a client cannot assume a fixed absence duration
    * from this value.
    */
   public final static String STATUS_OTHER = "OTHER"; // > User is away for > xx hrs/days [xx is configurable], for extended period of time. ( Value is locked after having been configured. )

   /**
    * Starts the presence subscription for the specified Destination URL
    *
    * @param destUrl Destintion Address to subscribe
    * @param cb Presence Callback
    * @exception CollaborationException
    */
   public PresenceSubscription subscribe(String destUrl,
                                         PresenceInfoListener cb)
      throws CollaborationException;
   
   /** 
    * Starts the presence subscription for the specified list of Destination URL.
    *
    * @param dests Destintion Address collection (String) for subscribe
    * @param cb Presence Callback
    * @exception CollaborationException
    */   
   public PresenceSubscription subscribe(String[] dests,
                                         PresenceInfoListener cb)
      throws CollaborationException;

   /**
    * Gets the Presence Service Information Object created at a later time (if
    * information is available), otherwise, the latest information available will be
    * retrieved.
    *
    * @param destUrl Destintion Adress to subscribe
    * @param cb Presence Callback
    * @param since Will the information at the specified time
    * @exception CollaborationException
    */
   public PresenceSubscription subscribe(String destUrl,
                                         PresenceInfoListener cb, Date since)
      throws CollaborationException;
   
   /**
    * Gets the Presence Service Information Object created at a later time (if
    * information is available), otherwise, the latest information available will be
    * retrieved.
    *
    * @param dests Destintion Address collection (String) to subscribe
    * @param cb Presence Callback
    * @param since Will the information at the specified time
    * @exception CollaborationException
    */   
   public PresenceSubscription subscribe(String[] dests,
                                      PresenceInfoListener cb, Date since)
      throws CollaborationException;

  /**
   * Un-subscribes from a destination URL.
   *
   * @param service Destintion Address to unsubscribe
   * @exception CollaborationException
   */
   public void unsubscribe(String service)
      throws CollaborationException;
   
   /**
    * Unsubscribes from a set (String[]) of a destination URL.
    *
    * @param service Destintion Addresses to unsubscribe
    * @exception CollaborationException
    */
   public void unsubscribe(String[] service)
      throws CollaborationException;
      
   /**
    * Sends the message after getting user preferences for the presence.
    * Handles non precondition errors by calling onError, pre-condition
    * failures are not recommended.
    *
    * @param status Preference in string format
    * @exception CollaborationException
    */
   public void publish(String status)
      throws CollaborationException;

   /**
    * This method fetch presence information of the specified URL
    *
    * @param service Service address for destination
    * @param cb Querried presence information
    * @exception CollaborationException
    */
   public void fetch(String service, PresenceInfoListener cb)
      throws CollaborationException;
   
   /**
    * This method fetch presence information of the specified URL collection (String)
    * @param service Destination user addresses
    * @param cb Querried presence information
    * @exception CollaborationException
    */   
   public void fetch(String[] service, PresenceInfoListener cb)
         throws CollaborationException;
      
   /**
    * Fetches presence info.
    * @param service 
    * @return Presence info. Format: <Status>Open</Status><Location>Loc</Location><msg>Hi</msg>....
    * @throws com.meltatra.collaboration.CollaborationException 
    */   
   public String fetch(String service)
      throws CollaborationException;
 
   /**
    * Fetches presence info.
    * @param addresses 
    * @return String[] presence info Format: <Status>Open</Status><Location>Loc</Location><msg>Hi</msg> . Empty string on error
    * @throws com.meltatra.collaboration.CollaborationException 
    */   
   public String[] fetch(String[] addresses)
      throws CollaborationException;

   /**
    * Adds an access rule for presence service.
    * @param rule
    * @throws com.meltatra.collaboration.CollaborationException 
    */
   public void addAccessRule(PresenceAccessRule rule)
      throws CollaborationException;
   
   /**
    * Provides all rules which contain the principal for the same service.
    * @param id service address or null if getting principal's own rules
    * @return 
    * @throws com.meltatra.collaboration.CollaborationException 
    */
   public Collection getAccessRules(String id)
      throws CollaborationException;
   
   /**
    * Saves the rules in the directory for this collaboration domain
    * @throws com.meltatra.collaboration.CollaborationException 
    */
   public void saveAccessRules()
        throws CollaborationException;

}
