package com.meltatra.collaboration;

import java.util.Collection;

/**
 * Implemented by service specific access rules.<BR><I>Rules are published
 * using the corresponding access publishing method in the Session object; 
 * access resources using
 * <CODE>ACCESS://&lt;domain-name&gt;/&lt;service-name&gt;/&lt;resource-type&gt;/&lt;resource-id&gt;</CODE>.</I></P>
 *
 */
public interface AccessRule {
   /**
    * Wildcard for all domains/services.
    */
   public static final String ALL_DOMAINS = "@@";

   /**
    * Resource string in the form:
    * domain/service-name/type(conference)/address
    *
    * @return Resource string
    *
    */
   public String getResourceURL();

   /**
    * Defines whether access should be granted (default) or denied to
    * specified principals.
    *
    * @return <B>true</B> represents grant request, <B>false</B> deny
    *
    */
   public boolean grant();

   /**
    * Sets whether access should be granted or denied to
    * specified principals.
    *
    * @param grant <B>true</B> represents grant request, <B>false</B> deny
    *
    */
   public void setGrant(boolean grant);

   /**
    * Returns the domain name component from the resource URL.
    *
    * @return
    * @see getResourceURL
    */
   public String getDomain();

   /**
    * If domain name is "@@" then this method reutrns
    * the domain name to exclude.
    * @return 
    */
   public String getExceptDomain();

   /**
    * Gets the set of CollaborationPrincipal or String(userId)s for this rule.
    *
    * @return Collection of CollaborationPrincipal or userId Strings
    *
    */
   public Collection getPrincipals();

   /**
    * Gets the principals excluded from this rule.
    * @return 
    */
   public Collection getExceptPrincipals();

   /**
    * Adds a principal(s) to the rule.
    *
    * @param item CollaborationPrincipal or String(userId)
    * @exception CollaborationException
    *
    */
   public void addPrincipal(String item) throws CollaborationException;

   /**
    * Removes a principal(s) from the rule.
    *
    * @param item CollaborationPrincipal or String(userId)
    * @exception CollaborationException
    *
    */
   public void removePrincipal(String item) throws CollaborationException;

   /**
    * Adds a principal(s) to be excluded
    * from the rule.<BR>
    *
    * @param item CollaborationPrincipal or String(userId)
    * @exception CollaborationException
    *
    */
   public void addExceptPrincipal(String item)
      throws CollaborationException;

   /**
    * Removes a principal(s) from the exclusions of the rule.
    *
    * @param item
    * @exception CollaborationException
    */
   public void removeExceptPrincipal(String item)
      throws CollaborationException;
}
