/*
 * Holds a signed-in user with the access token and scopes; toJson writes the keys "user",
 * "access_token" and "scopes", and the JSON constructor reads the same keys back.
 */
package com.galvera.Galvera.account;

import com.galvera.Galvera.model.User;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A signed-in user with the access token and scopes of the sign-in.
 */
public final class Account {
   private final User user;
   private final String accessToken;
   /**
    * Raw list: the JSON constructor fills it with strings, while the other constructor keeps the
    * caller's list itself, so later changes to that list show here.
    */
   private final ArrayList scopes;

   public Account(User user, String accessToken, ArrayList scopes) {
      this.user = user;
      this.accessToken = accessToken;
      this.scopes = scopes;
   }

   /**
    * Reads what toJson wrote.
    */
   public Account(JSONObject json) throws JSONException {
      this.user = new User(json.getJSONObject("user"));
      this.accessToken = json.getString("access_token");
      this.scopes = new ArrayList();
      JSONArray list = json.getJSONArray("scopes");
      for(int index = 0; index < list.length(); ++index) {
         this.scopes.add(list.getString(index));
      }
   }

   public User getUser() {
      return this.user;
   }

   public String getAccessToken() {
      return this.accessToken;
   }

   public ArrayList getScopes() {
      return this.scopes;
   }

   public JSONObject toJson() {
      JSONObject json = new JSONObject();
      try {
         json.put("user", this.user.toJson());
         json.put("access_token", this.accessToken);
         json.put("scopes", new JSONArray(this.scopes));
      } catch (JSONException e) {
      }
      // A put that throws is ignored, so the returned object can lack the keys after it.
      return json;
   }
}
