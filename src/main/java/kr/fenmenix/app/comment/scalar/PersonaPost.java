/*
 * Holds up to eight optional values for a GraphQL input object and writes them out through
 * Apollo's input marshalling. Callers get an instance from builder(), call any of the setters,
 * then call build(). Apollo uses the marshaller returned by marshaller() to turn the object into
 * request variables. Each field keeps an Input wrapper, so an unset field and a field set to null
 * stay distinct until marshalling, where only defined fields are written.
 */
package kr.fenmenix.app.comment.scalar;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

public final class PersonaPost implements InputType {
    /**
     * Every field is an Input wrapper: defined is false when the builder setter was never called,
     * and true when it was called, even with null.
     */
    private final Input<Integer> cutOrder;
    private final Input<String> frame;
    private final Input<Integer> id;
    private final Input<String> imageUrl;
    private final Input<String> mode;
    private final Input<String> personaId;
    private final Input<Integer> postId;
    private final Input<String> text;

    PersonaPost(Input<Integer> id, Input<Integer> postId, Input<Integer> cutOrder, Input<String> text,
            Input<String> imageUrl, Input<String> frame, Input<String> mode, Input<String> personaId) {
        this.id = id;
        this.postId = postId;
        this.cutOrder = cutOrder;
        this.text = text;
        this.imageUrl = imageUrl;
        this.frame = frame;
        this.mode = mode;
        this.personaId = personaId;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The getters return only the wrapped value, so a field never set and a field set to null both
     * read as null here; only the marshaller sees the difference.
     */
    public Integer cutOrder() {
        return this.cutOrder.value;
    }

    public String frame() {
        return this.frame.value;
    }

    public Integer id() {
        return this.id.value;
    }

    public String imageUrl() {
        return this.imageUrl.value;
    }

    @Override
    public InputFieldMarshaller marshaller() {
        // Writes fields in a fixed order: id, postId, cutOrder, text, imageUrl, frame, mode,
        // personaId. Each field is written only when defined. With builder().text("hi").build()
        // only text is written; with builder().text(null).build() the text key is written with a
        // null value.
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                if (PersonaPost.this.id.defined) {
                    writer.writeInt("id", (Integer) PersonaPost.this.id.value);
                }

                if (PersonaPost.this.postId.defined) {
                    writer.writeInt("postId", (Integer) PersonaPost.this.postId.value);
                }

                if (PersonaPost.this.cutOrder.defined) {
                    writer.writeInt("cutOrder", (Integer) PersonaPost.this.cutOrder.value);
                }

                if (PersonaPost.this.text.defined) {
                    writer.writeString("text", (String) PersonaPost.this.text.value);
                }

                if (PersonaPost.this.imageUrl.defined) {
                    writer.writeString("imageUrl", (String) PersonaPost.this.imageUrl.value);
                }

                if (PersonaPost.this.frame.defined) {
                    writer.writeString("frame", (String) PersonaPost.this.frame.value);
                }

                if (PersonaPost.this.mode.defined) {
                    writer.writeString("mode", (String) PersonaPost.this.mode.value);
                }

                if (PersonaPost.this.personaId.defined) {
                    writer.writeString("personaId", (String) PersonaPost.this.personaId.value);
                }

            }
        };
    }

    public String mode() {
        return this.mode.value;
    }

    public String personaId() {
        return this.personaId.value;
    }

    public Integer postId() {
        return this.postId.value;
    }

    public String text() {
        return this.text.value;
    }

    public static final class Builder {
        /**
         * Starting every field as absent is what keeps unset fields out of the marshalled output
         * instead of sending them as null.
         */
        private Input<Integer> cutOrder = Input.absent();
        private Input<String> frame = Input.absent();
        private Input<Integer> id = Input.absent();
        private Input<String> imageUrl = Input.absent();
        private Input<String> mode = Input.absent();
        private Input<String> personaId = Input.absent();
        private Input<Integer> postId = Input.absent();
        private Input<String> text = Input.absent();

        Builder() {
        }

        /**
         * Passes the builder's current Input objects; later setter calls assign new Input objects
         * to the builder, so an instance already built keeps the old ones.
         */
        public PersonaPost build() {
            return new PersonaPost(this.id, this.postId, this.cutOrder, this.text, this.imageUrl, this.frame, this.mode, this.personaId);
        }

        public Builder cutOrder(Integer cutOrder) {
            // fromNullable marks the field defined even for a null argument, so null here means an
            // explicit null in the output, not omission.
            this.cutOrder = Input.fromNullable(cutOrder);
            return this;
        }

        public Builder frame(String frame) {
            this.frame = Input.fromNullable(frame);
            return this;
        }

        public Builder id(Integer id) {
            this.id = Input.fromNullable(id);
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            this.imageUrl = Input.fromNullable(imageUrl);
            return this;
        }

        public Builder mode(String mode) {
            this.mode = Input.fromNullable(mode);
            return this;
        }

        public Builder personaId(String personaId) {
            this.personaId = Input.fromNullable(personaId);
            return this;
        }

        public Builder postId(Integer postId) {
            this.postId = Input.fromNullable(postId);
            return this;
        }

        public Builder text(String text) {
            this.text = Input.fromNullable(text);
            return this;
        }
    }
}
