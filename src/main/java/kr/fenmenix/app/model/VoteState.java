/*
 * Maps integer vote codes to vote states: LIKE is 1, UNLIKE is -1 and UNKNOWN is 0. find scans
 * them through the Companion lookup in declaration order. The signed codes let toggle in
 * VoteToggleKt detect opposite votes because their sum is zero.
 */
package kr.fenmenix.app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum VoteState {
    LIKE(1),
    UNLIKE(-1),
    UNKNOWN(0);
    
    public static final VoteStateLookup Companion;
    public static VoteState find(@Nullable Integer value) { // the Kotlin callers' VoteState.find
        return Companion.find(value);
    }
    private final int state;

    public static final class VoteStateLookup {
        private VoteStateLookup() {
        }

        public VoteStateLookup(DefaultConstructorMarker defaultMarker) {
            this();
        }

        @NotNull
        public final VoteState find(@Nullable Integer num) {
            for (VoteState voteState : VoteState.values()) {
                int state = voteState.getState();
                // A null or unmatched code gives UNKNOWN; find(0) also returns it, by matching.
                if (!(num != null && state == num.intValue())) {
                    voteState = null;
                }
                if (voteState != null) {
                    return voteState;
                }
            }
            return VoteState.UNKNOWN;
        }
    }

    static {
        Companion = new VoteStateLookup(null);
    }

    private VoteState(int state) {
        this.state = state;
    }

    public final int getState() {
        return this.state;
    }
}
