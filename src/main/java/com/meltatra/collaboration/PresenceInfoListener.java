package com.meltatra.collaboration;

/**
 * Interface for implementing a presence callback
 *
 */
public interface PresenceInfoListener {
   
   /**
    * Presence information about all subscribed users 
    * publication by the underlying communication channel.
    */
   public void onPresenceInfo(String status);
   
   /** 
    * Called when an error occurs on this subscription, 
    * or termination of a subscription.
    *<P>onErrorshould be called before onCompletion and not the other way around.</P>
    * @param se Session exception 
    */
   public void onError(CollaborationException se); 
	
   /**
    * Called when a subscription has been terminated internally.
    */
   public void onCompletion();
}
