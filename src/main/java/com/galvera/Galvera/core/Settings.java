package com.galvera.Galvera.core;

import java.util.HashMap;

/**
 * Named settings such as the server addresses ("kGalveraAppAPIURLKey" is the API base,
 * "kGalveraAccessTokenURLKey" the token address).
 */
public final class Settings {
   /**
    * One map for the whole process, and a later set replaces the earlier value.
    */
   private static HashMap values = new HashMap();

   public static void set(String key, String value) {
      values.put(key, value);
   }

   /**
    * Null for a key that was never set.
    */
   public static String get(String key) {
      return (String)values.get(key);
   }
}
