/*
 * Receives messages by topic with payload and properties, reports errors, and creates sessions per
 * client id.
 */
package app.messaging;

import android.os.Bundle;

import transport.PhysicalLayer;

public interface MessageHandler {
   void onMessage(String topic, String payload, Bundle properties);
   void onError(String error);
   MessageSession createSession(String clientId, PhysicalLayer physicalLayer);

   interface SessionMarker {}
}
