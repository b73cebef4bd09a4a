package com.meltatra.collaboration;

import java.util.Collection;

/**
 * Session for news channels.
 */
public interface NewsSession
	extends CollaborationSession {

   /**
    * Gets the instance of the news channel.<BR>
    * <I>The conference access is based on priviledges assigned to roles.</I><BR>
    * The new version provides for limited controls over who has access and
    * administrative priviledges; for more in-depth access control use the
    * access rule API to alter default privilege(see PRIVILEGE).
    *
    * @param id NewsChannel Id
    * @param cl Callback for the NewsChannel
    * @return NewsChannel
    * @exception CollaborationException
    */
   public NewsChannel getNewsChannel(String id, NewsChannelListener cl)
      throws CollaborationException;

   /**
    * Gets the new instance of newschannel.
    * <BR><b>NOTE: variable properties may be provided through
    * access publishing and newschanelproperties constants; may be required
    * for some implementations; check with vendor</b><BR>
    *
    * @param id
    * @param cl
    * @param defaultAccess default newschannel access privilege for other users.
    * @return 
    * @throws com.meltatra.collaboration.CollaborationException 
    */
   public NewsChannel newNewsChannel(String id, NewsChannelListener cl,
                                     int defaultAccess)
      throws CollaborationException;

   /** 
    * Lists channels.
    *
    * @param pattern
    * @return Collection of available (open) channels. Should return valid
    * channels; all invalid or expired channels are not returned
    * @throws com.meltatra.collaboration.CollaborationException 
    */
   public Collection listNewsChannels(String pattern)
      throws CollaborationException;
}
