package com.galvera.Galvera.account;

import com.galvera.Galvera.communication.api.JsonObjectCallback;

import org.json.JSONObject;

/**
 * Signs in quietly when the device has been verified; nothing happens otherwise.
 */
final class CheckVerifiedCallback implements JsonObjectCallback {
   @Override
   public final void onProgress(long progress) {
   }

   @Override
   public final void onFailure(Exception error) {
   }

   @Override
   public final void onSuccess(Object result) {
      // A missing or false "verified" drops the answer without telling any listener.
      if(((JSONObject)result).optBoolean("verified")) {
         new PasswordLoginCallback().onSuccess(result);
      }
   }
}
