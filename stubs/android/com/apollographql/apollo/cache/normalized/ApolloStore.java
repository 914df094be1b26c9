// Stands in for the AppSync runtime's normalized cache, ApolloStore (aws-android-sdk-appsync, not served).
package com.apollographql.apollo.cache.normalized;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.ScalarType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Records of fields, one per object: keyed by the CacheKeyResolver, else by the path from the
 * operation's root record. A field holds a scalar, a CacheKey reference to another record, or a
 * list of these. Field keys are {@code record + "." + field.cacheKey(variables)}.
 */
public final class ApolloStore {
  private static final ResponseField TYPENAME =
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList());

  /**
   * Records live only in this map for the store's lifetime, with no eviction and nothing kept on
   * disk, whereas Apollo's store delegates to a pluggable NormalizedCache.
   */
  private final Map<String, Map<String, Object>> records = new HashMap<>();
  private final List<RecordChangeSubscriber> subscribers = new CopyOnWriteArrayList<>();
  private final CacheKeyResolver resolver;
  private final Executor executor;

  public ApolloStore(CacheKeyResolver resolver, Executor executor) {
    this.resolver = resolver;
    this.executor = executor;
  }

  public interface RecordChangeSubscriber {
    void onCacheRecordsChanged(Set<String> changedKeys);
  }

  public void subscribe(RecordChangeSubscriber subscriber) {
    subscribers.add(subscriber);
  }

  public void unsubscribe(RecordChangeSubscriber subscriber) {
    subscribers.remove(subscriber);
  }

  /** Writes the data as the operation's answer when enqueued; the result is every field key written. */
  public <D extends Operation.Data, T, V extends Operation.Variables> ApolloStoreOperation<Set<String>> write(
      final Operation<D, T, V> operation, final D operationData) {
    // When enqueued, this also notifies subscribers of the changed fields through save, whereas in
    // Apollo a plain write publishes nothing and that is left to writeAndPublish.
    return new ApolloStoreOperation<>(executor, () -> save(operation, operationData));
  }

  /** Writes data through its marshaller, tells the subscribers which fields changed, returns the keys written. */
  public Set<String> save(Operation operation, Operation.Data data) {
    Buffer root = new Buffer();
    data.marshaller().marshal(root);
    Map<String, Map<String, Object>> out = new LinkedHashMap<>();
    normalize(root, rootKey(operation), operation.variables(), out);
    Set<String> written = new HashSet<>();
    Set<String> changed = new HashSet<>();
    synchronized (this) {
      for (Map.Entry<String, Map<String, Object>> entry : out.entrySet()) {
        Map<String, Object> record = records.get(entry.getKey());
        if (record == null) records.put(entry.getKey(), record = new HashMap<>());
        for (Map.Entry<String, Object> field : entry.getValue().entrySet()) {
          String key = entry.getKey() + "." + field.getKey();
          written.add(key);
          if (!record.containsKey(field.getKey()) || !Objects.equals(record.get(field.getKey()), field.getValue())) {
            changed.add(key);
          }
          record.put(field.getKey(), field.getValue());
        }
      }
    }
    if (!changed.isEmpty()) {
      for (RecordChangeSubscriber subscriber : subscribers) subscriber.onCacheRecordsChanged(changed);
    }
    return written;
  }

  /** Reads the operation's answer from the records; on a cache miss its data is null. */
  @SuppressWarnings("unchecked")
  public <T> Response<T> read(Operation operation) {
    // Runs synchronously on the caller's thread and returns a Response, whereas Apollo's read
    // hands back a store operation to execute or enqueue.
    Set<String> dependentKeys = new HashSet<>();
    Operation.Data data;
    synchronized (this) {
      String root = rootKey(operation);
      Map<String, Object> record = records.containsKey(root) ? records.get(root) : Collections.<String, Object>emptyMap();
      try {
        data = (Operation.Data) operation.responseFieldMapper().map(new Reader(record, root, operation.variables(), dependentKeys));
      } catch (RuntimeException miss) {
        data = null;
      }
    }
    return Response.<T>builder(operation)
        .data(data == null ? null : (T) operation.wrapData(data))
        .dependentKeys(dependentKeys)
        .fromCache(true)
        .build();
  }

  /** Maps a reply's JSON data object (maps, lists and scalars) through the operation's mapper. */
  @SuppressWarnings("unchecked")
  public Operation.Data parse(Operation operation, Map<String, Object> data) {
    // Apollo's store has no parse method; here the store maps a reply's JSON itself.
    return (Operation.Data) operation.responseFieldMapper()
        .map(new Reader(data, null, operation.variables(), new HashSet<String>()));
  }

  private static String rootKey(Operation operation) {
    return operation instanceof Mutation ? "MUTATION_ROOT" : "QUERY_ROOT";
  }

  private String normalize(Buffer object, String key, Operation.Variables variables, Map<String, Map<String, Object>> out) {
    Map<String, Object> record = out.get(key);
    if (record == null) out.put(key, record = new LinkedHashMap<>());
    for (Map.Entry<ResponseField, Object> entry : object.fields.entrySet()) {
      String field = entry.getKey().cacheKey(variables);
      record.put(field, normalize(entry.getKey(), entry.getValue(), key + "." + field, variables, out));
    }
    return key;
  }

  private Object normalize(ResponseField field, Object value, String path, Operation.Variables variables,
      Map<String, Map<String, Object>> out) {
    if (value instanceof List) {
      List<Object> list = new ArrayList<>();
      for (Object item : (List<?>) value) list.add(normalize(field, item, path + "." + list.size(), variables, out));
      return list;
    }
    if (!(value instanceof Buffer)) return value;
    CacheKey key = resolver == null ? CacheKey.NO_KEY : resolver.fromFieldRecordSet(field, ((Buffer) value).plain());
    return CacheKey.from(normalize((Buffer) value, CacheKey.NO_KEY.equals(key) ? path : key.key(), variables, out));
  }

  /** JSON numbers come as Integer, Long or Double: converts a value to the Java type read. */
  private static Object convert(Class<?> type, Object value) {
    if (value == null) return null;
    if (type == String.class) return value.toString();
    if (type == Integer.class) return ((Number) value).intValue();
    if (type == Long.class) return ((Number) value).longValue();
    if (type == Double.class) return ((Number) value).doubleValue();
    return value;
  }

  /** An object as its marshaller writes it: field to scalar, Buffer, or list of these. */
  private static final class Buffer implements ResponseWriter {
    final Map<ResponseField, Object> fields = new LinkedHashMap<>();

    static Buffer of(ResponseFieldMarshaller marshaller) {
      if (marshaller == null) return null;
      Buffer buffer = new Buffer();
      marshaller.marshal(buffer);
      return buffer;
    }

    /** The object's fields by response name, as a CacheKeyResolver sees them. */
    Map<String, Object> plain() {
      Map<String, Object> map = new LinkedHashMap<>();
      for (Map.Entry<ResponseField, Object> entry : fields.entrySet()) map.put(entry.getKey().responseName(), plain(entry.getValue()));
      return map;
    }

    private static Object plain(Object value) {
      if (value instanceof Buffer) return ((Buffer) value).plain();
      if (!(value instanceof List)) return value;
      List<Object> list = new ArrayList<>();
      for (Object item : (List<?>) value) list.add(plain(item));
      return list;
    }

    @Override public void writeString(ResponseField field, String value) { fields.put(field, value); }
    @Override public void writeInt(ResponseField field, Integer value) { fields.put(field, value); }
    @Override public void writeLong(ResponseField field, Long value) { fields.put(field, value); }
    @Override public void writeDouble(ResponseField field, Double value) { fields.put(field, value); }
    @Override public void writeBoolean(ResponseField field, Boolean value) { fields.put(field, value); }
    @Override public void writeCustom(ResponseField.CustomTypeField field, Object value) { fields.put(field, value); }
    @Override public void writeObject(ResponseField field, ResponseFieldMarshaller marshaller) { fields.put(field, of(marshaller)); }

    @Override
    public void writeList(ResponseField field, List values, ListWriter listWriter) {
      if (values == null) {
        fields.put(field, null);
        return;
      }
      List<Object> items = new ArrayList<>();
      for (Object value : values) {
        Item item = new Item();
        if (value != null) listWriter.write(value, item);
        items.add(item.value);
      }
      fields.put(field, items);
    }
  }

  private static final class Item implements ResponseWriter.ListItemWriter {
    Object value;

    @Override public void writeString(Object value) { this.value = value; }
    @Override public void writeInt(Object value) { this.value = value; }
    @Override public void writeLong(Object value) { this.value = value; }
    @Override public void writeDouble(Object value) { this.value = value; }
    @Override public void writeBoolean(Object value) { this.value = value; }
    @Override public void writeCustom(ScalarType scalarType, Object value) { this.value = value; }
    @Override public void writeObject(ResponseFieldMarshaller marshaller) { this.value = Buffer.of(marshaller); }
  }

  /**
   * Reads a JSON object by response name (key null) or a cache record by field key, resolving
   * references; a field missing from a record is a cache miss.
   */
  private final class Reader implements ResponseReader {
    private final Map<String, Object> values;
    private final String key;
    private final Operation.Variables variables;
    private final Set<String> dependentKeys;

    Reader(Map<String, Object> values, String key, Operation.Variables variables, Set<String> dependentKeys) {
      this.values = values;
      this.key = key;
      this.variables = variables;
      this.dependentKeys = dependentKeys;
    }

    private Object value(ResponseField field) {
      if (key == null) return values.get(field.responseName());
      String name = field.cacheKey(variables);
      dependentKeys.add(key + "." + name);
      if (!values.containsKey(name)) throw new IllegalStateException("Cache miss: " + key + "." + name);
      return values.get(name);
    }

    @SuppressWarnings("unchecked")
    Reader child(Object value) {
      if (key == null) return new Reader((Map<String, Object>) value, null, variables, dependentKeys);
      String ref = ((CacheKey) value).key();
      Map<String, Object> record = records.get(ref);
      if (record == null) throw new IllegalStateException("Cache miss: " + ref);
      return new Reader(record, ref, variables, dependentKeys);
    }

    <T> List<T> list(List<?> values, ListReader<T> reader) {
      if (values == null) return null;
      List<T> list = new ArrayList<>();
      for (Object value : values) list.add(value == null ? null : reader.read(new ItemReader(this, value)));
      return list;
    }

    @Override public String readString(ResponseField field) { return (String) value(field); }
    @Override public Integer readInt(ResponseField field) { return (Integer) convert(Integer.class, value(field)); }
    @Override public Long readLong(ResponseField field) { return (Long) convert(Long.class, value(field)); }
    @Override public Double readDouble(ResponseField field) { return (Double) convert(Double.class, value(field)); }
    @Override public Boolean readBoolean(ResponseField field) { return (Boolean) value(field); }

    @Override
    public <T> T readObject(ResponseField field, ObjectReader<T> reader) {
      Object value = null;
      if (key != null && resolver != null) {
        CacheKey argumentKey = resolver.fromFieldArguments(field, variables);
        if (!CacheKey.NO_KEY.equals(argumentKey)) value = argumentKey;
      }
      if (value == null) value = value(field);
      return value == null ? null : reader.read(child(value));
    }

    @Override
    public <T> List<T> readList(ResponseField field, ListReader<T> reader) {
      return list((List<?>) value(field), reader);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T readCustomType(ResponseField.CustomTypeField field) {
      return (T) convert(field.scalarType().javaType(), value(field));
    }

    @Override
    public <T> T readConditional(ResponseField field, ConditionalTypeReader<T> reader) {
      String typename = readString(TYPENAME);
      return typename == null ? null : reader.read(typename, this);
    }
  }

  private static final class ItemReader implements ResponseReader.ListItemReader {
    private final Reader reader;
    private final Object value;

    ItemReader(Reader reader, Object value) {
      this.reader = reader;
      this.value = value;
    }

    @Override public String readString() { return (String) value; }
    @Override public Integer readInt() { return (Integer) convert(Integer.class, value); }
    @Override public Long readLong() { return (Long) convert(Long.class, value); }
    @Override public Double readDouble() { return (Double) convert(Double.class, value); }
    @Override public Boolean readBoolean() { return (Boolean) value; }

    @SuppressWarnings("unchecked")
    @Override public <T> T readCustomType(ScalarType scalarType) { return (T) convert(scalarType.javaType(), value); }

    @Override public <T> T readObject(ResponseReader.ObjectReader<T> objectReader) { return objectReader.read(reader.child(value)); }
    @Override public <T> List<T> readList(ResponseReader.ListReader<T> listReader) { return reader.list((List<?>) value, listReader); }
  }

}
