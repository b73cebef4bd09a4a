package com.meltatra.collaboration;

/**
 * Services
 */
public class Services {
	
	/** collaboration service (<code>CollaborationSessionFactory.CONFERENCE</code>) */
	public static final int CONFERENCE = 1;
	
	/** collaboration service (<code>CollaborationSessionFactory.NEWS</code>) */
	public static final int NEWS = 2;
	
	/** collaboration service (<code>CollaborationSessionFactory.PRESENCE</code>) */
	public static final int PRESENCE = 3;
	
	/** collaboration service (<code>CollaborationSessionFactory.NOTIFICATION</code>) */
	public static final int NOTIFICATION = 4;
	
	/** collaboration service (<code>CollaborationSessionFactory.PERSONALSTORE</code>) */
	public static final int PERSONALSTORE = 5;
}
