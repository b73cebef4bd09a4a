package com.meltatra.collaboration;

/**
 * General exception on collaboration related errors.
 *
 */
public class CollaborationException 
   extends Exception {
   /**
    * Leaves the message unset, so getMessage() returns null.
    */
   public CollaborationException() {
   }

   public CollaborationException(String message) {
      super(message);
   }
}
