/*
 * Holds one current Account in static state, restores it from private SharedPreferences as JSON,
 * and writes it back after each change. Login is asynchronous and has three entry points. login
 * opens the auth screen, requestLogin asks the API whether the device identifier is verified, and
 * loginWithPassword posts a password grant. Result callbacks report back through setAccount or
 * notifyListeners, which reach the registered LoginListeners. connectService first checks for an
 * account and chains onto login when there is none, and logout notifies its own listener list.
 */
package com.galvera.Galvera.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.CookieManager;

import java.util.ArrayList;
import java.util.ListIterator;

import org.apache.http.HttpEntity;
import org.json.JSONException;
import org.json.JSONObject;

import com.galvera.Galvera.communication.api.ApiClient;
import com.galvera.Galvera.communication.api.HttpMethod;
import com.galvera.Galvera.core.AppContext;
import com.galvera.Galvera.core.Config;
import com.galvera.Galvera.core.Settings;
import com.galvera.Galvera.device.Device;
import com.galvera.Galvera.view.Navigator;
import com.galvera.Galvera.view.Screen;

public final class AccountManager {
   /**
    * Both lists are static and unbounded, and add does not check for duplicates, so a listener
    * added twice is notified twice.
    */
   private static ArrayList loginListeners = new ArrayList();
   private static ArrayList logoutListeners = new ArrayList();
   /**
    * Null means logged out; isLoggedIn, login and requestLogin all test this field.
    */
   static Account currentAccount;

   public static void restoreAccount() {
      SharedPreferences prefs = AppContext.get().getSharedPreferences("EpAccountPrefsFile", Context.MODE_PRIVATE);
      // The default "" is returned when nothing was saved, and persistAccount also writes "" when
      // logged out, so both cases skip restoring.
      String data = prefs.getString("data", "");
      if(data != null && data.length() != 0) {
         try {
            JSONObject json = new JSONObject(data);
            currentAccount = new Account(json);
            // A restore counts as a login: pending login listeners get onLogin with the restored
            // account.
            notifyListeners(null);
         } catch (JSONException e) {
            // Unparseable saved JSON leaves the app logged out, and the stored value stays until
            // the next persistAccount overwrites it.
            currentAccount = null;
         }
      }
   }

   public static void setAccount(Account account) {
      // Listeners are told first; persistAccount then saves whatever currentAccount holds at that
      // moment, which a listener may already have changed.
      currentAccount = account;
      notifyListeners(null);
      persistAccount();
   }

   public static void addLoginListener(LoginListener listener) {
      loginListeners.add(listener);
   }

   public static void addLogoutListener(LogoutListener listener) {
      logoutListeners.add(listener);
   }

   public static void connectService(String service, ConnectionListener listener) {
      if(!isLoggedIn()) {
         // The connections request goes out once the login has ended (ConnectionLoginListener).
         login(new ConnectionLoginListener(service, listener));
      } else {
         // ConnectionsCallback scans the returned list for the service and either reports it
         // connected or opens the add-connection screen.
         ApiClient.request(HttpMethod.GET, "/me/connections", (HttpEntity)null, new ConnectionsCallback(service, listener));
      }
   }

   static void loginWithPassword(String username, String password) {
      JSONObject body = new JSONObject();
      try {
         // Fields of an OAuth-style password grant, posted as JSON to the token URL configured in
         // Settings.
         body.put("grant_type", "password");
         body.put("username", username);
         body.put("password", password);
         body.put("client_id", Config.clientId);
         body.put("client_secret", Config.clientSecret);
      } catch (JSONException e) {
      }
      // Nothing is added to loginListeners here, so only listeners registered beforehand hear the
      // outcome from PasswordLoginCallback.
      ApiClient.request(HttpMethod.POST, Settings.get("kGalveraAccessTokenURLKey"), body, new PasswordLoginCallback());
   }

   private static void fetchVerifiedUser(String identifier, boolean createUser) {
      String url = ApiClient.addQuery(ApiClient.appendPath(Settings.get("kGalveraAppAPIURLKey"), "verified"), "identifier", identifier);
      // The flag and identifier travel with the callback, because this method returns before the
      // response arrives.
      ApiClient.request(HttpMethod.GET, url, (HttpEntity)null, new FetchVerifiedCallback(createUser, identifier));
   }

