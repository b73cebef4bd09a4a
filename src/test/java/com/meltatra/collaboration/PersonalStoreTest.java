/*
 * Tests of the personal store service, opened through the factory with
 * accessService(PERSONALSTORE). Entries created in one session stay invisible to a second session
 * of the same user until the first calls save. After that, both sessions see the same objects, and
 * later folder changes show through without another save. The tests also cover contact addresses
 * ordered by priority, refused duplicates, and removal.
 */
package com.meltatra.collaboration;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

public class PersonalStoreTest {

   static PersonalStoreSession session(String user, String domain) throws Exception {
      return (PersonalStoreSession) new CollaborationSessionFactory()
         .getSession(user, user + "-secret", domain, null).accessService(CollaborationSessionFactory.PERSONALSTORE);
   }

   /**
    * Collects display names in the order the collection iterates them. Zoe, bob and news are added
    * in that order but come back as "[bob, news, zoe]", so here the folder iterates by name.
    */
   static String names(Collection entries) {
      List<String> names = new ArrayList<String>();
      for (Object e : entries) names.add(((PersonalStoreEntry) e).getDisplayName());
      return names.toString();
   }

   @Test
   public void foldersAreSeenOnceSaved() throws Exception {
      // Two separate sessions for the same user and domain, used to check what one sees of the
      // other's unsaved and saved work.
      PersonalStoreSession mine = session("alice", "store.test"), other = session("alice", "store.test");
      PersonalStoreFolder friends = (PersonalStoreFolder) mine.createEntry(PersonalStoreEntry.CONTACT_FOLDER, "friends");
      PersonalContact zoe = (PersonalContact) mine.createEntry(PersonalStoreEntry.CONTACT, "zoe");
      zoe.addToFolder(friends);
      ((PersonalContact) mine.createEntry(PersonalStoreEntry.CONTACT, "bob")).addToFolder(friends);
      PersonalStoreEntry link = mine.createEntry(PersonalStoreEntry.BOOKMARK, "news");
      // A bookmark is a plain entry, neither a contact nor a folder, yet it can still be filed in
      // a contact folder.
      assertFalse(link instanceof PersonalContact || link instanceof PersonalStoreFolder);
      link.addToFolder(friends);
      // Before save, the other session finds no folders, and lookups return null rather than
      // throwing.
      assertTrue(other.getFolders(PersonalStoreEntry.CONTACT_FOLDER).isEmpty());
      assertNull(other.getEntry(PersonalStoreEntry.BOOKMARK, "unsaved"));
      mine.save();
      PersonalStoreFolder seen = (PersonalStoreFolder) other.getFolders(PersonalStoreEntry.CONTACT_FOLDER).iterator().next();
      assertEquals("[bob, news, zoe]", names(seen.getEntries()));
      assertEquals("[bob, zoe]", names(seen.getEntries(PersonalStoreEntry.CONTACT)));
      assertEquals(3, seen.size());
      // The other session hands back the very object that mine created, not a copy.
      assertSame(zoe, other.getEntry(other.getPrincipal(), PersonalStoreEntry.CONTACT, "zoe"));
      assertTrue(seen.hasEntry(zoe.getEntryId()));
      assertSame(zoe, seen.getEntry(zoe.getEntryId()));
      // Removing zoe through the original object shrinks the folder the other session holds from 3
      // to 2, with no further save.
      zoe.removeFromFolder(friends);
      assertEquals(2, seen.size());
   }

   @Test
   public void addressesByPriority() throws Exception {
      PersonalContact c = (PersonalContact) session("alice", "address.test").createEntry(PersonalStoreEntry.CONTACT, "bob");
      // Addresses sort by ascending priority, and equal priorities keep insertion order: -1 puts b
      // first, then a and c at 0, then d at 5.
      c.addAddress(PersonalContact.EMAIL, "a", 0);
      c.addAddress(PersonalContact.EMAIL, "b", -1);
      c.addAddress(PersonalContact.EMAIL, "c", 0);
      c.addAddress(PersonalContact.EMAIL, "d", 5);
      assertEquals("[b, a, c, d]", c.getAddresses(PersonalContact.EMAIL).toString());
      assertEquals("b", c.getAddress(PersonalContact.EMAIL));
      c.removeAddress(PersonalContact.EMAIL, "b");
      assertEquals("a", c.getAddress(PersonalContact.EMAIL));
      // A type with no addresses gives "" from getAddress and an empty collection from
      // getAddresses.
      assertEquals("", c.getAddress(PersonalContact.PHONE));
      assertTrue(c.getAddresses(PersonalContact.IM).isEmpty());
   }

   @Test
   public void refusalsAndRemoval() throws Exception {
      PersonalStoreSession s = session("alice", "remove.test");
      PersonalStoreFolder f = (PersonalStoreFolder) s.createEntry(PersonalStoreEntry.FOLDER, "all");
      PersonalContact c = (PersonalContact) s.createEntry(PersonalStoreEntry.CONTACT, "carol");
      c.addToFolder(f);
      try {
         // A second contact with the same name is refused.
         s.createEntry(PersonalStoreEntry.CONTACT, "carol");
         fail("duplicate");
      } catch (CollaborationException e) {
      }
      try {
         // Removing an address the contact does not hold throws.
         c.removeAddress(PersonalContact.EMAIL, "carol@remove.test");
         fail("absent address");
      } catch (CollaborationException e) {
      }
      // remove takes the entry out of its folders and out of session lookups.
      c.remove();
      assertFalse(f.hasEntry(c.getEntryId()));
      assertNull(s.getEntry(PersonalStoreEntry.CONTACT, "carol"));
   }
}
