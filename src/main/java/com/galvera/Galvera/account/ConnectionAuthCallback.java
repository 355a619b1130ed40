/*
 * Turns the add-connection screen's result code into a ConnectionListener call for the named
 * service.
 */
package com.galvera.Galvera.account;

import android.content.Intent;
import android.os.Bundle;

import com.galvera.Galvera.communication.ActivityResultListener;

/**
 * The add-connection screen's result, handed to the connection listener.
 */
final class ConnectionAuthCallback implements ActivityResultListener {
   final ConnectionListener listener;
   final String service;

   ConnectionAuthCallback(ConnectionListener listener, String service) {
      this.listener = listener;
      this.service = service;
   }

   @Override
   public final void onResult(int resultCode, Intent intent, Bundle extras) {
      if(resultCode == 2) {
         this.listener.onConnected();
      } else {
         // Any code other than 2 fails: 0 reads "Connection canceled: <service>", and 1 or any
         // other code "Connection failed: <service>".
         this.listener.onFailure(new Exception((resultCode == 0 ? "Connection canceled: " : "Connection failed: ") + this.service));
      }
   }
}
