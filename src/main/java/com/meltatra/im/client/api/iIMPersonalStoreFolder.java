/*
 * Keeps a personal-store folder's entries keyed by entry id, and answers size, lookup by id and
 * listings sorted by display name, optionally filtered by type. Nothing in this class adds to the
 * map, which is package-visible so that code of the same package can fill it.
 */
package com.meltatra.im.client.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.meltatra.collaboration.PersonalStoreEntry;
import com.meltatra.collaboration.PersonalStoreFolder;

/**
 * A folder of a user's personal store.
 */
class iIMPersonalStoreFolder extends iIMPersonalStoreEntry implements PersonalStoreFolder {
   /**
    * Keyed by the same entry id that getEntry and hasEntry take; the insertion order is lost to
    * callers of getEntries, which re-sort.
    */
   final Map<String, PersonalStoreEntry> entries = new LinkedHashMap<String, PersonalStoreEntry>();

   iIMPersonalStoreFolder(iIMDomain domain, String owner, String type, String url) {
      super(domain, owner, type, url);
   }

   public int size() {
      return entries.size();
   }

   public Collection getEntries() {
      // Sorting a copy leaves the map's order alone and gives the caller a list it can change
      // without touching the folder.
      List<PersonalStoreEntry> sorted = new ArrayList<PersonalStoreEntry>(entries.values());
      Collections.sort(sorted, new Comparator<PersonalStoreEntry>() {
         public int compare(PersonalStoreEntry a, PersonalStoreEntry b) {
            // String order is case-sensitive, so "Zoe" sorts before "adam"; entries with equal
            // names keep insertion order because Collections.sort is stable.
            return a.getDisplayName().compareTo(b.getDisplayName());
         }
      });
      return sorted;
   }

   /**
    * Returns the entries of that type, sorted by display name.
    */
   public Collection getEntries(String type) {
      List<PersonalStoreEntry> found = new ArrayList<PersonalStoreEntry>();
      for (Object e : getEntries()) {
         // Filtering the sorted list keeps display-name order; a null type matches no entry.
         if (((PersonalStoreEntry) e).getType().equals(type)) found.add((PersonalStoreEntry) e);
      }
      return found;
   }

   public PersonalStoreEntry getEntry(String entryId) {
      // Null when no entry has that id.
      return entries.get(entryId);
   }

   public boolean hasEntry(String entryId) {
      return entries.containsKey(entryId);
   }
}
