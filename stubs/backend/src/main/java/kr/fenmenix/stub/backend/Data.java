// Stands in for AWS AppSync's data sources in this project: the local backend's in-memory data, seeded from seed.json.
package kr.fenmenix.stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Data {
  public static final class User {
    public int id, deleted, cash, point;
    public Integer sex;
    public String nickname, profileUrl, profileThumbnailUrl, bio, birthYear, authProvider, messageId, homePage, email,
        identityId, refreshToken, createdAt;
    public Map<String, String> accounts = new HashMap<>();
    public Map<Integer, String> personas = new HashMap<>();
    public Set<Integer> items = new HashSet<>();
    public Map<Integer, Boolean> settings = new HashMap<>();
  }

  public static final class Post {
    public int id, userId, viewCount, deleted, postType, exposed;
    public Integer eventId;
    public String title, tags, thumbnailUrl, uuid, createdAt, updatedAt;
    public List<Cut> cuts;
  }

  public static final class Cut {
    public int id, postId, cutOrder;
    public String text, imageUrl, frame, mode, personaId, createdAt, updatedAt;
  }

  public static final class Comment {
    public int id, postId, userId, deleted;
    public Integer parentId;
    public String content, thumbnailUrl, createdAt, updatedAt;
  }

  public static final class Message {
    public int id, userId, category, type, readed, deleted;
    public String body, createdAt, updatedAt;
  }

  public static final class Persona {
    public int id;
    public boolean free;
    public String modelId, name, bio, thumbnailUrl, previewUrl, tagColor, createdAt, updatedAt;
  }

  public static final class Seller {
    public int id;
    public String name;
  }

  public static final class StoreItem {
    public int id, type, price;
    public Integer personaId;
    public Seller seller;
    public String name, thumbnailUrl, content, createdAt, updatedAt;
  }

  public static final class Notice {
    public int id;
    public String title, content, createdAt;
  }

  public static final class Faq {
    public int id;
    public String question, answer;
  }

  public static final class Terms {
    public int id;
    public boolean isOptional;
    public String type, title, content, link, createdAt;
  }

  public static final class Banner {
    public int id;
    public Integer type;
    public String body;
  }

  public static final class Block {
    public int id;
    public Integer type, showOrder;
    public String body;
  }

  public static final class Image {
    public int id;
    public String url, thumbnailUrl;
  }

  /**
   * All state lives in these fields, rebuilt from seed.json by each load and kept only in memory,
   * unlike AppSync's data sources, which keep their writes; s3 stands in for the bucket's objects,
   * keyed by bucket and object key.
   */
  String bucket, png;
  List<User> users;
  List<int[]> follows, postVotes, commentVotes;
  List<Post> posts;
  List<Cut> cuts = new ArrayList<>();
  List<Comment> comments;
  List<Message> messages;
  List<Persona> personas;
  List<StoreItem> storeItems;
  Map<String, Integer> receipts;
  List<Notice> notices;
  List<Faq> faqs;
  List<Terms> terms;
  List<Banner> banners;
  List<Block> blocks;
  List<Image> backgroundImages;
  List<int[]> reports = new ArrayList<>();
  Map<String, byte[]> s3 = new HashMap<>();
  int nextId = 1000;
  transient User viewer;

  /** Reads seed.json: JSON objects under frame/body/content become URL-encoded JSON text, as the app decodes them. */
  static Data load() {
    try (Reader r = new InputStreamReader(Data.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
      JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
      JsonObject named = json.deepCopy(); // the images named inside frame/body/content too, before they become text
      encodeObjects(json);
      Data d = new Gson().fromJson(json, Data.class);
      byte[] png = Base64.getDecoder().decode(d.png);
      storeImages(named, "s3://" + d.bucket + "/", d, png);
      storeImages(named, "http://127.0.0.1:8780/s3/" + d.bucket + "/", d, png); // server background images come as http
      for (Post p : d.posts) {
        p.updatedAt = p.createdAt;
        int n = 0;
        for (Cut c : p.cuts) {
          c.id = 200 + d.cuts.size() + 1;
          c.postId = p.id;
          c.cutOrder = n++;
          c.createdAt = c.updatedAt = p.createdAt;
          d.cuts.add(c);
        }
        p.cuts = null;
      }
      d.users.forEach(u -> u.profileThumbnailUrl = u.profileUrl);
      d.comments.forEach(c -> c.updatedAt = c.createdAt);
      d.messages.forEach(m -> m.updatedAt = m.createdAt);
      d.personas.forEach(p -> p.updatedAt = p.createdAt);
      d.storeItems.forEach(i -> i.updatedAt = i.createdAt);
      return d;
    } catch (Exception e) {
      throw new IllegalStateException("seed.json", e);
    }
  }

  private static void encodeObjects(JsonElement e) {
    if (e.isJsonArray()) e.getAsJsonArray().forEach(Data::encodeObjects);
    if (!e.isJsonObject()) return;
    for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
      if (Set.of("frame", "body", "content").contains(m.getKey()) && m.getValue().isJsonObject()) {
        m.setValue(new JsonPrimitive(encode(m.getValue().toString())));
      } else {
        encodeObjects(m.getValue());
      }
    }
  }

  /** Every s3:// address the seed names is stored as the seed's placeholder picture. */
  private static void storeImages(JsonElement e, String prefix, Data d, byte[] png) {
    if (e.isJsonArray()) e.getAsJsonArray().forEach(x -> storeImages(x, prefix, d, png));
    if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(x -> storeImages(x.getValue(), prefix, d, png));
    if (e.isJsonPrimitive() && e.getAsString().startsWith(prefix)) {
      d.s3.put(d.bucket + "/" + e.getAsString().substring(prefix.length()), png);
    }
  }

  static String encode(String s) {
    return URLEncoder.encode(s, StandardCharsets.UTF_8);
  }

  static String now() {
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    f.setTimeZone(TimeZone.getTimeZone("UTC"));
    return f.format(new java.util.Date());
  }

  static <T> T find(List<T> list, Predicate<T> p) {
    return list.stream().filter(p).findFirst().orElse(null);
  }

  static <T> List<T> where(List<T> list, Predicate<T> p) {
    return list.stream().filter(p).collect(Collectors.toList());
  }

  User user(int id) { return find(users, u -> u.id == id); }
  Post post(int id) { return find(posts, p -> p.id == id); }
  Cut cut(int id) { return find(cuts, c -> c.id == id); }
  Comment comment(int id) { return find(comments, c -> c.id == id); }

  User byIdentity(String identity) {
    return identity == null ? null : find(users, u -> u.deleted == 0 && identity.equals(u.identityId));
  }

  /** Live posts matching p, newest first. */
  List<Post> livePosts(Predicate<Post> p) {
    List<Post> l = where(posts, x -> x.deleted == 0 && p.test(x));
    l.sort(Comparator.comparing((Post x) -> x.createdAt).thenComparing(x -> x.id).reversed());
    return l;
  }

  boolean follows(int follower, int following) {
    return find(follows, f -> f[0] == follower && f[1] == following) != null;
  }

  /** Live users on one side of the follow pairs whose other side is id, latest follow first. */
  List<User> followers(int id, boolean ofId) {
    List<User> l = new ArrayList<>();
    for (int i = follows.size() - 1; i >= 0; i--) {
      int[] f = follows.get(i);
      User u = f[ofId ? 1 : 0] == id ? user(f[ofId ? 0 : 1]) : null;
      if (u != null && u.deleted == 0) l.add(u);
    }
    return l;
  }

  static int voteOf(List<int[]> votes, int user, int id) {
    int[] v = find(votes, x -> x[0] == user && x[1] == id);
    return v == null ? 0 : v[2];
  }

  static int score(List<int[]> votes, int id) {
    return votes.stream().filter(x -> x[1] == id).mapToInt(x -> x[2]).sum();
  }

  /** Sets the user's vote (1, -1, or 0 to take it back) and returns the one it had before. */
  static int vote(List<int[]> votes, int user, int id, int score) {
    int before = voteOf(votes, user, id);
    votes.removeIf(x -> x[0] == user && x[1] == id);
    if (score != 0) votes.add(new int[] {user, id, Integer.signum(score)});
    return before;
  }

  int commentCount(int postId) {
    return where(comments, c -> c.postId == postId && c.deleted == 0).size();
  }

  static Set<String> tags(String tags) {
    Set<String> s = new HashSet<>();
    if (tags != null) for (String t : tags.trim().split("\\s+")) if (!t.isEmpty()) s.add(t.replaceFirst("^#", ""));
    return s;
  }

  static Map<String, Object> page(List<?> all, String nextToken, Integer limit) {
    // The token is a plain row offset in decimal, unlike the opaque string a DynamoDB resolver
    // hands back; a token that is not one to nine digits starts past the end and gives an empty
    // page, and an offset beyond the list is clamped to its size.
    int from = nextToken == null || nextToken.isEmpty() ? 0
        : nextToken.matches("\\d{1,9}") ? Math.min(all.size(), Integer.parseInt(nextToken)) : all.size();
    int lim = limit == null || limit <= 0 ? 20 : limit, to = Math.min(all.size(), from + lim);
    Map<String, Object> m = new LinkedHashMap<>();
    m.put("rows", new ArrayList<>(all.subList(from, to)));
    m.put("nextToken", to - from == lim ? String.valueOf(to) : null); // a full page gives a token, as DynamoDB's Limit does
    m.put("total", all.size());
    return m;
  }

  /** Body of an inbox message sent by the viewer. */
  JsonObject body(String action) {
    JsonObject sender = new JsonObject();
    sender.addProperty("id", viewer.id);
    sender.addProperty("nickname", viewer.nickname);
    sender.addProperty("profileUrl", viewer.profileUrl);
    JsonObject b = new JsonObject();
    b.addProperty("action", action);
    b.add("sender", sender);
    return b;
  }

  static JsonObject ref(Post p) {
    JsonObject o = new JsonObject();
    o.addProperty("id", p.id);
    o.addProperty("title", p.title);
    o.addProperty("thumbnailUrl", p.thumbnailUrl);
    return o;
  }

  static JsonObject ref(Comment c) {
    JsonObject o = new JsonObject();
    o.addProperty("id", c.id);
    o.addProperty("parentId", c.parentId);
    return o;
  }

  /** Puts a message in the recipient's inbox unless it is the viewer, gone, or has turned that type off. */
  void notify(int to, int type, int category, JsonObject body) {
    User u = user(to);
    if (u == null || u.deleted != 0 || to == viewer.id || !u.settings.getOrDefault(type, true)) return;
    Message m = new Message();
    m.id = nextId++;
    m.userId = to;
    m.category = category;
    m.type = type;
    m.body = encode(body.toString());
    m.createdAt = m.updatedAt = now();
    messages.add(m);
  }
}
