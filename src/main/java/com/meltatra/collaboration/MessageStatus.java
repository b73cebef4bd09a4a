package com.meltatra.collaboration;

/**
 * <B>Persistent Delivery Status</B>
 * <p>Interface specifying persistent delivery status of the messages sent by the application.
 * Used in MessageStatusListener.onReceipt(<code>int</code> status)
 *      MessageStatus.FORWARDED or MessageStatus.REPLIED
 *<pre>
 SAMPLE:
 import com.meltatra.collaboration.*
 public void onReceipt(String recipient, int reason) {
  if (reason == MessageStatus.FORWARDED) {
   // The message has been forwarded by the manager; if it already had been replied or read and message.requestInProgress()==true, the value is ignored
   return true;
  } else if (reason == MessageStatus.REPLIED) {
   incomingMsg.cancelRequest();
  } else if (reason == MessageStatus.READ) {
   // message was seen by recipient, don't forward this message
   return true;
  }
  return true;
 }
 </pre>
 * <B>Transient Delivery Status</B>
 *<p> This interface specifies the general status for the message delivery.
 * Used in MessageStatusListener.onReceipt(<code>int</code> status)
 *      MessageStatus.RECEIVED or MessageStatus.FAILED
 *<pre>
 SAMPLE:
public void onReceipt(String recipient, int status) {
 if (status == MessageStatus.RECEIVED) {
  //The message has been sent to the recipient (does not mean that it was forwarded to a Managet
 } else if (status == MessageStatus.FAILED) {
  // failed delivery
 }
 return true;
}
</pre>
*/
public class MessageStatus {

   //Transient statuses
   public final static int RECEIVED = 1;
   /**
    * Transient codes are 1 and 2. onReceipt gets a plain int compared with ==, so every value in
    * this class must stay distinct.
    */
   public final static int FAILED = 2;

   //Persistent statuses
   public final static int FORWARDED = 3;
   /**
    * Persistent codes run 3 through 7. DELAYED and REFUSED share the same int space even though
    * neither sample above uses them.
    */
   public final static int DELAYED = 4;
   public final static int REPLIED = 5;
   public final static int REFUSED = 6;
   public final static int READ = 7;
}
