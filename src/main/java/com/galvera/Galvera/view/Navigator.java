/*
 * Starts each screen with an id in its "listener" extra and keeps the listener under that id;
 * WebScreenActivity hands the id back through finished, which removes the listener before calling
 * it, so each listener gets at most one result.
 */
package com.galvera.Galvera.view;

import android.content.Intent;

import com.galvera.Galvera.communication.ActivityResultListener;
import com.galvera.Galvera.core.AppContext;

import java.util.HashMap;

/**
 * Opens the SDK's screens and hands each screen's result to the listener it was opened with.
 */
public final class Navigator {
   private static HashMap listeners = new HashMap();
   private static int lastId;

   public static Intent createIntent(Screen screen) {
      Intent intent = new Intent(AppContext.get(), WebScreenActivity.class);
      intent.putExtra("screen", screen.name());
      return intent;
   }

   public static synchronized void open(Intent intent, ActivityResultListener listener) {
      // Ids start at 1, so the 0 that a missing extra reads as never matches a listener.
      listeners.put(++lastId, listener);
      intent.putExtra("listener", lastId);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      AppContext.get().startActivity(intent);
   }

   static void finished(int id, int resultCode, Intent data) {
      ActivityResultListener listener;
      synchronized(Navigator.class) {
         listener = (ActivityResultListener)listeners.remove(id);
      }
      if(listener != null) {
         listener.onResult(resultCode, data, data.getExtras());
      }
   }
}
