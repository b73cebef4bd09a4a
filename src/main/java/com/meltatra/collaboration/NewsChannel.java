package com.meltatra.collaboration;

/**
 * News channel is the same as a conference,
 * however, messages are persistned in the storage.
 * Channel URL is of the following type:
 * NWS://&lt;domain-name&gt;/&lt;channel-name&gt;.
 * <P>NOTE: The channel name must be a valid
 * name component of the URL (without encoding).</P>
 *
 * @see NewsChannel
 * @see NewsSession
 *
 */
public interface NewsChannel
   extends Conference {

   /**
    * Removes a message from the newschannel.
    * The service level should not allow removing your own message
    * unless they have 'MANAGE' privilege
    *
    * @param messageId Index to the message in the news channel
    * @throws com.meltatra.collaboration.CollaborationException
    */
   public void removeMessage(String messageId)
      throws CollaborationException;

   /**
    * Replaces a message in the news channel.
    * The service level should not allow modifying your own message
    * unless they have 'MANAGE' privilege
    *
    * @param message The replacement messagemessage object to be added to the conference
    * @param messageId Index to the message in the news channel
    * @throws com.meltatra.collaboration.CollaborationException
    */
   public void modifyMessage(String messageId, Message message)
      throws CollaborationException;
   
   /**
    * Subscribes to the news channel
    */
   public void subscribe(NewsChannelListener l)
   	throws CollaborationException;

}
