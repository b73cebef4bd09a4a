package com.meltatra.collaboration;

/**
 * Conference events for the conference callback.
 */
public interface ConferenceEvent {

   /** User started typing
   *  Recipients: - no listeners are notified of this event
   */
   public final static int ETYPE_USER_INPUT_STARTED = 10;

   /** A user left the conference
   *  Recipients: - all originator and listeners of the conference
   */   
   public final static int ETYPE_USER_LEFT = 11;
   
   /** A user joined the conference
   *  Recipients: - all originator and listeners of the conference
   */   
   public final static int ETYPE_USER_JOINED = 12;  
   
   /** Access modified. onEvent in ConferenceListener is called;
   *   current access is of type ConferenceAccess
   *  Recipients: - all originator and listeners of the conference
   *  publish the ConferenceProperties.PROPERTY_DEFAULT_PRIVILEGE& initiator property.)
   */
   public final static int ETYPE_ACCESS_MODIFIED = 20;
    
   /** Conference Conference terminated (even if OEF) 
   *  Recipients: - all originator and listeners of the conference
   */   
   public final static int ETYPE_CLOSE = 30;
   
   /** Conference Conference modified to be a persistent if an implementation
   * supports such changes
   *  Recipients: - all originator and listeners of the conference
   */   
   public final static int ETYPE_ACTIVE = 31;
    
   /**
    * Implementation specific event - event details indicate the name
    */
   public final static int ETYPE_OTHER = 99;

   /**
    * Event details
    *
    * @return
    */
   public String toString();

   /**
    * Event type.
    *
    * @return
    */
   public int getType();
}
