package com.meltatra.im.client.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import com.meltatra.collaboration.PresenceAccessRule;

/**
 * The state of one collaboration domain, kept in memory and shared by every session
 * of the JVM that names the domain.
 */
class iIMDomain {
   private static final Map<String, iIMDomain> domains = new HashMap<String, iIMDomain>();

   final String name;
   /** live sessions, to route invitations and notifications */
   final List<iIMSession> sessions = new ArrayList<iIMSession>();
   /** public conferences by name */
   final Map<String, iIMConference.Room> conferences = new TreeMap<String, iIMConference.Room>();
   /** news channels by name */
   final Map<String, iIMConference.Room> channels = new TreeMap<String, iIMConference.Room>();
   /** each user's published presence, by name */
   final Map<String, String> presence = new HashMap<String, String>();
   /** each user's saved presence access rules, by name */
   final Map<String, List<PresenceAccessRule>> rules = new HashMap<String, List<PresenceAccessRule>>();
   /** live subscriptions to the presence of a user of this domain */
   final Set<iIMPresenceSubscription> subscriptions = new LinkedHashSet<iIMPresenceSubscription>();
   /** the saved entries of the users' personal stores, by entry id */
   final Map<String, iIMPersonalStoreEntry> entries = new HashMap<String, iIMPersonalStoreEntry>();

   private iIMDomain(String name) {
      this.name = name;
   }

   /**
    * Returns the domain of that name, created on first use.
    */
   static synchronized iIMDomain get(String name) {
      iIMDomain domain = domains.get(name);
      if (domain == null) {
         domain = new iIMDomain(name);
         domains.put(name, domain);
      }
      return domain;
   }

   /**
    * Returns the live sessions of a user that are of the given kind.
    */
   <T> List<T> sessionsOf(String name, Class<T> kind) {
      List<T> found = new ArrayList<T>();
      for (iIMSession s : sessions) {
         if (s.principal.getName().equals(name) && kind.isInstance(s)) found.add(kind.cast(s));
      }
      return found;
   }
}
