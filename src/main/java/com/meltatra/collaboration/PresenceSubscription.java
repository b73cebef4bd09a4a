/*
 * Handle returned by PresenceSession subscribe calls; closing it may throw CollaborationException.
 */
package com.meltatra.collaboration;

/**
 * Presence subscription.
 */
public interface PresenceSubscription {

   public void close() throws CollaborationException;
}
