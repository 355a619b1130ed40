package com.galvera.Galvera.core;

import android.content.Context;

/**
 * The application context that the SDK works in; the app sets it once at start.
 */
public final class AppContext {
   private static Context context;

   public static void set(Context appContext) {
      // Keeps the application context rather than the one passed, so no activity is held.
      context = appContext.getApplicationContext();
   }

   public static Context get() {
      return context;
   }
}
