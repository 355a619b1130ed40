/*
 * Receives the user lookup made with a fresh access token. A successful JSON reply becomes a User,
 * which, together with the stored token and scopes, is set as the current account. A failure is
 * passed to the login listeners as an error.
 */
package com.galvera.Galvera.account;

import com.galvera.Galvera.communication.api.JsonObjectCallback;
import com.galvera.Galvera.model.User;

import java.util.ArrayList;

import org.json.JSONObject;

final class AccessTokenCallback implements JsonObjectCallback {
   final String accessToken;
   final ArrayList scopes;

   AccessTokenCallback(String accessToken, ArrayList scopes) {
      this.accessToken = accessToken;
      this.scopes = scopes;
   }

   @Override
   public final void onProgress(long progress) {
   }

   @Override
   public final void onFailure(Exception error) {
      AccountManager.notifyListeners(error);
   }

   @Override
   public final void onSuccess(Object result) {
      // The cast assumes the API client delivers a JSONObject here; setAccount then notifies login
      // listeners and persists the account.
      User user = new User((JSONObject)result);
      AccountManager.setAccount(new Account(user, this.accessToken, this.scopes));
   }
}
