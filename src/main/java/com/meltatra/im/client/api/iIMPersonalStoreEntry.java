package com.meltatra.im.client.api;

import java.util.ArrayList;
import java.util.List;

import com.meltatra.collaboration.PersonalStoreEntry;
import com.meltatra.collaboration.PersonalStoreFolder;

/**
 * An entry of a user's personal store, seen by other sessions once saved.
 */
class iIMPersonalStoreEntry implements PersonalStoreEntry {
   private final iIMDomain domain;
   private final String type, url, entryId;
   final String owner;
   private final List<iIMPersonalStoreFolder> folders = new ArrayList<iIMPersonalStoreFolder>();

   iIMPersonalStoreEntry(iIMDomain domain, String owner, String type, String url) {
      this.domain = domain;
      this.owner = owner;
      this.type = type;
      this.url = url;
      entryId = idOf(owner, type, url);
   }

   /**
    * Returns the id, unique in the domain, of the owner's entry of that type and url.
    */
   static String idOf(String owner, String type, String url) {
      return owner + "/" + type + "/" + url;
   }

   public String getEntryId() {
      return entryId;
   }

   public String getDisplayName() {
      return url;
   }

   public String getType() {
      return type;
   }

   /**
    * Saves this entry and adds it to the folder.
    */
   public void addToFolder(PersonalStoreFolder folder) {
      save();
      ((iIMPersonalStoreFolder) folder).entries.put(entryId, this);
      folders.add((iIMPersonalStoreFolder) folder);
   }

   public void removeFromFolder(PersonalStoreFolder folder) {
      ((iIMPersonalStoreFolder) folder).entries.remove(entryId);
      folders.remove(folder);
   }

   public void save() {
      domain.entries.put(entryId, this);
   }

   /**
    * Takes this entry out of every folder and out of the store.
    */
   public void remove() {
      for (iIMPersonalStoreFolder f : folders) f.entries.remove(entryId);
      folders.clear();
      domain.entries.remove(entryId, this);
   }
}
