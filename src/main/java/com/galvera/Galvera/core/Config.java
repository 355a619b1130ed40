package com.galvera.Galvera.core;

/**
 * The app's client credentials, set by the app before any sign-in.
 */
public final class Config {
   /**
    * Null until the app assigns it.
    */
   public static String clientId;
   public static String clientSecret;
   public static String redirectUri = "x-galvera://auth";
}
