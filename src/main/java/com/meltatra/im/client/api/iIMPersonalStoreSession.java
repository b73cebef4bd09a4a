package com.meltatra.im.client.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import com.meltatra.collaboration.CollaborationException;
import com.meltatra.collaboration.CollaborationPrincipal;
import com.meltatra.collaboration.CollaborationSessionListener;
import com.meltatra.collaboration.PersonalStoreEntry;
import com.meltatra.collaboration.PersonalStoreSession;

/**
 * Creates and finds the entries of users' personal stores.
 */
class iIMPersonalStoreSession extends iIMSession implements PersonalStoreSession {
   private static final List<String> FOLDERS = Arrays.asList(PersonalStoreEntry.FOLDER,
      PersonalStoreEntry.CONTACT_FOLDER, PersonalStoreEntry.BOOKMARK_FOLDER, PersonalStoreEntry.PROFILE_FOLDER);

   /** entries created by this session and not yet saved by its save() */
   private final List<iIMPersonalStoreEntry> created = new ArrayList<iIMPersonalStoreEntry>();

   iIMPersonalStoreSession(iIMSessionFactory factory, iIMPrincipal principal,
                           CollaborationSessionListener listener) {
      super(factory, principal, listener);
   }

   public PersonalStoreEntry getEntry(String type, String entryUrl) {
      return getEntry(principal, type, entryUrl);
   }

   /**
    * Returns the saved entry, null when there is none.
    */
   public PersonalStoreEntry getEntry(CollaborationPrincipal p, String type, String entryUrl) {
      return iIMDomain.get(p.getDomainName()).entries.get(iIMPersonalStoreEntry.idOf(p.getName(), type, entryUrl));
   }

   public Collection getFolders(String type) {
      return getFolders(principal, type);
   }

   /**
    * Returns the principal's saved folders of that type.
    */
   public Collection getFolders(CollaborationPrincipal p, String type) {
      List<PersonalStoreEntry> found = new ArrayList<PersonalStoreEntry>();
      for (iIMPersonalStoreEntry e : iIMDomain.get(p.getDomainName()).entries.values()) {
         if (e instanceof iIMPersonalStoreFolder && e.owner.equals(p.getName()) && e.getType().equals(type)) found.add(e);
      }
      return found;
   }

   public PersonalStoreEntry createEntry(String type, String url) throws CollaborationException {
      return createEntry(principal, type, url);
   }

   /**
    * Creates a contact, a folder or a plain entry by its type; it is seen once saved.
    */
   public PersonalStoreEntry createEntry(CollaborationPrincipal p, String type, String url)
      throws CollaborationException {
      if (getEntry(p, type, url) != null) throw new CollaborationException("Already in the store: " + url);
      iIMDomain d = iIMDomain.get(p.getDomainName());
      iIMPersonalStoreEntry e = PersonalStoreEntry.CONTACT.equals(type) ? new iIMPersonalContact(d, p.getName(), type, url)
         : FOLDERS.contains(type) ? new iIMPersonalStoreFolder(d, p.getName(), type, url)
         : new iIMPersonalStoreEntry(d, p.getName(), type, url);
      created.add(e);
      return e;
   }

   /**
    * Saves every entry that this session created.
    */
   public void save() {
      for (iIMPersonalStoreEntry e : created) e.save();
      created.clear();
   }
}
