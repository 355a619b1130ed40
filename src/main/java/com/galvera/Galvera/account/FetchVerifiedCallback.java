/*
 * Decides the next step of a device sign-in from the lookup's "verified" flag: sign in, create the
 * user, or report the device as not verified.
 */
package com.galvera.Galvera.account;

import com.galvera.Galvera.communication.api.JsonObjectCallback;

import org.json.JSONObject;

/**
 * A verified device signs in; otherwise the user is created when createUser asks for it.
 */
final class FetchVerifiedCallback implements JsonObjectCallback {
   final boolean createUser;
   final String identifier;

   FetchVerifiedCallback(boolean createUser, String identifier) {
      this.createUser = createUser;
      this.identifier = identifier;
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
      JSONObject json = (JSONObject)result;
      if(json.optBoolean("verified")) {
         // A verified answer is treated as the token answer: PasswordLoginCallback wraps it in a
         // "data" extra and hands it on with code 2.
         new PasswordLoginCallback().onSuccess(json);
      } else if(this.createUser) {
         AccountManager.createUser(this.identifier);
      } else {
         AccountManager.notifyListeners(new Exception("Device not verified: " + this.identifier));
      }
   }
}
