/*
 * Holds one page of results: the rows, a token for the next page and a total count, all fixed at
 * construction. The Companion factory's empty builds a page with no rows and the token "?",
 * defaulting total through the mask constructor. The static empty method forwards to that factory.
 */
package kr.fenmenix.app.model;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PagedResult<T> {
    public static final PagedResultFactory Companion = new PagedResultFactory(null);
    public static <T> PagedResult<T> empty() { // the Kotlin callers' PagedResult.empty
        return Companion.empty();
    }
    @NotNull
    private final String nextToken;
    @NotNull
    private final List<T> rows;
    private final int total;

    public static final class PagedResultFactory {
        private PagedResultFactory() {
        }

        public PagedResultFactory(DefaultConstructorMarker defaultMarker) {
            this();
        }

        @NotNull
        public final <T> PagedResult<T> empty() {
            // Mask 4 makes the delegating constructor use 0 for total, whatever value is passed
            // here.
            return new PagedResult<>(CollectionsKt.emptyList(), "?", 0, 4, null);
        }
    }

    public PagedResult(@NotNull List<? extends T> rows, @NotNull String nextToken, int total) {
        Intrinsics.checkNotNullParameter(rows, "rows");
        Intrinsics.checkNotNullParameter(nextToken, "nextToken");
        // The list is stored as given, not copied, so later changes by the caller show through
        // getRows. The cast only widens the element type.
        this.rows = (List<T>) rows;
        this.nextToken = nextToken;
        this.total = total;
    }

    public final String getNextToken() {
        return this.nextToken;
    }

    public final List<T> getRows() {
        return this.rows;
    }

    public final int getTotal() {
        return this.total;
    }

    // Bit 4 of the mask means total was omitted and defaults to 0.
    public PagedResult(List rows, String nextToken, int total, int mask, DefaultConstructorMarker marker) {
        this(rows, nextToken, (mask & 4) != 0 ? 0 : total);
    }
}
