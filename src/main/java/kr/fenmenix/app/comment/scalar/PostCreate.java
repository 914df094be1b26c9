/*
 * Builds and marshals a GraphQL input object with one required title and three optional values.
 * The builder collects values, build() rejects a missing title, and marshaller() writes title
 * first and then each optional field that was set. The optional fields use Input wrappers so unset
 * ones are left out, while title is a plain String and is always written.
 */
package kr.fenmenix.app.comment.scalar;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class PostCreate implements InputType {
    private final Input<Integer> postType;
    private final Input<String> tags;
    private final String title;
    private final Input<String> thumbnailUrl;

    PostCreate(String title, Input<String> tags, Input<String> thumbnailUrl, Input<Integer> postType) {
        this.title = title;
        this.tags = tags;
        this.thumbnailUrl = thumbnailUrl;
        this.postType = postType;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                // No defined check here: build() refuses a null title, so this key is always
                // present in the output.
                writer.writeString("title", PostCreate.this.title);
                if (PostCreate.this.tags.defined) {
                    writer.writeString("tags", (String) PostCreate.this.tags.value);
                }

                if (PostCreate.this.thumbnailUrl.defined) {
                    writer.writeString("thumbnailUrl", (String) PostCreate.this.thumbnailUrl.value);
                }

                if (PostCreate.this.postType.defined) {
                    writer.writeInt("postType", (Integer) PostCreate.this.postType.value);
                }

            }
        };
    }

    public Integer postType() {
        return this.postType.value;
    }

    public String tags() {
        return this.tags.value;
    }

    public String thumbnailUrl() {
        return this.thumbnailUrl.value;
    }

    public String title() {
        return this.title;
    }

    public static final class Builder {
        private Input<Integer> postType = Input.absent();
        private Input<String> tags = Input.absent();
        /**
         * Plain String with no default; it stays null until title() is called, and build() checks
         * it.
         */
        private String title;
        private Input<String> thumbnailUrl = Input.absent();

        Builder() {
        }

        public PostCreate build() {
            // Apollo's checkNotNull throws NullPointerException with this message, so build()
            // fails when title was never set or was set to null.
            Utils.checkNotNull(this.title, "title == null");
            return new PostCreate(this.title, this.tags, this.thumbnailUrl, this.postType);
        }

        public Builder postType(Integer postType) {
            // Unlike title, passing null here keeps the field defined and writes an explicit null.
            this.postType = Input.fromNullable(postType);
            return this;
        }

        public Builder tags(String tags) {
            this.tags = Input.fromNullable(tags);
            return this;
        }

        public Builder thumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = Input.fromNullable(thumbnailUrl);
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }
    }
}
