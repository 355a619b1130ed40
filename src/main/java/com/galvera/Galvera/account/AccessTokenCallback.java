package com.galvera.Galvera.account;

import com.galvera.Galvera.communication.api.JsonObjectCallback;
import com.galvera.Galvera.model.User;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Builds the account once the profile for a fresh access token comes back.
 */
final class AccessTokenCallback implements JsonObjectCallback {
   final String accessToken;

   AccessTokenCallback(String accessToken) {
      this.accessToken = accessToken;
   }

   @Override
   public final void onProgress(long progress) {
   }

   @Override
   public final void onFailure(Exception error) {
      // Failure to fetch the profile is reported to login listeners as a login error.
      AccountManager.notifyListeners(error);
   }

   @Override
   public final void onSuccess(Object result) {
      User user = new User((JSONObject)result);
      // The new account has an empty scope list, not the scopes from authorization.
      AccountManager.currentAccount = new Account(user, this.accessToken, new ArrayList());
      AccountManager.setAccount(AccountManager.currentAccount);
   }
}
