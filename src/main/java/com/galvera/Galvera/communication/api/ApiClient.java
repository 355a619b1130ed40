/*
 * Builds API addresses and runs each request on a new thread, then hands the parsed body, or the
 * exception, to the callback on the main thread. request resolves the address first, on the
 * caller's thread, so the signed-in token is read when the request is made; send does the HTTP
 * exchange and the parsing.
 */
package com.galvera.Galvera.communication.api;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.galvera.Galvera.account.Account;
import com.galvera.Galvera.account.AccountManager;
import com.galvera.Galvera.core.Settings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends API requests off the main thread and hands the parsed answer to the callback on the main
 * thread.
 */
public final class ApiClient {
   public static String appendPath(String base, String path) {
      return base.endsWith("/") ? base + path : base + "/" + path;
   }

   public static String addQuery(String url, String key, String value) {
      // Key and value are percent-encoded; the first pair starts with "?", later ones with "&", so
      // ("/connect", "a", "x y") gives "/connect?a=x%20y".
      return url + (url.indexOf('?') < 0 ? "?" : "&") + Uri.encode(key) + "=" + Uri.encode(value);
   }

   public static void request(HttpMethod method, String url, JSONObject body, ApiCallback callback) {
      request(method, url, new StringEntity(body.toString(), ContentType.APPLICATION_JSON), callback);
   }

   /**
    * The address of a request: a path goes to the API base; an address that carries no token gets
    * the signed-in one.
    */
   public static String resolve(String url) {
      if(url.startsWith("/")) {
         url = appendPath(Settings.get("kGalveraAppAPIURLKey"), url.substring(1));
      }
      Account account = AccountManager.getAccount();
      // An address that already has "access_token=" keeps its own token; with no account nothing
      // is added.
      if(account != null && url.indexOf("access_token=") < 0) {
         url = addQuery(url, "access_token", account.getAccessToken());
      }
      return url;
   }

   public static void request(final HttpMethod method, String url, final HttpEntity entity, final ApiCallback callback) {
      final String address = resolve(url);
      new Thread(new Runnable() {
         @Override
         public void run() {
            Object result;
            try {
               // The callback's type picks the parser: a JsonArrayCallback gets a JSONArray, every
               // other callback a JSONObject.
               result = send(method, address, entity, callback instanceof JsonArrayCallback);
            } catch (Exception e) {
               // Any failure, from connecting through an HTTP error to bad JSON, reaches onFailure
               // rather than ending the thread.
               result = e;
            }
            final Object answer = result;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
               @Override
               public void run() {
                  if(answer instanceof Exception) {
                     callback.onFailure((Exception)answer);
                  } else {
                     callback.onSuccess(answer);
                  }
               }
            });
         }
      }).start();
   }

   private static Object send(HttpMethod method, String address, HttpEntity entity, boolean array) throws Exception {
      HttpURLConnection connection = (HttpURLConnection)new URL(address).openConnection();
      connection.setRequestMethod(method.name());
      if(entity != null) {
         connection.setDoOutput(true);
         if(entity.getContentType() != null) {
            connection.setRequestProperty("Content-Type", entity.getContentType().getValue());
         }
         OutputStream out = connection.getOutputStream();
         entity.writeTo(out);
         out.close();
      }
      int status = connection.getResponseCode();
      // Statuses 400 and above fail with the status, method and address, and their body is never
      // read.
      if(status >= 400) {
         throw new IOException("HTTP " + status + " for " + method + " " + address);
      }
      InputStream in = connection.getInputStream();
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      for(int count; (count = in.read(buffer)) > 0; ) {
         body.write(buffer, 0, count);
      }
      in.close();
      String text = body.toString("UTF-8");
      return array ? new JSONArray(text) : new JSONObject(text);
   }
}
