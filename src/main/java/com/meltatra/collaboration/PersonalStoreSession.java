package com.meltatra.collaboration;

import java.util.Collection;

/**
 * <p>Session for personal address book.
 * Defines functions for generic object storage and retrieval.
 * This creates a session that will retrieve personal data objects including:
 * Personal Contacts, Personal Document Folders, Conferenceroom, Group, Presence Access Folder.
 *
 */
public interface PersonalStoreSession
   extends CollaborationSession {

   /**
    * Returns a personal data object by URL.
    *
    * @param type of the object
    * @param entryUrl URL of the personal data object
    * @return personal data object
    * @throws com.meltatra.collaboration.CollaborationException 
    */
   public PersonalStoreEntry getEntry(String type, String entryUrl)
   	throws CollaborationException;
   
   /**
    * Returns a personal data object for a different principal.
    *
    * @param p other principal
    * @param type of the object
    * @param entryUrl URL of the personal data object
    * @return personal data object
    * @throws com.meltatra.collaboration.CollaborationException 
    */
   public PersonalStoreEntry getEntry(CollaborationPrincipal p, 
					String type, String entryUrl)
   	throws CollaborationException;
   	
   /**
    * Retrieves all folders of specified type belonging to user of this session
    *
    * @param type of personal folders to retrieve
    * @throws com.meltatra.collaboration.CollaborationException 
    * @return personal folder
    */
   public Collection getFolders(String type)
   	throws CollaborationException;

   /**
    * Returns all specified type of folders for the principal
    * folders are also personal data objects
    *
    * @param p principal
    * @param type of personal folders to retrieve
    * @return personal folders belonging to user
    * @throws com.meltatra.collaboration.CollaborationException 
    */
   public Collection getFolders(CollaborationPrincipal p, String type)
   	throws CollaborationException;
   
   /**
    * Creates new personal sata object and return it
    *
    * @param type of data object to create
    * @param url to retrieve personal folder
    * @return new data object
    * @throws com.meltatra.collaboration.CollaborationException 
    */
   public PersonalStoreEntry createEntry(String type, String url)
   	throws CollaborationException;
   	
   /**
    * Creates new personal data object in specified principal folder
    * and return it
    *
    * @param p principal
    * @param type of data object to create
    * @param url to retrieve personal folder
    * @return new data object
    * @throws com.meltatra.collaboration.CollaborationException 
    */
   public PersonalStoreEntry createEntry(CollaborationPrincipal p, String type, 
   	String url)
   	throws CollaborationException;

    /**
    * This method is optional.<BR>Saves all the changes made to 
    * objects in this store. Persistent changes that are not saved will not be 
    * accessible in other sessions.
    * @throws com.meltatra.collaboration.CollaborationException 
    */
   public void save()
    	throws CollaborationException;
}
