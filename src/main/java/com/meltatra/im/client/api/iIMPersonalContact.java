package com.meltatra.im.client.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.meltatra.collaboration.CollaborationException;
import com.meltatra.collaboration.PersonalContact;

/**
 * A contact of a user's personal store, with each type's addresses ordered by priority.
 */
class iIMPersonalContact extends iIMPersonalStoreEntry implements PersonalContact {
   private final Map<String, List<String>> addresses = new HashMap<String, List<String>>();
   private final Map<String, List<Integer>> priorities = new HashMap<String, List<Integer>>();

   iIMPersonalContact(iIMDomain domain, String owner, String type, String url) {
      super(domain, owner, type, url);
   }

   /**
    * Returns the addresses of that type, the highest priority first.
    */
   public List getAddresses(String type) {
      List<String> found = addresses.get(type);
      return found == null ? new ArrayList<String>() : new ArrayList<String>(found);
   }

   public String getAddress(String type) {
      List found = getAddresses(type);
      return found.isEmpty() ? "" : (String) found.get(0);
   }

   public void removeAddress(String type, String addr) throws CollaborationException {
      int i = getAddresses(type).indexOf(addr);
      if (i < 0) throw new CollaborationException("No such address: " + addr);
      addresses.get(type).remove(i);
      priorities.get(type).remove(i);
   }

   /**
    * Adds an address after those of the same or a higher priority (a lower number).
    */
   public void addAddress(String type, String addr, int priority) {
      if (!addresses.containsKey(type)) {
         addresses.put(type, new ArrayList<String>());
         priorities.put(type, new ArrayList<Integer>());
      }
      List<Integer> ranks = priorities.get(type);
      int i = 0;
      while (i < ranks.size() && ranks.get(i) <= priority) i++;
      addresses.get(type).add(i, addr);
      ranks.add(i, priority);
   }
}
