package com.meltatra.collaboration;

import java.security.Principal;

/**
 * This interface represents the collaboration principal
 *
 *  Equality of principals uses String comparison i.e. if the
 *  implementation uses name@domainname as a String then 
 *  a name with a domain is different from the bare name.
 *  It is up to the client to use appropriate format to allow
 *  equality to work.
 */
public interface CollaborationPrincipal
   extends Principal {
   
   /**
    * Returns an application specific id(uid) for the user.
    * @return user id for this principal
    *
    */
   public String getUID();

   /**
    * Returns a user friendly display name for this principal
    * Returns null if not available
    * @return displayname  for this entry
    */
   public String getDisplayName();

   /**
    * Returns domain name for this principal
    * @return domain name
    */
   public String getDomainName();
}
