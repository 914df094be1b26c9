/*
 * Describes the GetBackgroundImages GraphQL query for an Apollo client: it holds the query text,
 * the optional nextToken and limit variables, and the mappers that turn a response into immutable
 * value objects. A caller makes the query through the constructor or the builder, and the client
 * writes the variables through BackgroundImagesVariables.marshaller and sends queryDocument.
 * responseFieldMapper returns a BackgroundImagesDataMapper, which reads the getBackgroundImages
 * object through BackgroundImagesPageMapper; that mapper reads each row through
 * BackgroundImageRowMapper. Each response type keeps its own FIELDS array, and its marshaller and
 * mapper index into it in the same order, so reading and writing stay aligned.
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
import java.util.List;
import java.util.Map;

public final class GetBackgroundImagesQuery implements Query<GetBackgroundImagesQuery.BackgroundImagesData, GetBackgroundImagesQuery.BackgroundImagesData, GetBackgroundImagesQuery.BackgroundImagesVariables> {
	/**
	 * Text sent to the server; its selection set must match the FIELDS arrays below, since the
	 * mappers read exactly __typename, rows, id, url, thumbnailUrl, total and nextToken, and a
	 * field removed here would be absent from the response.
	 */
	public static final String OPERATION_DEFINITION = "query GetBackgroundImages($nextToken: String, $limit: Int) {\n"
			+ "  getBackgroundImages(nextToken: $nextToken, limit: $limit) {\n"
			+ "    __typename\n"
			+ "    rows {\n"
			+ "      __typename\n"
			+ "      id\n"
			+ "      url\n"
			+ "      thumbnailUrl\n"
			+ "    }\n"
			+ "    total\n"
			+ "    nextToken\n"
			+ "  }\n"
			+ "}";

	/**
	 * Identical to OPERATION_DEFINITION because the query text contains no fragments to append.
	 */
	public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

	/**
	 * One shared instance returned by name(); its name matches the operation name written in the
	 * query text.
	 */
	private static final OperationName OPERATION_NAME = new OperationName() {
		@Override
		public String name() {
			return "GetBackgroundImages";
		}
	};

	/**
	 * Fixed at construction; the query has no setters, so a different token or limit needs a new
	 * query object.
	 */
	private final GetBackgroundImagesQuery.BackgroundImagesVariables variables;

	/**
	 * Both arguments may be null and are stored as given, which leaves the corresponding server
	 * arguments unset.
	 */
	public GetBackgroundImagesQuery(String nextToken,
			Integer limit) {
		variables = new GetBackgroundImagesQuery.BackgroundImagesVariables(
				nextToken, limit);
	}

	/**
	 * Alternative to the constructor; a builder field that is never set stays null, the same as
	 * passing null directly.
	 */
	public static GetBackgroundImagesQuery.GetBackgroundImagesBuilder builder() {
		return new GetBackgroundImagesQuery.GetBackgroundImagesBuilder();
	}

	@Override
	public OperationName name() {
		return OPERATION_NAME;
	}

	@Override
	public String operationId() {
		// Returns a fixed identifier string; nothing in this class derives it from
		// OPERATION_DEFINITION, so editing the query text does not change it.
		return "51bc5fd768fe6b8af69324b18a060ea17c4fc93120d49ff73b93ed67543cd69a";
	}

	@Override
	public String queryDocument() {
		return QUERY_DOCUMENT;
	}

	/**
	 * The data type and the wrapped type are the same here, so the parsed data is returned
	 * unchanged.
	 */
	@Override
	public GetBackgroundImagesQuery.BackgroundImagesData wrapData(
			GetBackgroundImagesQuery.BackgroundImagesData data) {
		return data;
	}

	/**
	 * A new mapper, with its own chain of nested page and row mappers, is created on every call.
	 */
	@Override
	public ResponseFieldMapper<GetBackgroundImagesQuery.BackgroundImagesData> responseFieldMapper() {
		return new GetBackgroundImagesQuery.BackgroundImagesData.BackgroundImagesDataMapper();
	}

	@Override
	public GetBackgroundImagesQuery.BackgroundImagesVariables variables() {
		return variables;
	}

	public static final class BackgroundImagesVariables
			extends Operation.Variables {
		/**
		 * Insertion-ordered, so valueMap lists nextToken before limit; null values are stored too,
		 * so both keys are present even when unset. Transient keeps the map out of Java
		 * serialization.
		 */
		private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

		private final String nextToken;

		private final Integer limit;

		BackgroundImagesVariables(String nextToken,
				Integer limit) {
			this.nextToken = nextToken;
			this.limit = limit;
			valueMap.put("nextToken", nextToken);
			valueMap.put("limit", limit);
		}

		public String nextToken() {
			return nextToken;
		}

		public Integer limit() {
			return limit;
		}

		/**
		 * Callers get a read-only view; writing through it throws UnsupportedOperationException.
		 */
		@Override
		public Map<String, Object> valueMap() {
			return Collections.unmodifiableMap(valueMap);
		}

		@Override
		public InputFieldMarshaller marshaller() {
			return new InputFieldMarshaller() {
				@Override
				public void marshal(InputFieldWriter writer) throws java.io.IOException {
					writer.writeString("nextToken", nextToken);
					writer.writeInt("limit", limit);
				}
			};
		}
	}

	/**
	 * Top-level result holding the single getBackgroundImages object, which may be null because
	 * FIELDS marks it optional.
	 */
	public static class BackgroundImagesData
			implements Operation.Data {
		/**
		 * Binds the field's nextToken and limit arguments to the query variables of the same
		 * names; the true flag marks the object as optional.
		 */
		static final ResponseField[] FIELDS = { ResponseField.forObject(
				"getBackgroundImages", "getBackgroundImages",
				new UnmodifiableMapBuilder<String, Object>(2)
						.put("nextToken",
								new UnmodifiableMapBuilder<String, Object>(2)
										.put("kind", "Variable")
										.put("variableName", "nextToken")
										.build())
						.put("limit", new UnmodifiableMapBuilder<String, Object>(2)
								.put("kind", "Variable")
								.put("variableName", "limit").build())
						.build(),
				true, Collections.emptyList()) };

		final GetBackgroundImagesQuery.BackgroundImagesPage backgroundImages;

		/**
		 * Lazy caches for toString and hashCode, volatile so a value computed by one thread is
		 * seen by others; threads that race simply compute the same result from the final fields.
		 */
		private volatile String $toString;

		private volatile int $hashCode;

		private volatile boolean $hashCodeMemoized;

		public BackgroundImagesData(
				GetBackgroundImagesQuery.BackgroundImagesPage backgroundImages) {
			this.backgroundImages = backgroundImages;
		}

		public GetBackgroundImagesQuery.BackgroundImagesPage getBackgroundImages() {
			return this.backgroundImages;
		}

		@Override
		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(ResponseWriter writer) {
					writer.writeObject(FIELDS[0],
							backgroundImages != null
									? backgroundImages.marshaller()
									: null);
				}
			};
		}

		@Override
		public String toString() {
			if ($toString == null) {
				$toString = "Data{" + "getBackgroundImages="
						+ backgroundImages + "}";
			}
			return $toString;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof GetBackgroundImagesQuery.BackgroundImagesData) {
				GetBackgroundImagesQuery.BackgroundImagesData that = (GetBackgroundImagesQuery.BackgroundImagesData) o;
				// A null page is equal only to another null page.
				return ((this.backgroundImages == null)
						? (that.backgroundImages == null)
						: this.backgroundImages.equals(that.backgroundImages));
			}
			return false;
		}

		@Override
		public int hashCode() {
			// With a null page, h = 1 * 1000003 = 1000003, and XOR with 0 leaves 1000003. A
			// separate flag marks the cache because 0 is a valid hash and cannot signal "not
			// computed".
			if (!$hashCodeMemoized) {
				int h = 1;
				h *= 1000003;
				h ^= (backgroundImages == null) ? 0
						: backgroundImages.hashCode();
				$hashCode = h;
				$hashCodeMemoized = true;
			}
			return $hashCode;
		}

		public static final class BackgroundImagesDataMapper
				implements ResponseFieldMapper<GetBackgroundImagesQuery.BackgroundImagesData> {
			/**
			 * Created once per data mapper and reused for every map call.
			 */
			final BackgroundImagesPage.BackgroundImagesPageMapper pageFieldMapper = new BackgroundImagesPage.BackgroundImagesPageMapper();

			@Override
			public GetBackgroundImagesQuery.BackgroundImagesData map(
					ResponseReader reader) {
				// readObject passes a nested reader to the callback, so the page fields are read
				// relative to the getBackgroundImages object.
				final GetBackgroundImagesQuery.BackgroundImagesPage backgroundImages = reader
						.readObject(FIELDS[0],
								new ResponseReader.ObjectReader<GetBackgroundImagesQuery.BackgroundImagesPage>() {
									@Override
									public GetBackgroundImagesQuery.BackgroundImagesPage read(
											ResponseReader reader) {
										return pageFieldMapper.map(reader);
									}
								});
				return new GetBackgroundImagesQuery.BackgroundImagesData(
						backgroundImages);
			}
		}
	}

	/**
	 * One page of results: the rows, a total count and the token returned for the next page.
	 */
	public static class BackgroundImagesPage {
		/**
		 * Order matters: the marshaller and mapper address indices 0 to 3 as __typename, rows,
		 * total and nextToken; only rows and nextToken are marked optional.
		 */
		static final ResponseField[] FIELDS = { ResponseField
				.forString(
						"__typename",
						"__typename",
						null,
						false,
						Collections
								.emptyList()),
				ResponseField
						.forList(
								"rows",
								"rows",
								null,
								true,
								Collections
										.emptyList()),
				ResponseField
						.forInt(
								"total",
								"total",
								null,
								false,
								Collections
										.emptyList()),
				ResponseField
						.forString(
								"nextToken",
								"nextToken",
								null,
								true,
								Collections
										.emptyList()) };

		final String __typename;

		final List<GetBackgroundImagesQuery.BackgroundImageRow> rows;

		final int total;

		final String nextToken;

		private volatile String $toString;

		private volatile int $hashCode;

		private volatile boolean $hashCodeMemoized;

		/**
		 * Only __typename is null-checked and rejected; rows and nextToken may be null, and total
		 * is a primitive.
		 */
		public BackgroundImagesPage(String __typename,
				List<GetBackgroundImagesQuery.BackgroundImageRow> rows,
				int total, String nextToken) {
			this.__typename = Utils.checkNotNull(__typename,
					"__typename == null");
			this.rows = rows;
			this.total = total;
			this.nextToken = nextToken;
		}

		public String __typename() {
			return this.__typename;
		}

		public List<GetBackgroundImagesQuery.BackgroundImageRow> rows() {
			return this.rows;
		}

		public int total() {
			return this.total;
		}

		public String nextToken() {
			return this.nextToken;
		}

		/**
		 * Each row is written through its own marshaller inside the list writer; the cast expects
		 * every list element to be a BackgroundImageRow.
		 */
		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(ResponseWriter writer) {
					writer.writeString(FIELDS[0], __typename);
					writer.writeList(FIELDS[1], rows,
							new ResponseWriter.ListWriter() {
								@Override
								public void write(Object object,
										ResponseWriter.ListItemWriter listItemWriter) {
									listItemWriter.writeObject(
											((GetBackgroundImagesQuery.BackgroundImageRow) object)
													.marshaller());
								}
							});
					writer.writeInt(FIELDS[2], total);
					writer.writeString(FIELDS[3], nextToken);
				}
			};
		}

		@Override
		public String toString() {
			// Built on the first call and then reused; rows is rendered with its own toString at
			// that moment.
			if ($toString == null) {
				$toString = "GetBackgroundImages{" + "__typename="
						+ __typename + ", " + "rows=" + rows + ", "
						+ "total=" + total + ", " + "nextToken="
						+ nextToken + "}";
			}
			return $toString;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof GetBackgroundImagesQuery.BackgroundImagesPage) {
				GetBackgroundImagesQuery.BackgroundImagesPage that = (GetBackgroundImagesQuery.BackgroundImagesPage) o;
				// __typename is dereferenced without a null test because the constructor rejects
				// null; total is compared as a primitive.
				return this.__typename.equals(that.__typename)
						&& ((this.rows == null) ? (that.rows == null)
								: this.rows.equals(that.rows))
						&& this.total == that.total
						&& ((this.nextToken == null)
								? (that.nextToken == null)
								: this.nextToken.equals(that.nextToken));
			}
			return false;
		}

		@Override
		public int hashCode() {
			if (!$hashCodeMemoized) {
				// Each field is folded in by multiplying by 1000003 and then XORing, so field
				// order changes the result; total enters as its raw int value.
				int h = 1;
				h *= 1000003;
				h ^= this.__typename.hashCode();
				h *= 1000003;
				h ^= (rows == null) ? 0 : rows.hashCode();
				h *= 1000003;
				h ^= total;
				h *= 1000003;
				h ^= (nextToken == null) ? 0 : nextToken.hashCode();
				$hashCode = h;
				$hashCodeMemoized = true;
			}
			return $hashCode;
		}

		public static final class BackgroundImagesPageMapper
				implements ResponseFieldMapper<GetBackgroundImagesQuery.BackgroundImagesPage> {
			/**
			 * One row mapper shared by every row of every page this mapper reads.
			 */
			final GetBackgroundImagesQuery.BackgroundImageRow.BackgroundImageRowMapper backgroundImageRowMixinFieldMapper = new GetBackgroundImagesQuery.BackgroundImageRow.BackgroundImageRowMapper();

			@Override
			public GetBackgroundImagesQuery.BackgroundImagesPage map(
					ResponseReader reader) {
				final String __typename = reader.readString(FIELDS[0]);
				// Each list item is read as a nested object and handed to the row mapper, giving
				// one BackgroundImageRow per element.
				final List<GetBackgroundImagesQuery.BackgroundImageRow> rows = reader
						.readList(FIELDS[1],
								new ResponseReader.ListReader<GetBackgroundImagesQuery.BackgroundImageRow>() {
									@Override
									public GetBackgroundImagesQuery.BackgroundImageRow read(
											ResponseReader.ListItemReader listItemReader) {
										return listItemReader.readObject(
												new ResponseReader.ObjectReader<GetBackgroundImagesQuery.BackgroundImageRow>() {
													@Override
													public GetBackgroundImagesQuery.BackgroundImageRow read(
															ResponseReader reader) {
														return backgroundImageRowMixinFieldMapper
																.map(reader);
													}
												});
									}
								});
				// readInt's result is unboxed into an int here, matching the non-optional
				// declaration of total.
				final int total = reader.readInt(FIELDS[2]);
				final String nextToken = reader.readString(FIELDS[3]);
				// The constructor rejects a null __typename, so a page lacking it fails at this
				// point.
				return new GetBackgroundImagesQuery.BackgroundImagesPage(
						__typename, rows, total, nextToken);
			}
		}
	}

	/**
	 * One image entry: an id, the full url and an optional thumbnail url.
	 */
	public static class BackgroundImageRow {
		/**
		 * Only thumbnailUrl is optional; indices 0 to 3 are shared by the marshaller and the
		 * mapper.
		 */
		static final ResponseField[] FIELDS = { ResponseField
				.forString(
						"__typename",
						"__typename",
						null,
						false,
						Collections
								.emptyList()),
				ResponseField
						.forInt(
								"id",
								"id",
								null,
								false,
								Collections
										.emptyList()),
				ResponseField
						.forString(
								"url",
								"url",
								null,
								false,
								Collections
										.emptyList()),
				ResponseField
						.forString(
								"thumbnailUrl",
								"thumbnailUrl",
								null,
								true,
								Collections
										.emptyList()) };

		final String __typename;

		final int id;

		final String url;

		final String thumbnailUrl;

		private volatile String $toString;

		private volatile int $hashCode;

		private volatile boolean $hashCodeMemoized;

		/**
		 * __typename and url are null-checked and rejected; thumbnailUrl may be null.
		 */
		public BackgroundImageRow(String __typename, int id, String url,
				String thumbnailUrl) {
			this.__typename = Utils.checkNotNull(__typename,
					"__typename == null");
			this.id = id;
			this.url = Utils.checkNotNull(url, "url == null");
			this.thumbnailUrl = thumbnailUrl;
		}

		public String __typename() {
			return this.__typename;
		}

		public int id() {
			return this.id;
		}

		public String url() {
			return this.url;
		}

		public String thumbnailUrl() {
			return this.thumbnailUrl;
		}

		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(ResponseWriter writer) {
					writer.writeString(FIELDS[0], __typename);
					writer.writeInt(FIELDS[1], id);
					writer.writeString(FIELDS[2], url);
					writer.writeString(FIELDS[3], thumbnailUrl);
				}
			};
		}

		@Override
		public String toString() {
			if ($toString == null) {
				$toString = "Row{" + "__typename=" + __typename + ", "
						+ "id=" + id + ", " + "url=" + url + ", "
						+ "thumbnailUrl=" + thumbnailUrl + "}";
			}
			return $toString;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof GetBackgroundImagesQuery.BackgroundImageRow) {
				GetBackgroundImagesQuery.BackgroundImageRow that = (GetBackgroundImagesQuery.BackgroundImageRow) o;
				// url is dereferenced without a null test because the constructor rejects null;
				// only thumbnailUrl needs the null-aware comparison.
				return this.__typename.equals(that.__typename)
						&& this.id == that.id && this.url.equals(that.url)
						&& ((this.thumbnailUrl == null)
								? (that.thumbnailUrl == null)
								: this.thumbnailUrl
										.equals(that.thumbnailUrl));
			}
			return false;
		}

		@Override
		public int hashCode() {
			if (!$hashCodeMemoized) {
				// Same multiply-then-XOR fold as the page hash, with id entering as its raw int
				// and a null thumbnailUrl contributing 0.
				int h = 1;
				h *= 1000003;
				h ^= this.__typename.hashCode();
				h *= 1000003;
				h ^= id;
				h *= 1000003;
				h ^= this.url.hashCode();
				h *= 1000003;
				h ^= (thumbnailUrl == null) ? 0 : thumbnailUrl.hashCode();
				$hashCode = h;
				$hashCodeMemoized = true;
			}
			return $hashCode;
		}

		public static final class BackgroundImageRowMapper
				implements ResponseFieldMapper<GetBackgroundImagesQuery.BackgroundImageRow> {
			@Override
			public GetBackgroundImagesQuery.BackgroundImageRow map(
					ResponseReader reader) {
				final String __typename = reader.readString(FIELDS[0]);
				// Unboxed into an int, matching the non-optional id field; thumbnailUrl stays a
				// nullable String.
				final int id = reader.readInt(FIELDS[1]);
				final String url = reader.readString(FIELDS[2]);
				final String thumbnailUrl = reader.readString(FIELDS[3]);
				return new GetBackgroundImagesQuery.BackgroundImageRow(
						__typename, id, url, thumbnailUrl);
			}
		}
	}

	/**
	 * Mutable holder passed to the public constructor; each build() creates a new query from the
	 * current values, so one builder can produce several queries.
	 */
	public static final class GetBackgroundImagesBuilder {
		private String nextToken;

		private Integer limit;

		GetBackgroundImagesBuilder() {
		}

		public GetBackgroundImagesQuery.GetBackgroundImagesBuilder nextToken(
				String nextToken) {
			this.nextToken = nextToken;
			return this;
		}

		public GetBackgroundImagesQuery.GetBackgroundImagesBuilder limit(
				Integer limit) {
			this.limit = limit;
			return this;
		}

		public GetBackgroundImagesQuery build() {
			return new GetBackgroundImagesQuery(nextToken, limit);
		}
	}
}
