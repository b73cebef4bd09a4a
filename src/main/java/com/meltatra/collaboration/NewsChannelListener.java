package com.meltatra.collaboration;

/**
 * Message listener for newschannel.
 * @see NewsChannel
 *
 */
public interface NewsChannelListener
   extends ConferenceListener {

   /**
    * Indicates that a particular message in the
    * conferenc has been removed.
    * Iplanet does not support it.
    *
    * @param messageId Message Id
    */
   public void onMessageRemoved(String messageId);

   /**
    * Indicates that a message in the conference has modified.
    * &nbsp;<br>NOTE:iplanet does not support it.
    *
    * @param messageId Message Id
    * @param  m Message
    */
   public void onMessageModified(String messageId, Message m);

}
