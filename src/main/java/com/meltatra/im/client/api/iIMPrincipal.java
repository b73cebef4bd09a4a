package com.meltatra.im.client.api;

import java.security.Principal;

import com.meltatra.collaboration.CollaborationPrincipal;

/**
 * A user of a collaboration domain, named <CODE>user@domain</CODE>.
 * Equality and hash are those of the name string.
 */
class iIMPrincipal implements CollaborationPrincipal {
   private final String name;

   /**
    * @param address <CODE>user@domain</CODE>, or a bare user read in the given domain
    * @param domain domain of an address given without one
    */
   iIMPrincipal(String address, String domain) {
      name = address.indexOf('@') < 0 ? address + "@" + domain : address;
   }

   public String getName() {
      return name;
   }

   public String getUID() {
      return name.substring(0, name.indexOf('@'));
   }

   public String getDisplayName() {
      return getUID();
   }

   public String getDomainName() {
      return name.substring(name.indexOf('@') + 1);
   }

   public boolean equals(Object o) {
      return o instanceof Principal && name.equals(((Principal) o).getName());
   }

   public int hashCode() {
      return name.hashCode();
   }

   public String toString() {
      return name;
   }
}