   public static void requestLogin(boolean createUser, LoginListener listener) {
      if(currentAccount != null) {
         // When already logged in, the listener is called at once and never stored, so its boolean
         // result is ignored.
         listener.onLogin(currentAccount);
      } else {
         addLoginListener(listener);
         fetchVerifiedUser(Device.getId(), createUser);
      }
   }

   public static Account getAccount() {
      return currentAccount;
   }

   public static void removeLoginListener(LoginListener listener) {
      loginListeners.remove(listener);
   }

   public static void removeLogoutListener(LogoutListener listener) {
      logoutListeners.remove(listener);
   }

   // Listeners that return true are removed after being notified.
   static void notifyListeners(Exception error) {
      synchronized(loginListeners) {
         ListIterator iterator = loginListeners.listIterator();

         while(iterator.hasNext()) {
            LoginListener listener = (LoginListener)iterator.next();
            // With an error only onError is called; otherwise onLogin receives currentAccount,
            // which may still be null.
            if(error != null) {
               if(listener.onError(error)) {
                  // Removal goes through the iterator; a listener must not call add or remove on
                  // this list from inside its callback, or the iterator throws
                  // ConcurrentModificationException.
                  iterator.remove();
               }
               continue;
            }
            if(listener.onLogin(currentAccount)) {
               iterator.remove();
            }
         }
      }
   }

   static void fetchVerifiedUser(String identifier) {
      // Package-level shortcut that never asks for the user to be created.
      fetchVerifiedUser(identifier, false);
   }

   public static void login(LoginListener listener) {
      if(currentAccount != null) {
         listener.onLogin(currentAccount);
      } else {
         addLoginListener(listener);
         // The auth screen receives the client credentials and redirect URI as extras;
         // AuthResultListener turns its result into login events.
         Intent intent = Navigator.createIntent(Screen.AUTH);
         intent.putExtra("client_secret", Config.clientSecret);
         intent.putExtra("client_id", Config.clientId);
         intent.putExtra("redirect_uri", Config.redirectUri);
         Navigator.open(intent, new AuthResultListener());
      }
   }

   static void createUser(String identifier) {
      JSONObject body = new JSONObject();
      try {
         body.put("identifier", identifier);
      } catch (JSONException e) {
      }
      // Posts {"identifier": id} to /users and hands the same identifier to CreateUserCallback.
      ApiClient.request(HttpMethod.POST, "/users", body, new CreateUserCallback(identifier));
   }

   public static boolean isLoggedIn() {
      return currentAccount != null;
   }

   public static void logout() {
      // The old account is kept so logout listeners can still see which account was logged out.
      Account previousAccount = currentAccount;
      currentAccount = null;
      // With currentAccount null this writes "", which restoreAccount treats as no saved account.
      persistAccount();
      // Clears every cookie in the WebView cookie store, not just this service's.
      CookieManager.getInstance().removeAllCookie();
      synchronized(logoutListeners) {
         ListIterator iterator = logoutListeners.listIterator();

         while(iterator.hasNext()) {
            // Logout runs even when nobody was logged in, and then passes null; only listeners
            // returning true are dropped.
            if(((LogoutListener)iterator.next()).onLogout(previousAccount)) {
               iterator.remove();
            }
         }

      }
   }

   public static void resetVerification() {
      String identifier = Device.getId();
      // Same URL shape as checkVerified but on the connect/verify/reset path; no listener is
      // registered for the reply.
      String url = ApiClient.addQuery(ApiClient.appendPath(Settings.get("kGalveraAppAPIURLKey"), "connect/verify/reset"), "identifier", identifier);
      ApiClient.request(HttpMethod.GET, url, (HttpEntity)null, new ResetVerificationCallback());
   }

   public static void checkVerified() {
      String identifier = Device.getId();
      String url = ApiClient.addQuery(ApiClient.appendPath(Settings.get("kGalveraAppAPIURLKey"), "verified"), "identifier", identifier);
      // The same /verified lookup that fetchVerifiedUser makes for this device, but answered by
      // CheckVerifiedCallback.
      ApiClient.request(HttpMethod.GET, url, (HttpEntity)null, new CheckVerifiedCallback());
   }

   public static void persistAccount() {
      String data = "";
      if(isLoggedIn()) {
         // This JSON is what restoreAccount later passes to new Account(json).
         data = currentAccount.toJson().toString();
      }

      SharedPreferences prefs = AppContext.get().getSharedPreferences("EpAccountPrefsFile", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString("data", data);
      // commit writes synchronously and blocks the calling thread until the file is saved.
      editor.commit();
   }
}
