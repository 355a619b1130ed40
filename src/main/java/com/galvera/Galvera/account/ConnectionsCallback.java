/*
 * Decides from the user's connection list whether a named service is already linked. If any
 * entry's service matches ignoring case, the listener hears onConnected. Otherwise the
 * add-connection screen opens for that service and ConnectionAuthCallback takes over. Request
 * failures go straight to the listener.
 */
package com.galvera.Galvera.account;

import android.content.Intent;

import com.galvera.Galvera.communication.api.JsonArrayCallback;
import com.galvera.Galvera.view.Navigator;
import com.galvera.Galvera.view.Screen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ConnectionsCallback implements JsonArrayCallback {
   final String serviceName;
   final ConnectionListener listener;

   ConnectionsCallback(String serviceName, ConnectionListener listener) {
      this.serviceName = serviceName;
      this.listener = listener;
   }

   @Override
   public final void onProgress(long progress) {
   }

   @Override
   public final void onFailure(Exception error) {
      this.listener.onFailure(error);
   }

   @Override
   public final void onSuccess(Object result) {
      JSONArray connections = (JSONArray)result;
      boolean connected = false;

      // Entries that are not objects or lack a service key are skipped; the first case-insensitive
      // match, e.g. "Mail" against "mail", ends the scan.
      for(int index = 0; index < connections.length(); ++index) {
         JSONObject connection = connections.optJSONObject(index);
         if(connection != null && connection.has("service")) {
            try {
               if(connection.getString("service").equalsIgnoreCase(this.serviceName)) {
                  connected = true;
                  break;
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }
      }

      if(connected) {
         this.listener.onConnected();
      } else {
         Intent intent = Navigator.createIntent(Screen.ADD_CONNECTION);
         intent.putExtra("service", this.serviceName);
         // The connection flow returns to this fixed redirect URI, not the Config.redirectUri used
         // for login.
         intent.putExtra("redirect_uri", "x-galvera://connection");
         Navigator.open(intent, new ConnectionAuthCallback(this.listener, this.serviceName));
      }
   }
}
