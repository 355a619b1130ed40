package com.galvera.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the Galvera API server (a sign-in service, not rebuilt): a small HTTP server on this
 * machine with in-memory users, tokens, device verifications and connections. It answers the
 * password token grant, /me, /me/connections, /users, verified, connect/verify/reset, and the
 * pages of the SDK's screens (oauth/authorize, connect). Users come from addUser.
 */
public final class GalveraServer {
   private static final String SCOPE = "read,write";

   private final HttpServer server;
   private final Map<String, String> passwords = new HashMap<String, String>();
   private final Map<String, JSONObject> users = new HashMap<String, JSONObject>();
   private final Map<String, String> tokens = new HashMap<String, String>();
   private final Map<String, String> devices = new HashMap<String, String>();
   private final Map<String, List<String>> connections = new HashMap<String, List<String>>();

   /** Starts the server on 127.0.0.1; port 0 takes a free one. */
   public GalveraServer(int port) throws IOException {
      server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
      server.createContext("/", this::handle);
      server.start();
   }

   /** What the "kGalveraAppAPIURLKey" setting points at; the token address is oauth/token below it. */
   public String getBaseUrl() {
      return "http://127.0.0.1:" + server.getAddress().getPort();
   }

   public void stop() {
      server.stop(0);
   }

   public synchronized void addUser(String username, String password) {
      passwords.put(username, password);
      users.put(username, new JSONObject(Map.of("id", String.valueOf(users.size() + 1), "username", username)));
      connections.put(username, new ArrayList<String>());
   }

   private synchronized void handle(HttpExchange exchange) throws IOException {
      try {
         String path = exchange.getRequestURI().getPath();
         Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
         String body = read(exchange.getRequestBody());
         boolean post = exchange.getRequestMethod().equals("POST");
         Map<String, String> form = post && !body.startsWith("{") ? parse(body) : query;
         String user = tokens.get(form.get("access_token"));
         switch((post ? "POST " : "GET ") + path) {
         case "POST /oauth/token":
            JSONObject grant = new JSONObject(body);
            String name = grant.optString("username");
            if(!grant.optString("grant_type").equals("password") || !grant.optString("password").equals(passwords.get(name))) {
               send(exchange, 401, "{\"error\":\"invalid_grant\"}");
               return;
            }
            send(exchange, 200, token(name).toString());
            return;
         case "GET /me":
         case "GET /me/connections":
            if(user == null) {
               send(exchange, 401, "{\"error\":\"invalid_token\"}");
               return;
            }
            JSONArray list = new JSONArray();
            for(String service : connections.get(user)) {
               list.put(new JSONObject(Map.of("service", service)));
            }
            send(exchange, 200, path.equals("/me") ? users.get(user).toString() : list.toString());
            return;
         case "POST /users":
            String created = "user-" + (users.size() + 1);
            addUser(created, UUID.randomUUID().toString());
            devices.put(new JSONObject(body).getString("identifier"), created);
            send(exchange, 200, users.get(created).toString());
            return;
         case "GET /verified":
            String owner = devices.get(query.get("identifier"));
            send(exchange, 200, owner == null ? "{\"verified\":false}" : token(owner).put("verified", true).toString());
            return;
         case "GET /connect/verify/reset":
            devices.remove(query.get("identifier"));
            send(exchange, 200, "{}");
            return;
         case "GET /oauth/authorize":
            page(exchange, "Sign in", "/oauth/authorize", form, "<input name=\"username\"><input name=\"password\" type=\"password\">");
            return;
         case "POST /oauth/authorize":
            String login = form.get("username");
            boolean valid = login != null && form.get("password").equals(passwords.get(login));
            JSONObject answer = valid ? token(login) : null;
            redirect(exchange, form.get("redirect_uri") + (valid ? "#access_token=" + answer.getString("access_token") + "&scope=" + encode(SCOPE) : "?error=access_denied"));
            return;
         case "GET /connect":
            page(exchange, "Connect " + form.get("service"), "/connect", form, "");
            return;
         case "POST /connect":
            if(user != null) {
               connections.get(user).add(form.get("service"));
            }
            redirect(exchange, form.get("redirect_uri") + (user != null ? "?service=" + encode(form.get("service")) : "?error=unauthorized"));
            return;
         default:
            send(exchange, 404, "{\"error\":\"not_found\"}");
         }
      } catch (Exception e) {
         send(exchange, 400, JSONObject.quote(String.valueOf(e)));
      }
   }

   private JSONObject token(String user) throws Exception {
      String token = UUID.randomUUID().toString();
      tokens.put(token, user);
      return new JSONObject().put("access_token", token).put("scope", SCOPE);
   }

   /** A form page that posts its parameters (and the given inputs) back to the same path. */
   private void page(HttpExchange exchange, String title, String action, Map<String, String> parameters, String inputs) throws IOException {
      StringBuilder html = new StringBuilder("<html><body><h1>" + escape(title) + "</h1><form method=\"post\" action=\"" + action + "\">");
      for(Map.Entry<String, String> entry : parameters.entrySet()) {
         html.append("<input type=\"hidden\" name=\"" + escape(entry.getKey()) + "\" value=\"" + escape(entry.getValue()) + "\">");
      }
      html.append(inputs).append("<button>" + escape(title) + "</button></form></body></html>");
      exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
      send(exchange, 200, html.toString());
   }

   private static void redirect(HttpExchange exchange, String location) throws IOException {
      exchange.getResponseHeaders().set("Location", location);
      send(exchange, 302, "");
   }

   private static void send(HttpExchange exchange, int status, String text) throws IOException {
      byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
      OutputStream out = exchange.getResponseBody();
      out.write(bytes);
      out.close();
   }

   private static String read(InputStream in) throws IOException {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      in.transferTo(out);
      return out.toString(StandardCharsets.UTF_8);
   }

   private static Map<String, String> parse(String encoded) {
      Map<String, String> values = new HashMap<String, String>();
      for(String pair : encoded == null ? new String[0] : encoded.split("&")) {
         int split = pair.indexOf('=');
         values.put(URLDecoder.decode(split < 0 ? pair : pair.substring(0, split), StandardCharsets.UTF_8),
            split < 0 ? "" : URLDecoder.decode(pair.substring(split + 1), StandardCharsets.UTF_8));
      }
      return values;
   }

   private static String encode(String value) {
      return URLEncoder.encode(value, StandardCharsets.UTF_8);
   }

   private static String escape(String text) {
      return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
   }
}
