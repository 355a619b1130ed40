package com.galvera.Galvera.device;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvera.Galvera.core.AppContext;

import java.util.UUID;

public final class Device {
   /**
    * A stable identifier of this device: made once and kept in the preferences.
    */
   public static synchronized String getId() {
      SharedPreferences prefs = AppContext.get().getSharedPreferences("EpDevicePrefsFile", Context.MODE_PRIVATE);
      String id = prefs.getString("id", null);
      if(id == null) {
         id = UUID.randomUUID().toString();
         // commit writes before returning, and the lock keeps two callers from making different
         // ids.
         prefs.edit().putString("id", id).commit();
      }
      return id;
   }
}
