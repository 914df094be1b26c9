// Stands in for AWS AppSync's resolvers in this project: answers the app's GraphQL operations from the in-memory data.
package kr.fenmenix.stub.backend;

import static java.util.stream.Collectors.toList;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import graphql.ExecutionInput;
import graphql.GraphQL;
import graphql.language.StringValue;
import graphql.schema.Coercing;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLScalarType;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;
import kr.fenmenix.stub.backend.Data.Comment;
import kr.fenmenix.stub.backend.Data.Cut;
import kr.fenmenix.stub.backend.Data.Message;
import kr.fenmenix.stub.backend.Data.Persona;
import kr.fenmenix.stub.backend.Data.Post;
import kr.fenmenix.stub.backend.Data.StoreItem;
import kr.fenmenix.stub.backend.Data.Terms;
import kr.fenmenix.stub.backend.Data.User;

final class Api {
  static final Gson GSON = new GsonBuilder().serializeNulls().create();
  /** Inbox setting types: NotificationType Follow … System, and Upload. */
  static final int[] SETTING_TYPES = {0, 1, 2, 3, 4, 5, 6, 7, 8, 100};

  Data d = Data.load();
  private final GraphQL graphql;

  @SuppressWarnings({"rawtypes", "deprecation"})
  Api() {
    // In this stub, AWSDateTime turns any value into its string form without checking its format.
    // AppSync's own AWSDateTime scalar accepts only ISO 8601 extended date-time strings and
    // rejects any other input with a validation error. Here a literal that is not a string fails
    // on the StringValue cast instead.
    GraphQLScalarType date = GraphQLScalarType.newScalar().name("AWSDateTime").coercing(new Coercing<Object, Object>() {
      @Override public Object serialize(Object o) { return o.toString(); }
      @Override public Object parseValue(Object o) { return o.toString(); }
      @Override public Object parseLiteral(Object o) { return ((StringValue) o).getValue(); }
    }).build();
    Map<String, DataFetcher> q = new HashMap<>(), m = new HashMap<>();
    queries(q);
    mutations(m);
    m.replaceAll((name, f) -> e -> {
      if (d.viewer == null && !name.equals("incrementPostViewCount") && !name.equals("sendFeedExposed")) {
        throw new IllegalStateException("Unauthorized: a guest may only read and be counted");
      }
      return f.get(e);
    });
    RuntimeWiring w = RuntimeWiring.newRuntimeWiring().scalar(date)
        .type("Query", b -> b.dataFetchers(q))
        .type("Mutation", b -> b.dataFetchers(m))
        .type("User", b -> b
            .dataFetcher("follower", e -> d.viewer != null && d.follows(((User) e.getSource()).id, d.viewer.id))
            .dataFetcher("following", e -> d.viewer != null && d.follows(d.viewer.id, ((User) e.getSource()).id))
            .dataFetcher("postCount", e -> d.livePosts(p -> p.userId == ((User) e.getSource()).id).size()))
        .type("Post", b -> b
            .dataFetcher("user", e -> d.user(((Post) e.getSource()).userId))
            .dataFetcher("voteState", e -> d.viewer == null ? 0 : Data.voteOf(d.postVotes, d.viewer.id, ((Post) e.getSource()).id))
            .dataFetcher("voteScore", e -> Data.score(d.postVotes, ((Post) e.getSource()).id))
            .dataFetcher("commentCount", e -> d.commentCount(((Post) e.getSource()).id)))
        .type("Comment", b -> b
            .dataFetcher("user", e -> d.user(((Comment) e.getSource()).userId))
            .dataFetcher("voteState", e -> d.viewer == null ? 0 : Data.voteOf(d.commentVotes, d.viewer.id, ((Comment) e.getSource()).id))
            .dataFetcher("voteScore", e -> Data.score(d.commentVotes, ((Comment) e.getSource()).id))
            .dataFetcher("replyCount", e -> Data.where(d.comments,
                c -> Objects.equals(c.parentId, ((Comment) e.getSource()).id) && c.deleted == 0).size())
            .dataFetcher("isReply", e -> ((Comment) e.getSource()).parentId != null))
        .type("Persona", b -> b
            .dataFetcher("purchased", e -> owns(e.getSource()))
            .dataFetcher("purchasedAt", e -> d.viewer == null ? null : d.viewer.personas.get(((Persona) e.getSource()).id)))
        .type("StoreItem", b -> b.dataFetcher("purchased", e -> purchased(e.getSource()) ? 1 : 0))
        .build();
    try (InputStream in = Api.class.getResourceAsStream("/schema.graphqls")) {
      String sdl = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      graphql = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(sdl), w)).build();
    } catch (IOException e) {
      throw new IllegalStateException("schema.graphqls", e);
    }
  }

  synchronized void reset() {
    d = Data.load();
  }

  /** Runs one POST /graphql body {query, operationName, variables} as the user the identity id belongs to. */
  @SuppressWarnings("unchecked")
  synchronized String execute(String body, String identity) {
    JsonObject req = JsonParser.parseString(body).getAsJsonObject();
    d.viewer = d.byIdentity(identity);
    JsonElement vars = req.get("variables"), name = req.get("operationName");
    ExecutionInput in = ExecutionInput.newExecutionInput()
        .query(req.get("query").getAsString())
        .operationName(name == null || name.isJsonNull() ? null : name.getAsString())
        .variables(vars != null && vars.isJsonObject() ? (Map<String, Object>) java(vars) : Map.of())
        .build();
    return GSON.toJson(graphql.execute(in).toSpecification());
  }

  static Object java(JsonElement e) {
    if (e == null || e.isJsonNull()) return null;
    if (e.isJsonArray()) {
      List<Object> l = new ArrayList<>();
      e.getAsJsonArray().forEach(x -> l.add(java(x)));
      return l;
    }
    if (e.isJsonObject()) {
      Map<String, Object> m = new LinkedHashMap<>();
      e.getAsJsonObject().entrySet().forEach(x -> m.put(x.getKey(), java(x.getValue())));
      return m;
    }
    var p = e.getAsJsonPrimitive();
    if (p.isBoolean()) return p.getAsBoolean();
    if (p.isString()) return p.getAsString();
    double v = p.getAsDouble();
    return v == Math.rint(v) && Math.abs(v) <= Integer.MAX_VALUE ? (Object) (int) v : (Object) v;
  }

  static Map<String, Object> map(Object... kv) {
    Map<String, Object> m = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
    return m;
  }

  static Integer i(DataFetchingEnvironment e, String k) { return e.getArgument(k); }
  static String s(DataFetchingEnvironment e, String k) { return e.getArgument(k); }

  static <T> T found(T x) {
    if (x == null) throw new IllegalArgumentException("Not found");
    return x;
  }

  void mine(int owner) {
    if (owner != d.viewer.id) throw new IllegalStateException("Unauthorized: not the owner");
  }

  boolean owns(Persona p) {
    return p.free || d.viewer != null && d.viewer.personas.containsKey(p.id);
  }

  boolean purchased(StoreItem i) {
    return d.viewer != null && (d.viewer.items.contains(i.id) || i.personaId != null && d.viewer.personas.containsKey(i.personaId));
  }

  Map<String, Object> setting(int type) {
    return map("type", type, "enabled", d.viewer == null || d.viewer.settings.getOrDefault(type, true));
  }

  @SuppressWarnings("rawtypes")
  private void queries(Map<String, DataFetcher> q) {
    q.put("getUser", e -> d.user(i(e, "userId")));
    q.put("getFollower", e -> Data.page(d.followers(i(e, "userId"), true), s(e, "nextToken"), i(e, "limit")));
    q.put("getFollowing", e -> Data.page(d.followers(i(e, "userId"), false), s(e, "nextToken"), i(e, "limit")));
    q.put("getFollowerCount", e -> d.followers(i(e, "userId"), true).size());
    q.put("getFollowingCount", e -> d.followers(i(e, "userId"), false).size());
    q.put("search", e -> {
      String t = s(e, "text").replaceFirst("^#", "").toLowerCase();
      List<String> tags = d.livePosts(p -> true).stream().flatMap(p -> Data.tags(p.tags).stream()).distinct()
          .filter(x -> x.toLowerCase().contains(t)).sorted().map(x -> "#" + x).collect(toList());
      return map("tags", tags, "users",
          Data.where(d.users, u -> u.deleted == 0 && u.nickname != null && u.nickname.toLowerCase().contains(t)));
    });
    q.put("searchSuggestion", e -> {
      Map<String, Long> n = d.livePosts(p -> true).stream().flatMap(p -> Data.tags(p.tags).stream())
          .collect(Collectors.groupingBy(x -> x, Collectors.counting()));
      List<String> tags = n.keySet().stream().sorted(Comparator.comparing((String x) -> -n.get(x)).thenComparing(x -> x))
          .limit(10).map(x -> "#" + x).collect(toList());
      List<User> users = Data.where(d.users, u -> u.deleted == 0);
      users.sort(Comparator.comparing((User u) -> -d.followers(u.id, true).size()).thenComparing(u -> u.id));
      return map("tags", tags, "users", users.subList(0, Math.min(10, users.size())));
    });
    q.put("getPost", e -> d.post(i(e, "postId")));
    q.put("getPosts", e -> Data.page(d.livePosts(p -> true), s(e, "nextToken"), i(e, "limit")));
    q.put("getPostFeeds", e -> Data.page(d.viewer == null ? d.livePosts(p -> true)
        : d.livePosts(p -> p.userId == d.viewer.id || d.follows(d.viewer.id, p.userId)), s(e, "nextToken"), i(e, "limit")));
    q.put("getPostsByUser", e -> Data.page(d.livePosts(p -> p.userId == i(e, "userId")), s(e, "nextToken"), i(e, "limit")));
    q.put("getPostsByUserVoted", e -> {
      List<Post> l = new ArrayList<>();
      for (int k = d.postVotes.size() - 1; k >= 0; k--) {
        int[] v = d.postVotes.get(k);
        Post p = v[0] == i(e, "userId") && v[2] > 0 ? d.post(v[1]) : null;
        if (p != null && p.deleted == 0) l.add(p);
      }
      return Data.page(l, s(e, "nextToken"), i(e, "limit"));
    });
    q.put("getRankingPostsByTag", e -> {
      String tag = s(e, "tag").replaceFirst("^#", "");
      List<Post> posts = d.livePosts(p -> Data.tags(p.tags).contains(tag));
      List<Post> ranked = new ArrayList<>(posts);
      ranked.sort(Comparator.comparing((Post p) -> -Data.score(d.postVotes, p.id)).thenComparing(p -> -p.viewCount));
      Instant day = Instant.now().minus(1, ChronoUnit.DAYS);
      List<Object> rows = ("new".equals(s(e, "sort")) ? posts : ranked).stream().map(p -> map("post", p, "rankingState",
          map("isNew", Instant.parse(p.createdAt).isAfter(day), "score", Data.score(d.postVotes, p.id), "ranking", ranked.indexOf(p) + 1)))
          .collect(toList());
      Map<String, Object> page = Data.page(rows, s(e, "nextToken"), i(e, "limit"));
      page.put("updatedAt", Data.now());
      return page;
    });
    q.put("getRecommendPosts", e -> {
      Post of = d.post(i(e, "postId"));
      List<Post> l = d.livePosts(p -> p.id != i(e, "postId") && (i(e, "type") == 0 ? p.userId == i(e, "userId")
          : of != null && Data.tags(p.tags).stream().anyMatch(Data.tags(of.tags)::contains)));
      return Data.page(l, null, i(e, "limit"));
    });
    q.put("getCut", e -> d.cut(i(e, "cutId")));
    q.put("getCuts", e -> {
      List<Cut> l = Data.where(d.cuts, c -> c.postId == i(e, "postId"));
      l.sort(Comparator.comparing(c -> c.cutOrder));
      return l;
    });
    q.put("getComment", e -> d.comment(i(e, "commentId")));
    q.put("getComments", e -> Data.page(Data.where(d.comments, c -> c.postId == i(e, "postId") && c.parentId == null),
        s(e, "nextToken"), i(e, "limit")));
    q.put("getReplies", e -> Data.page(Data.where(d.comments, c -> Objects.equals(c.parentId, i(e, "parentId"))),
        s(e, "nextToken"), i(e, "limit")));
    q.put("getMessagesInBox", e -> {
      List<Message> l = d.viewer == null ? new ArrayList<>() : Data.where(d.messages,
          x -> x.userId == d.viewer.id && x.category == i(e, "category") && x.deleted == 0);
      l.sort(Comparator.comparing((Message x) -> x.createdAt).thenComparing(x -> x.id).reversed());
      return Data.page(l, s(e, "nextToken"), i(e, "limit"));
    });
    q.put("getInboxSetting", e -> setting(i(e, "type")));
    q.put("getInboxSettings", e -> java.util.Arrays.stream(SETTING_TYPES).mapToObj(this::setting).collect(toList()));
    q.put("getCash", e -> map("amount", d.viewer == null ? 0 : d.viewer.cash));
    q.put("getPoint", e -> map("amount", d.viewer == null ? 0 : d.viewer.point));
    q.put("getStoreItems", e -> {
      String f = s(e, "filter");
      JsonObject filter = f == null || f.isBlank() ? new JsonObject()
          : JsonParser.parseString(URLDecoder.decode(f, StandardCharsets.UTF_8)).getAsJsonObject();
      return Data.page(Data.where(d.storeItems, x -> (!filter.has("type") || filter.get("type").getAsInt() == x.type)
          && (!filter.has("personaId") || Objects.equals(x.personaId, filter.get("personaId").getAsInt()))),
          s(e, "nextToken"), i(e, "limit"));
    });
    q.put("getStoreItem", e -> Data.find(d.storeItems, x -> x.id == i(e, "itemId")));
    q.put("getPersonas", e -> {
      Integer st = i(e, "purchasedStatus");
      return Data.page(Data.where(d.personas, p -> st == null || st == 2 || owns(p) == (st == 1)), s(e, "nextToken"), i(e, "limit"));
    });
    q.put("getPersonaPreviewUrl", e -> {
      String id = s(e, "modelId");
      Persona p = Data.find(d.personas, x -> id == null ? owns(x) : id.equals(x.modelId));
      return p == null ? null : p.previewUrl;
    });
    q.put("getNotices", e -> {
      List<Data.Notice> l = new ArrayList<>(d.notices);
      l.sort(Comparator.comparing((Data.Notice x) -> x.createdAt).reversed());
      return Data.page(l, s(e, "nextToken"), i(e, "limit"));
    });
    q.put("getFaqs", e -> Data.page(d.faqs, s(e, "nextToken"), i(e, "limit")));
    q.put("getTerms", e -> {
      Map<String, Terms> latest = new LinkedHashMap<>();
      d.terms.forEach(t -> latest.merge(t.type, t, (a, b) -> b.createdAt.compareTo(a.createdAt) > 0 ? b : a));
      return new ArrayList<>(latest.values());
    });
    q.put("getTermsHistory", e -> {
      List<Terms> l = Data.where(d.terms, t -> t.type.equals(s(e, "termsType")));
      l.sort(Comparator.comparing((Terms t) -> t.createdAt).reversed());
      return Data.page(l, null, l.size());
    });
    q.put("getBanner", e -> Data.find(d.banners, b -> Objects.equals(b.type, i(e, "type"))));
    q.put("getBlocks", e -> {
      List<Data.Block> l = new ArrayList<>(d.blocks);
      l.sort(Comparator.comparing(b -> b.showOrder));
      return l;
    });
    q.put("getBackgroundImages", e -> Data.page(d.backgroundImages, s(e, "nextToken"), i(e, "limit")));
  }

  Post newPost(String title, String tags, String thumbnailUrl, Integer postType, Integer eventId) {
    Post p = new Post();
    p.id = d.nextId++;
    p.userId = d.viewer.id;
    p.title = title;
    p.tags = tags;
    p.thumbnailUrl = thumbnailUrl;
    p.postType = postType == null ? 0 : postType;
    p.eventId = eventId;
    p.uuid = UUID.randomUUID().toString();
    p.createdAt = p.updatedAt = Data.now();
    d.posts.add(p);
    for (User f : d.followers(d.viewer.id, true)) {
      JsonObject b = d.body("upload");
      b.add("post", Data.ref(p));
      d.notify(f.id, 100, 1, b);
    }
    return p;
  }

  Cut applyCut(Cut c, Map<String, Object> in) throws ReflectiveOperationException {
    for (String k : List.of("text", "imageUrl", "frame", "mode", "personaId")) {
      if (in.get(k) != null) Cut.class.getField(k).set(c, in.get(k));
    }
    Object order = in.get("cutOrder") != null ? in.get("cutOrder") : in.get("curOrder");
    if (order != null) c.cutOrder = (Integer) order;
    c.updatedAt = Data.now();
    return c;
  }

  Cut newCut(Post p, Map<String, Object> in, int order) throws ReflectiveOperationException {
    mine(p.userId);
    Cut c = new Cut();
    c.id = d.nextId++;
    c.postId = p.id;
    c.cutOrder = order;
    c.createdAt = Data.now();
    d.cuts.add(c);
    return applyCut(c, in);
  }

  Cut updateCut(Cut c, Map<String, Object> in) throws ReflectiveOperationException {
    mine(found(d.post(found(c).postId)).userId);
    return applyCut(c, in);
  }

  Comment newComment(int postId, Integer parentId, String content, String thumbnailUrl) {
    Post p = found(d.post(postId));
    Comment parent = parentId == null ? null : found(d.comment(parentId));
    Comment c = new Comment();
    c.id = d.nextId++;
    c.postId = postId;
    c.userId = d.viewer.id;
    c.parentId = parentId;
    c.content = content;
    c.thumbnailUrl = thumbnailUrl;
    c.createdAt = c.updatedAt = Data.now();
    d.comments.add(c);
    JsonObject b = d.body(parent == null ? "comment" : "reply");
    b.addProperty("text", content);
    b.add("post", Data.ref(p));
    b.add("comment", Data.ref(c));
    d.notify(parent == null ? p.userId : parent.userId, parent == null ? 2 : 3, 0, b);
    return c;
  }

  Message myMessage(int id) {
    return found(Data.find(d.messages, x -> x.id == id && x.userId == d.viewer.id && x.deleted == 0));
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  private void mutations(Map<String, DataFetcher> m) {
    m.put("follow", e -> {
      User u = found(d.user(i(e, "followingId")));
      if (u.id != d.viewer.id && !d.follows(d.viewer.id, u.id)) {
        d.follows.add(new int[] {d.viewer.id, u.id});
        d.notify(u.id, 0, 0, d.body("follow"));
      }
      return u;
    });
    m.put("unfollow", e -> {
      User u = found(d.user(i(e, "followingId")));
      d.follows.removeIf(f -> f[0] == d.viewer.id && f[1] == u.id);
      return u;
    });
    m.put("removeFollower", e -> {
      User u = found(d.user(i(e, "followerId")));
      d.follows.removeIf(f -> f[0] == u.id && f[1] == d.viewer.id);
      return u;
    });
    m.put("updateUser", e -> {
      User u = d.viewer;
      for (String k : List.of("nickname", "bio", "profileUrl", "homePage", "birthYear", "sex")) {
        if (e.getArgument(k) != null) User.class.getField(k).set(u, e.getArgument(k));
      }
      u.profileThumbnailUrl = u.profileUrl;
      return u;
    });
    m.put("createPost", e -> newPost(s(e, "title"), s(e, "tags"), s(e, "thumbnailUrl"), i(e, "postType"), i(e, "eventId")));
    m.put("createPostAndCut", e -> {
      Map<String, Object> in = found(e.getArgument("post"));
      Post p = newPost((String) in.get("title"), (String) in.get("tags"), (String) in.get("thumbnailUrl"), (Integer) in.get("postType"), null);
      List<Map<String, Object>> cuts = e.getArgument("cuts");
      if (cuts != null) for (int k = 0; k < cuts.size(); k++) newCut(p, cuts.get(k), k);
      return p;
    });
    m.put("updatePost", e -> {
      Post p = found(d.post(i(e, "postId")));
      mine(p.userId);
      if (s(e, "title") != null) p.title = s(e, "title");
      if (s(e, "tags") != null) p.tags = s(e, "tags");
      if (s(e, "thumbnailUrl") != null) p.thumbnailUrl = s(e, "thumbnailUrl");
      p.updatedAt = Data.now();
      return p;
    });
    m.put("deletePost", e -> {
      Post p = found(d.post(i(e, "postId")));
      mine(p.userId);
      p.deleted = 1;
      p.updatedAt = Data.now();
      return p;
    });
    m.put("votePost", e -> {
      Post p = found(d.post(i(e, "postId")));
      int score = i(e, "score");
      if (Data.vote(d.postVotes, d.viewer.id, p.id, score) <= 0 && score > 0) {
        JsonObject b = d.body("votePost");
        b.add("post", Data.ref(p));
        b.addProperty("voteCount", Data.score(d.postVotes, p.id));
        d.notify(p.userId, 1, 0, b);
      }
      return p;
    });
    m.put("incrementPostViewCount", e -> {
      Post p = found(d.post(found(i(e, "postId"))));
      p.viewCount++;
      return p;
    });
    m.put("sendFeedExposed", e -> ++found(d.post(i(e, "postId"))).exposed);
    m.put("sendReport", e -> {
      Integer post = i(e, "postId"), comment = i(e, "commentId");
      d.reports.add(new int[] {d.viewer.id, i(e, "category"), post == null ? 0 : post, comment == null ? 0 : comment});
      return d.reports.size();
    });
    m.put("createCut", e -> {
      Integer order = i(e, "cutOrder");
      return newCut(found(d.post(i(e, "postId"))), e.getArguments(), order == null ? 0 : order);
    });
    m.put("createCuts", e -> {
      Post p = found(d.post(i(e, "postId")));
      List<Map<String, Object>> in = e.getArgument("cuts");
      List<Cut> out = new ArrayList<>();
      if (in != null) for (int k = 0; k < in.size(); k++) out.add(newCut(p, in.get(k), k));
      return out;
    });
    m.put("updateCut", e -> updateCut(d.cut(i(e, "cutId")), e.getArguments()));
    m.put("updateCuts", e -> {
      List<Cut> out = new ArrayList<>();
      for (Map<String, Object> in : (List<Map<String, Object>>) e.getArgument("cuts")) {
        out.add(updateCut(d.cut(found((Integer) in.get("id"))), in));
      }
      return out;
    });
    m.put("deleteCut", e -> {
      Cut c = found(d.cut(i(e, "cutId")));
      mine(found(d.post(c.postId)).userId);
      return d.cuts.remove(c) ? 1 : 0;
    });
    m.put("createComment", e -> newComment(i(e, "postId"), i(e, "parentId"), s(e, "content"), s(e, "thumbnailUrl")));
    m.put("createReply", e -> newComment(found(d.comment(i(e, "parentId"))).postId, i(e, "parentId"), s(e, "content"), s(e, "thumbnailUrl")));
    m.put("deleteComment", e -> {
      Comment c = found(d.comment(i(e, "commentId")));
      mine(c.userId);
      c.deleted = 1;
      c.updatedAt = Data.now();
      return c;
    });
    m.put("voteComment", e -> {
      Comment c = found(d.comment(i(e, "commentId")));
      int score = i(e, "score");
      if (Data.vote(d.commentVotes, d.viewer.id, c.id, score) <= 0 && score > 0) {
        JsonObject b = d.body(c.parentId == null ? "voteComment" : "voteReply");
        b.add("post", Data.ref(found(d.post(c.postId))));
        b.add("comment", Data.ref(c));
        b.addProperty("voteCount", Data.score(d.commentVotes, c.id));
        d.notify(c.userId, c.parentId == null ? 4 : 5, 0, b);
      }
      return c;
    });
    m.put("readMessageInBox", e -> {
      Message x = myMessage(i(e, "messageId"));
      x.readed = 1;
      x.updatedAt = Data.now();
      return x;
    });
    m.put("deleteMessageInBox", e -> {
      Message x = myMessage(i(e, "messageId"));
      x.deleted = 1;
      x.updatedAt = Data.now();
      return x;
    });
    m.put("setInboxSetting", e -> {
      d.viewer.settings.put(i(e, "type"), e.getArgument("enabled"));
      return setting(i(e, "type"));
    });
    m.put("updateInstallation", e -> {
      d.viewer.messageId = s(e, "fcmToken");
      return true;
    });
    m.put("exchangeCash", e -> {
      User u = d.viewer;
      Integer point = i(e, "point");
      String receipt = s(e, "receipt");
      int result = 0;
      if (receipt != null && !receipt.isEmpty()) {
        Integer cash = d.receipts.remove(receipt);
        if (cash == null) result = -2; else u.cash += cash;
      } else if (point == null || point <= 0 || point > u.point) {
        result = -1;
      } else {
        u.point -= point;
        u.cash += point;
      }
      return map("cash", map("amount", u.cash), "point", map("amount", u.point), "result", result);
    });
    m.put("purchaseItem", e -> {
      User u = d.viewer;
      StoreItem item = Data.find(d.storeItems, x -> x.id == i(e, "itemId"));
      int result = 0;
      if (item == null) {
        result = -500;
      } else if (!purchased(item)) {
        if (u.cash < item.price) {
          result = -1;
        } else {
          u.cash -= item.price;
          u.items.add(item.id);
          if (item.personaId != null) u.personas.put(item.personaId, Data.now());
        }
      }
      return map("cash", map("amount", u.cash), "item", item, "result", result);
    });
  }
}
