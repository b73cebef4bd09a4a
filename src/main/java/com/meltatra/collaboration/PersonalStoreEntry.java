package com.meltatra.collaboration;

/**
 * Generic personal data object that can be part of multiple folders.
 */
public interface PersonalStoreEntry {
   /**
    * Entry type strings are returned by getType and passed as the type to PersonalStoreSession
    * createEntry and getEntry.
    */
   public final static String CONTACT = "contact";   
   public final static String BOOKMARK = "bookmark";     
   public final static String GROUP = "group";   
   public final static String CONFERENCEROOM = "conferenceroom";   
   public final static String PROFILE = "profile";
        
   
   /**
    * Folder type strings are passed to PersonalStoreSession.getFolders. The values do not spell
    * out the constant names, so always refer to the constants rather than guessing literals from
    * the names.
    */
   public final static String FOLDER = "book";
   public final static String CONTACT_FOLDER = "abook";   
   public final static String BOOKMARK_FOLDER = "bbook";   
   public final static String PROFILE_FOLDER = "pbook";         

   /**
    * Returns fully qualified name.
    * This name must be unique (ownder2entryID) within the session.
    * @return 
    */
   public String getEntryId();   
   
   /**
    * Display name of personal data object.
    *@return 
    */
   public String getDisplayName();

   /**
    * Entry type.
    * @return 
    */
   public String getType();

   /**
    * Adds this EntryId to a folder.
    *
    * @param folder id for which this object should be added
    * @exception CollaborationException
    */
   public void addToFolder(PersonalStoreFolder folder)
      throws CollaborationException;

   /**
    * Removes this EntryId from a folder
    *
    * @param folder folder id for which this object should be removed
    * @exception CollaborationException
    */
   public void removeFromFolder(PersonalStoreFolder folder)
      throws CollaborationException;

   /**
    * This method is optional if it is called after addToFolder.
    * Call this to save any properties in the data entry. Implementation indicates error with an exception.
    *
    * @throws com.meltatra.collaboration.CollaborationException 
    */
   public void save()
   	throws CollaborationException;
   
   /**
    * Removes this entry from all folders and deletes the object.
    * @throws com.meltatra.collaboration.CollaborationException 
    */
   public void remove() throws CollaborationException;
   
}
