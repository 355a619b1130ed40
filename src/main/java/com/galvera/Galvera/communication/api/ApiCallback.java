package com.galvera.Galvera.communication.api;

/**
 * What every answer of ApiClient goes to; the sub-interface says how the body is parsed.
 */
public interface ApiCallback {
   void onProgress(long progress);

   /**
    * ApiClient calls onFailure or onSuccess once per request, on the main thread.
    */
   void onFailure(Exception error);

   void onSuccess(Object result);
}
