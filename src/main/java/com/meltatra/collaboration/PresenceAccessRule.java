package com.meltatra.collaboration;

/**
 * Implemented by Presence access rules.<BR>   Rules are published
 * using the addAccessRule method in PresenceSession; see AccessRule.
 * Access resources formatted as PRES://&lt;domain-name&gt;<BR>
 * Application attributes are published as well using &lt;attributename&gt;= &lt;attributevalue&gt.
 */
public interface PresenceAccessRule
   extends AccessRule {
    
   /**
    * Read publication.
    */
   public final static int READ = 1;
   /**
    * Update publication.
    */
    public final static int UPDATE = 2;

   /**
    * Operation specified for this rule (PresenceAccessRule.READ | PresenceAccessRule.UPDATE).
    * @return limited operation currently allowed for rule
    */
   public int getOperation();
}
