// Stands in for AWS AppSync, the REST sign-in API, S3 and the drawing engine's server in this project: one local server on 127.0.0.1.
package kr.fenmenix.stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kr.fenmenix.stub.backend.Data.User;

/**
 * POST /graphql answers the app's AppSync operations; POST …/v1/auth/{signin,signup,refreshtoken,signout,deleteuser}
 * is the sign-in API; PUT/GET /s3/{bucket}/{key} (or path style /{bucket}/{key}) is S3. The caller is the user whose
 * identity id comes in the {@value #IDENTITY_HEADER} header (or as the access key of a signed request).
 */
public final class Backend {
  public static final String IDENTITY_HEADER = "x-stub-identity";
  private static final Pattern CREDENTIAL = Pattern.compile("Credential=([^/,\\s]+)/");

  private final Api api = new Api();
  private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
    Thread t = new Thread(r, "backend");
    t.setDaemon(true);
    return t;
  });
  private final HttpServer server;
  private final AtomicInteger busy = new AtomicInteger();
  private volatile long lastAnswer;

  private Backend(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
    server.createContext("/", this::handle);
    server.setExecutor(pool);
    server.start();
  }

  /** Starts the backend on 127.0.0.1; port 0 takes any free port. */
  public static Backend start(int port) {
    try {
      return new Backend(port);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public int port() {
    return server.getAddress().getPort();
  }

  public void stop() {
    server.stop(0);
    pool.shutdownNow();
  }

  /** For tests: runs one GraphQL query as the user of the identity id (null: a guest) and returns the JSON answer. */
  public String graphql(String query, String identity) {
    return api.execute(Api.GSON.toJson(Api.map("query", query)), identity);
  }

  /** For hosts: no request is being answered, and none was for the last ms milliseconds. */
  public boolean quietFor(long ms) {
    return busy.get() == 0 && System.currentTimeMillis() - lastAnswer >= ms;
  }

  /** For tests: the reports sent, each {user id, category, post id, comment id (0: none)}. */
  public java.util.List<int[]> reports() {
    return api.d.reports;
  }

  /** For tests: adds a character like the seed's Coco under the id, owned by the user of ownerId. */
  public void addPersona(int id, int ownerId) {
    Data.Persona p = Api.GSON.fromJson(Api.GSON.toJson(api.d.personas.get(1)), Data.Persona.class);
    p.id = id;
    p.modelId = p.name = "m-" + id;
    api.d.personas.add(p);
    api.d.user(ownerId).personas.put(id, Data.now());
  }

  /** Drops every change and reloads the seed. */
  public void reset() {
    api.reset();
  }

  public static void main(String[] args) {
    Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8780);
    System.out.println("backend listening on 127.0.0.1:" + b.port());
  }

  private void handle(HttpExchange x) throws IOException {
    busy.incrementAndGet();
    try {
      String path = x.getRequestURI().getPath().replaceAll("/+", "/"), method = x.getRequestMethod();
      byte[] in = x.getRequestBody().readAllBytes();
      String body = new String(in, StandardCharsets.UTF_8);
      int auth = path.indexOf("/v1/auth/");
      if (path.equals("/graphql") && method.equals("POST")) {
        reply(x, 200, api.execute(body, identity(x)));
      } else if (path.equals("/__reset") && method.equals("POST")) {
        reset();
        reply(x, 200, "{}");
      } else if (path.startsWith("/engine/") && method.equals("GET")) {
        engine(x, path);
      } else if (path.equals("/naver/v1/nid/me") && method.equals("GET")) {
        synchronized (api) {
          naverProfile(x);
        }
      } else if (auth >= 0 && method.equals("POST")) {
        synchronized (api) {
          auth(x, path.substring(auth + 9), body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject());
        }
      } else {
        s3(x, method, path.startsWith("/s3/") ? path.substring(4) : path.substring(1), in);
      }
    } catch (RuntimeException e) {
      reply(x, 500, Api.GSON.toJson(Api.map("message", String.valueOf(e))));
    } finally {
      x.close();
      lastAnswer = System.currentTimeMillis();
      busy.decrementAndGet();
    }
  }

  private static String identity(HttpExchange x) {
    String id = x.getRequestHeaders().getFirst(IDENTITY_HEADER), auth = x.getRequestHeaders().getFirst("Authorization");
    Matcher m = auth == null ? null : CREDENTIAL.matcher(auth);
    // The access key of a signed request's Credential field is taken as the identity id, and the
    // signature is never checked, unlike AWS, which verifies Signature Version 4 and maps the key
    // to its own identity.
    return id != null && !id.isEmpty() ? id : m != null && m.find() ? m.group(1) : null;
  }

  private void auth(HttpExchange x, String op, JsonObject b) throws IOException {
    Data d = api.d;
    User u;
    switch (op) {
      case "signin":
        u = account(d, b);
        if (u == null) reply(x, 401, "{\"message\":\"Unauthorized\"}"); else signedIn(x, u);
        break;
      case "signup":
        String provider = string(b, "authProvider"), key = key(b);
        if (provider == null || key == null) {
          reply(x, 400, "{\"message\":\"authProvider and authInfo are required\"}");
        } else if (account(d, b) != null) {
          reply(x, 409, "{\"message\":\"account exists\"}");
        } else {
          u = new User();
          u.id = d.nextId++;
          u.nickname = string(b, "nickname");
          u.profileUrl = u.profileThumbnailUrl = string(b, "profileUrl");
          u.email = string(b, "email");
          u.birthYear = string(b, "birthYear");
          u.sex = b.has("sex") && !b.get("sex").isJsonNull() ? b.get("sex").getAsInt() : null;
          u.authProvider = provider;
          u.identityId = "ap-northeast-2:" + UUID.randomUUID();
          u.accounts.put(provider, key);
          u.createdAt = Data.now();
          d.users.add(u);
          signedIn(x, u);
        }
        break;
      case "refreshtoken":
        String token = string(b, "refreshToken");
        u = token == null ? null : Data.find(d.users, v -> v.deleted == 0 && token.equals(v.refreshToken));
        if (u == null) reply(x, 401, "{\"message\":\"Unauthorized\"}"); else signedIn(x, u);
        break;
      case "signout":
      case "deleteuser":
        u = d.byIdentity(identity(x));
        if (u == null) {
          reply(x, 403, "{\"message\":\"Forbidden\"}");
        } else {
          u.refreshToken = null;
          if (op.equals("deleteuser")) u.deleted = 1;
          reply(x, 200, "{}");
        }
        break;
      default:
        reply(x, 404, "{\"message\":\"Not Found\"}");
    }
  }

  private static String string(JsonObject o, String k) {
    JsonElement e = o.get(k);
    return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
  }

  /** The value by which a provider knows the account: Facebook's userID, else the access or id token. */
  private static String key(JsonObject b) {
    JsonObject info = b.has("authInfo") && b.get("authInfo").isJsonObject() ? b.getAsJsonObject("authInfo") : new JsonObject();
    for (String k : new String[] {"userID", "access_token", "id_token", "accessToken"}) {
      if (string(info, k) != null) return string(info, k);
    }
    return null;
  }

  /** The live user whose account with authProvider matches any value of authInfo. */
  private static User account(Data d, JsonObject b) {
    String provider = string(b, "authProvider");
    JsonObject info = b.has("authInfo") && b.get("authInfo").isJsonObject() ? b.getAsJsonObject("authInfo") : new JsonObject();
    return provider == null ? null : Data.find(d.users, u -> u.deleted == 0 && u.accounts.containsKey(provider)
        && info.entrySet().stream().anyMatch(e -> u.accounts.get(provider).equals(string(info, e.getKey()))));
  }

  private static void signedIn(HttpExchange x, User u) throws IOException {
    u.refreshToken = "stub-refresh-" + UUID.randomUUID();
    reply(x, 200, Api.GSON.toJson(Api.map("user", Api.map("id", u.id),
        "token", Api.map("Token", "stub-token-" + UUID.randomUUID(), "IdentityId", u.identityId),
        "refreshToken", u.refreshToken)));
  }

  /** aws-chunked body: "hex-size;chunk-signature=...\r\n" data "\r\n", until a chunk of size 0. */
  static byte[] dechunk(byte[] in) {
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    int i = 0;
    while (i < in.length) {
      int eol = i;
      while (eol + 1 < in.length && !(in[eol] == '\r' && in[eol + 1] == '\n')) eol++;
      String head = new String(in, i, eol - i, java.nio.charset.StandardCharsets.US_ASCII);
      int size = Integer.parseInt(head.split(";")[0].trim(), 16);
      if (size == 0) break;
      // Each chunk's signature is skipped, where S3 verifies it for
      // STREAMING-AWS4-HMAC-SHA256-PAYLOAD bodies.
      out.write(in, eol + 2, size);
      i = eol + 2 + size + 2;
    }
    return out.toByteArray();
  }

  private void s3(HttpExchange x, String method, String key, byte[] in) throws IOException {
    byte[] bytes;
    if (method.equals("PUT")) {
      String sha = x.getRequestHeaders().getFirst("x-amz-content-sha256");
      if (sha != null && sha.startsWith("STREAMING-")) in = dechunk(in);
      synchronized (api) {
        api.d.s3.put(key, in);
      }
      // No ETag header is sent, unlike S3's PutObject.
      reply(x, 200, "");
      return;
    }
    String query = x.getRequestURI().getRawQuery();
    // Only a parameter named exactly Expires, in epoch seconds as in Signature Version 2 presigned
    // URLs, is checked; the X-Amz-Expires of a Version 4 URL does not match, so such URLs never
    // expire here, unlike S3, and their signature is not checked.
    Matcher m = query == null ? null : Pattern.compile("(?:^|&)Expires=(\\d+)").matcher(query);
    if (m != null && m.find() && Long.parseLong(m.group(1)) * 1000 < System.currentTimeMillis()) {
      reply(x, 403, "<Error><Code>AccessDenied</Code><Message>Request has expired</Message></Error>");
      return;
    }
    synchronized (api) {
      bytes = api.d.s3.get(key);
    }
    if (bytes == null) {
      reply(x, 404, "<Error><Code>NoSuchKey</Code></Error>");
      return;
    }
    // The type is guessed from the key's name; S3 returns the Content-Type stored with the object
    // at upload, which this stub drops.
    String type = URLConnection.guessContentTypeFromName(key);
    x.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
    x.sendResponseHeaders(200, method.equals("HEAD") ? -1 : bytes.length);
    if (!method.equals("HEAD")) x.getResponseBody().write(bytes);
  }

  /** Naver's profile API (GET /naver/v1/nid/me): the user whose Naver account is the bearer token, else 401. */
  private void naverProfile(HttpExchange x) throws IOException {
    String auth = x.getRequestHeaders().getFirst("Authorization"), token = auth == null ? "" : auth.replaceFirst("^Bearer ", "");
    // A token passes whenever it equals a stored Naver account value, with no check of expiry or
    // validity as Naver's API makes.
    User u = Data.find(api.d.users, v -> v.deleted == 0 && token.equals(v.accounts.get("naver")));
    if (u == null) {
      reply(x, 401, "{\"resultcode\":\"024\",\"message\":\"Authentication failed\"}");
      return;
    }
    String gender = u.sex == null ? "U" : u.sex == 0 ? "M" : u.sex == 1 ? "F" : "U";
    reply(x, 200, Api.GSON.toJson(Api.map("resultcode", "00", "message", "success", "response", Api.map("id", String.valueOf(u.id),
        "nickname", u.nickname, "email", u.email, "gender", gender, "birthyear", u.birthYear, "profile_image", u.profileUrl))));
  }

  /** The drawing engine's server: GET /engine/… serves the files under resources/engine (the page, version.json, persona thumbnails). */
  private static void engine(HttpExchange x, String path) throws IOException {
    byte[] bytes;
    try (java.io.InputStream in = Backend.class.getResourceAsStream(path)) {
      if (in == null) {
        reply(x, 404, "{\"message\":\"Not Found\"}");
        return;
      }
      bytes = in.readAllBytes();
    }
    String type = URLConnection.guessContentTypeFromName(path);
    x.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
    x.sendResponseHeaders(200, bytes.length);
    x.getResponseBody().write(bytes);
  }

  private static void reply(HttpExchange x, int code, String body) throws IOException {
    byte[] b = body.getBytes(StandardCharsets.UTF_8);
    x.getResponseHeaders().set("Content-Type", body.startsWith("<") ? "application/xml" : "application/json; charset=utf-8");
    x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
    x.getResponseBody().write(b);
  }
}
