package com.galvera.Galvera.account;

import android.os.Bundle;

import com.galvera.Galvera.communication.api.JsonObjectCallback;

/**
 * The token answer of a password sign-in goes on as the auth screen's does.
 */
final class PasswordLoginCallback implements JsonObjectCallback {
   @Override
   public final void onProgress(long progress) {
   }

   @Override
   public final void onFailure(Exception error) {
      AccountManager.notifyListeners(error);
   }

   @Override
   public final void onSuccess(Object result) {
      Bundle extras = new Bundle();
      // The answer travels as a JSON string in the "data" extra, the same shape WebScreenActivity
      // sends.
      extras.putString("data", result.toString());
      // 2 is a screen's success code. No Intent is given.
      new AuthResultListener().onResult(2, null, extras);
   }
}
