package kr.fenmenix.app.comment.scalar;

import com.apollographql.apollo.api.ScalarType;

/**
 * The schema's custom scalars; AWSDateTime travels as its ISO-8601 text.
 */
public enum CustomType implements ScalarType {
    AWSDATETIME {
        @Override
        public String typeName() {
            return "AWSDateTime";
        }

        @Override
        public Class javaType() {
            return String.class;
        }
    }
}
