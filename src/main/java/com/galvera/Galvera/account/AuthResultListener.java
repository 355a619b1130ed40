/*
 * Turns the auth screen's result into login events. Cancel and failure codes reach login listeners
 * as errors. Success parses the returned token JSON, then looks up the user with that token; the
 * account itself is set only when that lookup answers.
 */
package com.galvera.Galvera.account;

import android.content.Intent;
import android.os.Bundle;

import com.galvera.Galvera.communication.ActivityResultListener;
import com.galvera.Galvera.communication.api.ApiClient;
import com.galvera.Galvera.communication.api.HttpMethod;

import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.json.JSONObject;

final class AuthResultListener implements ActivityResultListener {
   @Override
   public final void onResult(int resultCode, Intent intent, Bundle extras) {
      switch(resultCode) {
      case 0:
         AccountManager.notifyListeners(new Exception("Auth canceled"));
         return;
      case 1:
         AccountManager.notifyListeners(new Exception("Auth failed"));
         return;
      case 2:
         // extras is read outside the try, so a null bundle is not caught below.
         String data = extras.getString("data");

         try {
            JSONObject json = new JSONObject(data);
            String accessToken = json.getString("access_token");
            // Scopes are split on commas, e.g. "read,write" gives [read, write]; a missing key
            // throws and is reported below.
            String[] scopeParts = json.getString("scope").split(",");
            ArrayList scopes = new ArrayList();

            for(String scope : scopeParts) {
               scopes.add(scope);
            }

            String url = ApiClient.addQuery("/me", "access_token", accessToken);
            ApiClient.request(HttpMethod.GET, url, (HttpEntity)null, new AccessTokenCallback(accessToken, scopes));
            return;
         } catch (Exception e) {
            e.printStackTrace();
            // A null data string or missing field throws inside the try and reaches the login
            // listeners as their error.
            AccountManager.notifyListeners(e);
            return;
         }
      // Any other result code notifies nobody, leaving registered login listeners waiting.
      default:
      }
   }
}
