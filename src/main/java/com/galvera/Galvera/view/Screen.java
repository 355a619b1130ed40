package com.galvera.Galvera.view;

/**
 * The SDK's screens, each a web view of a page under the API base.
 */
public enum Screen {
   AUTH("oauth/authorize"),
   ADD_CONNECTION("connect");

   /**
    * A relative path. WebScreenActivity puts "/" before it, so it resolves under the API base.
    */
   final String path;

   Screen(String path) {
      this.path = path;
   }
}
