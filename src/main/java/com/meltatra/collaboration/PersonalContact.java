package com.meltatra.collaboration;

import java.util.List;

/**
 * Provides functionality for contacts.
 * java.security.Principal for username and IMServicePrincipal
 *
 */
public interface PersonalContact
   extends PersonalStoreEntry {

   /**
    * These are the type keys for getAddresses, getAddress, addAddress and removeAddress. Types
    * match by string value, so changing a value changes which addresses callers reach.
    */
   public final static String EMAIL = "email";   
   public final static String PHONE = "phone";   
   /**
    * IM addresses are stored and ranked by priority the same way as email and phone.
    */
   public final static String IM = "im";     

   //Personal Contact Attributes;
   //      String.displayName (from Entry)
   //      String.givenName,
   //      String.sn,
   //      Address,

   /**
    * Returns a list of addresses that have a type attribute
    * For a received contact, the priority of addresses must be maintained
    * @param type 
    * @return 
    */
   public List getAddresses(String type);

   /**
    * Returns the preferred address for this type.
    *
    * @param type Type of address
    * @return Primary address; returns "" if no address exists
    */
   public String getAddress(String type);
   
   /**
    * Removes a type-address pair
    * @param type 
    * @param addr 
    * @throws com.meltatra.collaboration.CollaborationException 
    */
   public void removeAddress(String type, String addr)
   	throws CollaborationException;
      	
   /**
    * Adds new type,attribute of a contact, and determines the priority by
    * the sequence added.
    *
    * @param type type of the contact
    * @param addr addr for this type
    * @param priority < 0 - highest pri > 0 - default > 0 lowest pri
    * @exception CollaborationException
    */
   public void addAddress(String type, String addr, int priority)
      throws CollaborationException;

}
