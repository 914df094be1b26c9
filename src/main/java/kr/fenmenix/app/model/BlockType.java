/*
 * Lists the kinds of content block and turns an integer into one of them by its position in the
 * declaration order, not by any stored code. The static match method forwards to the Companion
 * matcher.
 */
package kr.fenmenix.app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum BlockType {
    Unknown,
    TagNormal,
    TagRanking,
    TagList,
    LastCut,
    Creators,
    Banner,
    Post,
    StaticImage,
    TagRankingGroup,
    RecentPosts,
    Event,
    FollowNews,
    RecommendCreators,
    EventV2;
    
    public static final OrdinalMatcher Companion = new OrdinalMatcher(null);
    public static BlockType match(@Nullable Integer value) { // the Kotlin callers' BlockType.match
        return Companion.match(value);
    }

    public static final class OrdinalMatcher {
        private OrdinalMatcher() {
        }

        public OrdinalMatcher(DefaultConstructorMarker defaultMarker) {
            this();
        }

        // Matches by ordinal; unmatched or null values fall back to Unknown.
        @NotNull
        public final BlockType match(@Nullable Integer num) {
            // Because ordinals decide the mapping, inserting or reordering constants changes what
            // every stored number means; e.g. 3 gives TagList and 14 gives EventV2, while 15 or -1
            // gives Unknown.
            for (BlockType blockType : BlockType.values()) {
                int ordinal = blockType.ordinal();
                if (!(num != null && ordinal == num.intValue())) {
                    blockType = null;
                }
                if (blockType != null) {
                    return blockType;
                }
            }
            return BlockType.Unknown;
        }
    }
}
