/*
 * Describes the GetBanner GraphQL query for an Apollo client, which takes one required integer
 * type and returns at most one banner with an id, a type and a body. The query is made through the
 * constructor or the builder, and its single variable is written by BannerVariables.
 * responseFieldMapper yields a BannerDataMapper, which reads the getBanner object through
 * BannerMapper into an immutable Banner. Each response type's FIELDS array is indexed in the same
 * order by its marshaller and mapper, keeping reading and writing aligned.
 */
package kr.fenmenix.app.di;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class GetBannerQuery implements Query<GetBannerQuery.BannerData, GetBannerQuery.BannerData, GetBannerQuery.BannerVariables> {
	/**
	 * Int! makes type required, which is why it is a primitive int in the constructor, the builder
	 * and the variables.
	 */
	public static final String OPERATION_DEFINITION = "query GetBanner($type: Int!) {\n" + "  getBanner(type: $type) {\n" + "    __typename\n" + "    id\n"
			+ "    type\n" + "    body\n" + "  }\n" + "}";

	public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

	private static final OperationName OPERATION_NAME = new OperationName() {
		@Override
		public String name() {
			return "GetBanner";
		}
	};

	private final GetBannerQuery.BannerVariables variables;

	/**
	 * Takes a primitive int, so a null type cannot be passed.
	 */
	public GetBannerQuery(int type) {
		variables = new GetBannerQuery.BannerVariables(type);
	}

	public static GetBannerQuery.GetBannerBuilder builder() {
		return new GetBannerQuery.GetBannerBuilder();
	}

	@Override
	public OperationName name() {
		return OPERATION_NAME;
	}

	@Override
	public String operationId() {
		// Fixed identifier string; nothing here derives it from the query text, so editing
		// OPERATION_DEFINITION leaves it unchanged.
		return "9e424f3a5f39e804c117d9e2c35aff1c1f56a7a99e84c6ed66ff52d89b86a562";
	}

	@Override
	public String queryDocument() {
		return QUERY_DOCUMENT;
	}

	@Override
	public GetBannerQuery.BannerData wrapData(GetBannerQuery.BannerData data) {
		return data;
	}

	@Override
	public ResponseFieldMapper<GetBannerQuery.BannerData> responseFieldMapper() {
		return new GetBannerQuery.BannerData.BannerDataMapper();
	}

	@Override
	public GetBannerQuery.BannerVariables variables() {
		return variables;
	}

	public static final class BannerVariables extends Operation.Variables {
		/**
		 * Holds the one variable, boxed to Integer on insertion; transient keeps the map out of
		 * Java serialization.
		 */
		private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

		private final int type;

		BannerVariables(int type) {
			this.type = type;
			valueMap.put("type", type);
		}

		public int type() {
			return type;
		}

		@Override
		public Map<String, Object> valueMap() {
			return Collections.unmodifiableMap(valueMap);
		}

		@Override
		public InputFieldMarshaller marshaller() {
			return new InputFieldMarshaller() {
				@Override
				public void marshal(InputFieldWriter writer) throws java.io.IOException {
					writer.writeInt("type", type);
				}
			};
		}
	}

	public static class BannerData implements Operation.Data {
		/**
		 * Binds the getBanner type argument to the query variable of the same name; the true flag
		 * marks the object as optional, so banner may be null.
		 */
		static final ResponseField[] FIELDS = { ResponseField.forObject("getBanner", "getBanner",
				new UnmodifiableMapBuilder<String, Object>(1)
						.put("type", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "type").build()).build(),
				true, Collections.emptyList()) };

		final GetBannerQuery.Banner banner;

		private volatile String $toString;

		private volatile int $hashCode;

		private volatile boolean $hashCodeMemoized;

		public BannerData(GetBannerQuery.Banner banner) {
			this.banner = banner;
		}

		public GetBannerQuery.Banner getBanner() {
			return this.banner;
		}

		@Override
		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(ResponseWriter writer) {
					// A null banner is written as a null object rather than calling marshaller()
					// on it.
					writer.writeObject(FIELDS[0], banner != null ? banner.marshaller() : null);
				}
			};
		}

		@Override
		public String toString() {
			if ($toString == null) {
				$toString = "Data{" + "getBanner=" + banner + "}";
			}
			return $toString;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof GetBannerQuery.BannerData) {
				GetBannerQuery.BannerData that = (GetBannerQuery.BannerData) o;
				return ((this.banner == null) ? (that.banner == null) : this.banner.equals(that.banner));
			}
			return false;
		}

		@Override
		public int hashCode() {
			// With a null banner, h = 1 * 1000003 = 1000003, and XOR with 0 leaves 1000003; the
			// boolean flag marks the cache because a hash of 0 is possible.
			if (!$hashCodeMemoized) {
				int h = 1;
				h *= 1000003;
				h ^= (banner == null) ? 0 : banner.hashCode();
				$hashCode = h;
				$hashCodeMemoized = true;
			}
			return $hashCode;
		}

		public static final class BannerDataMapper implements ResponseFieldMapper<GetBannerQuery.BannerData> {
			final GetBannerQuery.Banner.BannerMapper bannerFieldMapper = new GetBannerQuery.Banner.BannerMapper();

			@Override
			public GetBannerQuery.BannerData map(ResponseReader reader) {
				final GetBannerQuery.Banner banner = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<GetBannerQuery.Banner>() {
					@Override
					public GetBannerQuery.Banner read(ResponseReader reader) {
						return bannerFieldMapper.map(reader);
					}
				});
				return new GetBannerQuery.BannerData(banner);
			}
		}
	}

	/**
	 * The returned banner: id is required, while type and body may be null, so type is a boxed
	 * Integer unlike the int query variable.
	 */
	public static class Banner {
		static final ResponseField[] FIELDS = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
				ResponseField.forInt("id", "id", null, false, Collections.emptyList()),
				ResponseField.forInt("type", "type", null, true, Collections.emptyList()),
				ResponseField.forString("body", "body", null, true, Collections.emptyList()) };

		final String __typename;

		final int id;

		final Integer type;

		final String body;

		private volatile String $toString;

		private volatile int $hashCode;

		private volatile boolean $hashCodeMemoized;

		public Banner(String __typename, int id, Integer type, String body) {
			// __typename is the only argument checked for null; id is a primitive.
			this.__typename = Utils.checkNotNull(__typename, "__typename == null");
			this.id = id;
			this.type = type;
			this.body = body;
		}

		public String __typename() {
			return this.__typename;
		}

		public int id() {
			return this.id;
		}

		public Integer type() {
			return this.type;
		}

		public String body() {
			return this.body;
		}

		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(ResponseWriter writer) {
					writer.writeString(FIELDS[0], __typename);
					writer.writeInt(FIELDS[1], id);
					// type is passed as an Integer and may be null here.
					writer.writeInt(FIELDS[2], type);
					writer.writeString(FIELDS[3], body);
				}
			};
		}

		@Override
		public String toString() {
			if ($toString == null) {
				$toString = "GetBanner{" + "__typename=" + __typename + ", " + "id=" + id + ", " + "type=" + type + ", " + "body=" + body + "}";
			}
			return $toString;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof GetBannerQuery.Banner) {
				GetBannerQuery.Banner that = (GetBannerQuery.Banner) o;
				// type is compared with equals, not ==, because it is a boxed Integer that may be
				// null or a different instance with the same value.
				return this.__typename.equals(that.__typename) && this.id == that.id
						&& ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
						&& ((this.body == null) ? (that.body == null) : this.body.equals(that.body));
			}
			return false;
		}

		@Override
		public int hashCode() {
			if (!$hashCodeMemoized) {
				int h = 1;
				h *= 1000003;
				h ^= this.__typename.hashCode();
				h *= 1000003;
				h ^= id;
				h *= 1000003;
				// A non-null type contributes its Integer hash, which equals its int value; a null
				// type contributes 0.
				h ^= (type == null) ? 0 : type.hashCode();
				h *= 1000003;
				h ^= (body == null) ? 0 : body.hashCode();
				$hashCode = h;
				$hashCodeMemoized = true;
			}
			return $hashCode;
		}

		public static final class BannerMapper implements ResponseFieldMapper<GetBannerQuery.Banner> {
			@Override
			public GetBannerQuery.Banner map(ResponseReader reader) {
				final String __typename = reader.readString(FIELDS[0]);
				// id is unboxed into an int, matching its non-optional declaration, while type
				// stays boxed so a null value passes through.
				final int id = reader.readInt(FIELDS[1]);
				final Integer type = reader.readInt(FIELDS[2]);
				final String body = reader.readString(FIELDS[3]);
				return new GetBannerQuery.Banner(__typename, id, type, body);
			}
		}
	}

	/**
	 * If type(int) is never called, build() passes the int default 0 as the type variable.
	 */
	public static final class GetBannerBuilder {
		private int type;

		GetBannerBuilder() {
		}

		public GetBannerQuery.GetBannerBuilder type(int type) {
			this.type = type;
			return this;
		}

		public GetBannerQuery build() {
			return new GetBannerQuery(type);
		}
	}
}
