package com.meltatra.im.client.api;

import java.security.Principal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import com.meltatra.collaboration.CollaborationException;
import com.meltatra.collaboration.CollaborationSessionListener;
import com.meltatra.collaboration.PresenceAccessRule;
import com.meltatra.collaboration.PresenceInfoListener;
import com.meltatra.collaboration.PresenceSession;
import com.meltatra.collaboration.PresenceSubscription;

/**
 * Publishes this user's presence, and reads others' as their saved access rules let it.
 */
class iIMPresenceSession extends iIMSession implements PresenceSession {
   private final List<PresenceAccessRule> unsaved = new ArrayList<PresenceAccessRule>();
   final List<iIMPresenceSubscription> subscriptions = new ArrayList<iIMPresenceSubscription>();

   iIMPresenceSession(iIMSessionFactory factory, iIMPrincipal principal,
                      CollaborationSessionListener listener) {
      super(factory, principal, listener);
   }

   public PresenceSubscription subscribe(String destUrl, PresenceInfoListener cb) {
      return subscribe(new String[] { destUrl }, cb);
   }

   /**
    * Hands cb the users' presence at once, then each later publication; an unknown user
    * ends it with cb.onError, then cb.onCompletion.
    */
   public PresenceSubscription subscribe(String[] dests, PresenceInfoListener cb) {
      iIMPresenceSubscription sub = new iIMPresenceSubscription(this, cb);
      try {
         for (String d : dests) sub.users.add(user(d));
      } catch (CollaborationException e) {
         cb.onError(e);
         cb.onCompletion();
         return sub;
      }
      subscriptions.add(sub);
      for (iIMPrincipal u : sub.users) {
         iIMDomain.get(u.getDomainName()).subscriptions.add(sub);
         cb.onPresenceInfo(read(u));
      }
      return sub;
   }

   /**
    * As subscribe(destUrl, cb): no older presence is kept.
    */
   public PresenceSubscription subscribe(String destUrl, PresenceInfoListener cb, Date since) {
      return subscribe(destUrl, cb);
   }

   /**
    * As subscribe(dests, cb): no older presence is kept.
    */
   public PresenceSubscription subscribe(String[] dests, PresenceInfoListener cb, Date since) {
      return subscribe(dests, cb);
   }

   public void unsubscribe(String service) {
      unsubscribe(new String[] { service });
   }

   /**
    * Ends this session's subscriptions to those addresses.
    */
   public void unsubscribe(String[] service) {
      for (String address : service) {
         iIMPrincipal p = new iIMPrincipal(address, domain.name);
         for (iIMPresenceSubscription sub : new ArrayList<iIMPresenceSubscription>(subscriptions)) {
            if (sub.users.contains(p)) sub.close();
         }
      }
   }

   /**
    * Stores the status as this user's presence and hands it to the subscriptions to this user.
    */
   public void publish(String status) {
      domain.presence.put(principal.getName(), status);
      for (iIMPresenceSubscription sub : new ArrayList<iIMPresenceSubscription>(domain.subscriptions)) {
         if (sub.users.contains(principal)) sub.cb.onPresenceInfo(sub.session.read(principal));
      }
   }

   public void fetch(String service, PresenceInfoListener cb) {
      fetch(new String[] { service }, cb);
   }

   /**
    * Hands cb each user's presence; an unknown user reaches cb.onError, then cb.onCompletion.
    */
   public void fetch(String[] service, PresenceInfoListener cb) {
      boolean failed = false;
      for (String address : service) {
         try {
            cb.onPresenceInfo(fetch(address));
         } catch (CollaborationException e) {
            cb.onError(e);
            failed = true;
         }
      }
      if (failed) cb.onCompletion();
   }

   public String fetch(String service) throws CollaborationException {
      return read(user(service));
   }

   /**
    * Returns each user's presence, "" for an address in error.
    */
   public String[] fetch(String[] addresses) {
      String[] found = new String[addresses.length];
      for (int i = 0; i < addresses.length; i++) {
         try {
            found[i] = fetch(addresses[i]);
         } catch (CollaborationException e) {
            found[i] = "";
         }
      }
      return found;
   }

   /**
    * Adds a rule, which takes effect once saved.
    */
   public void addAccessRule(PresenceAccessRule rule) {
      unsaved.add(rule);
   }

   /**
    * Returns this user's saved and unsaved rules for null, else that user's saved rules.
    */
   public Collection getAccessRules(String id) {
      iIMPrincipal p = id == null ? principal : new iIMPrincipal(id, domain.name);
      List<PresenceAccessRule> rules = new ArrayList<PresenceAccessRule>(saved(p));
      if (id == null) rules.addAll(unsaved);
      return rules;
   }

   public void saveAccessRules() {
      saved(principal).addAll(unsaved);
      unsaved.clear();
   }

   /**
    * Ends this session's subscriptions, then logs out.
    */
   public void logout() {
      for (iIMPresenceSubscription sub : new ArrayList<iIMPresenceSubscription>(subscriptions)) sub.close();
      super.logout();
   }

   /**
    * Returns the user of an address, when the accounts know it.
    */
   private iIMPrincipal user(String address) throws CollaborationException {
      iIMPrincipal p = new iIMPrincipal(address, domain.name);
      if (iIMSessionFactory.users().getProperty(p.getUID()) == null) {
         throw new CollaborationException("Unknown user: " + address);
      }
      return p;
   }

   /**
    * Returns a user's saved rules, kept in the user's domain.
    */
   private static List<PresenceAccessRule> saved(iIMPrincipal user) {
      iIMDomain d = iIMDomain.get(user.getDomainName());
      List<PresenceAccessRule> rules = d.rules.get(user.getName());
      if (rules == null) d.rules.put(user.getName(), rules = new ArrayList<PresenceAccessRule>());
      return rules;
   }

   /**
    * Returns a user's presence as this session's user may read it: STATUS_CLOSED when
    * unpublished, or when the last of the user's saved READ rules that applies denies it.
    */
   String read(iIMPrincipal user) {
      String status = iIMDomain.get(user.getDomainName()).presence.get(user.getName());
      boolean granted = true;
      for (PresenceAccessRule r : saved(user)) {
         if ((r.getOperation() & PresenceAccessRule.READ) != 0 && applies(r, user.getDomainName())) {
            granted = r.grant();
         }
      }
      return status == null || !granted ? STATUS_CLOSED : status;
   }

   /**
    * Whether a rule of a user of that domain applies to this session's user.
    */
   private boolean applies(PresenceAccessRule r, String domain) {
      if (names(r.getExceptPrincipals(), domain)) return false;
      String d = r.getDomain(), mine = principal.getDomainName();
      return names(r.getPrincipals(), domain)
         || d != null && (d.equals(PresenceAccessRule.ALL_DOMAINS) || d.equals(mine)) && !mine.equals(r.getExceptDomain());
   }

   /**
    * Whether uids or names (read in that domain), or principals, name this session's user.
    */
   private boolean names(Collection items, String domain) {
      if (items == null) return false;
      for (Object o : items) {
         String name = o instanceof Principal ? ((Principal) o).getName() : (String) o;
         if (principal.equals(new iIMPrincipal(name, domain))) return true;
      }
      return false;
   }
}
