package com.galvera.Galvera.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvera.Galvera.communication.api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A screen of the SDK: the service's page in a web view. When the page leads to the redirect_uri
 * extra the screen ends with 2 and the redirect's parameters as JSON in the "data" extra (1 if
 * they hold an error); 1 on an error page, 0 when backed out.
 */
public class WebScreenActivity extends Activity {
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle extras = getIntent().getExtras();
      // Only addresses starting with this end the screen. valueOf throws if the "screen" extra is
      // missing or unknown.
      final String redirectUri = extras.getString("redirect_uri");
      String url = "/" + Screen.valueOf(extras.getString("screen")).path;
      // Every other string extra, redirect_uri included, goes into the page's query. The int
      // "listener" extra does not.
      for(String key : extras.keySet()) {
         if(extras.get(key) instanceof String && !key.equals("screen")) {
            url = ApiClient.addQuery(url, key, extras.getString(key));
         }
      }
      // Adds the API base, and the access token when signed in.
      url = ApiClient.resolve(url);

      WebView view = new WebView(this);
      view.setWebViewClient(new WebViewClient() {
         @Override
         public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if(!url.startsWith(redirectUri)) {
               return false;
            }
            // Fragment parameters become query ones: "r#a=1" gives "r?a=1", and "r?b=2#a=1" gives
            // "r?b=2&a=1".
            Uri redirect = Uri.parse(url.replace('#', url.indexOf('?') < 0 ? '?' : '&'));
            JSONObject data = new JSONObject();
            try {
               for(String name : redirect.getQueryParameterNames()) {
                  data.put(name, redirect.getQueryParameter(name));
               }
            } catch (JSONException e) {
            }
            // An "error" parameter ends the screen with 1, otherwise 2. The parameters go as one
            // JSON string.
            end(data.has("error") ? 1 : 2, data.toString());
            // True keeps the web view from loading the redirect address itself.
            return true;
         }

         @Override
         public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            end(1, null);
         }
      });
      setContentView(view);
      view.loadUrl(url);
   }

   @Override
   public void onBackPressed() {
      end(0, null);
   }

   private void end(int resultCode, String data) {
      Intent result = new Intent();
      if(data != null) {
         result.putExtra("data", data);
      }
      setResult(resultCode, result);
      finish();
      // Hands the result straight to the listener the screen was opened with.
      Navigator.finished(getIntent().getIntExtra("listener", 0), resultCode, result);
   }
}
