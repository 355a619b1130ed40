/*
 * Wraps the API's user JSON; getters use optString, so a missing field gives an empty string, and
 * toJson returns the wrapped object itself.
 */
package com.galvera.Galvera.model;

import org.json.JSONObject;

/**
 * A user as the API describes it.
 */
public class User {
   private final JSONObject json;

   public User(JSONObject json) {
      this.json = json;
   }

   public String getId() {
      return this.json.optString("id");
   }

   public String getUsername() {
      return this.json.optString("username");
   }

   public JSONObject toJson() {
      return this.json;
   }
}
