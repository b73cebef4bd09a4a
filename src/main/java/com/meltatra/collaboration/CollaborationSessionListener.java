package com.meltatra.collaboration;

/**
 * Callback interface for collaboration session.
 *
 */
public interface CollaborationSessionListener {

   /**
    * Callback on session error.
    * @param se Session exception
    *
    */
   public void onError(CollaborationException se);
}
