package com.meltatra.im.client.api;

import com.meltatra.collaboration.ConferenceEvent;

/**
 * A conference event, as the listeners' onEvent gets it.
 */
class iIMConferenceEvent implements ConferenceEvent {
   private final int type;
   private final String detail;

   /**
    * @param detail the event's name for ETYPE_OTHER, else the principal name of its user
    */
   iIMConferenceEvent(int type, String detail) {
      this.type = type;
      this.detail = detail;
   }

   /**
    * Returns the name of an ETYPE_OTHER event, else the type, a space and the user's name.
    */
   public String toString() {
      return type == ETYPE_OTHER ? detail : type + " " + detail;
   }

   public int getType() {
      return type;
   }
}
