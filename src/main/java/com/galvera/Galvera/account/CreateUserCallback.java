package com.galvera.Galvera.account;

import com.galvera.Galvera.communication.api.JsonObjectCallback;

/**
 * A created user is verified for the device, so the lookup runs again.
 */
final class CreateUserCallback implements JsonObjectCallback {
   final String identifier;

   CreateUserCallback(String identifier) {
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
      // The result is not read. The same identifier is looked up again, now expecting a verified
      // device.
      AccountManager.fetchVerifiedUser(this.identifier);
   }
}
