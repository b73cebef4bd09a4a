package com.meltatra.collaboration;

import java.security.cert.X509Certificate;

/**
 * Callback interface for collaboration session that
 * is started using SSL. The call back provides the server's 
 * certificate for validation.
 */
public interface SecureSessionListener
   extends CollaborationSessionListener {

   /**
    * Call from SSL engine; certificates must be validated using the public signing 
    * authority
    * @param chain 
    * @return true, if the user trusts this certificate, <BR>false otherwise
    */
   public boolean onX509Certificate(X509Certificate[] chain);
}
