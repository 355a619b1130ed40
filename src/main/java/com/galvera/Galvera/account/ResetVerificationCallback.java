package com.galvera.Galvera.account;

import com.galvera.Galvera.communication.api.JsonObjectCallback;

/**
 * The server drops the device's verification; nothing of it is kept here.
 */
final class ResetVerificationCallback implements JsonObjectCallback {
   @Override
   public final void onProgress(long progress) {
   }

   /**
    * Failure and success are both ignored, and no listener is told the outcome.
    */
   @Override
   public final void onFailure(Exception error) {
   }

   @Override
   public final void onSuccess(Object result) {
   }
}
