package com.meltatra.collaboration;

import java.util.Collection;

/**
 * Object represents personal data object folders for the user.
 *
 */
public interface PersonalStoreFolder
   extends PersonalStoreEntry {
    
    /**
    * Returns the number of entries contained in the folder.
    *
    * @return number of item
    */
   public int size();

   /**
    * Returns entries in the collection, sorted by display name.
    * @return Collection of personal stores
    * @throws com.meltatra.collaboration.CollaborationException 
    */
   public Collection getEntries()
   	throws CollaborationException;
   
   /**
    * Returns entries in the specified type.
    * @param type 
    * @return Collection of personal stores
    * @throws com.meltatra.collaboration.CollaborationException 
    */
   public Collection getEntries(String type)
   	throws CollaborationException;   
      
   /**
    * Returns an entry with an entry id.
    *
    * @param entryId Data item id
    * @return data object entry 
    * @throws com.meltatra.collaboration.CollaborationException 
    */
   public PersonalStoreEntry getEntry(String entryId)
   	throws CollaborationException;

   /**
    * Returns whether an entry with the given id is in this folder.
    *
    * @param entryId Data item id
    * @return 
    */
   public boolean hasEntry(String entryId);
}
