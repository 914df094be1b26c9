/*
 * Computes the vote state that follows a tap from the current state and the tapped one. It uses
 * only their signed codes and the neutral UNKNOWN.
 */
package kr.fenmenix.app.model;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class VoteToggleKt {
    // Opposite votes switch over, a first vote is taken, anything else clears the vote.
    @NotNull
    public static final VoteState toggle(@NotNull VoteState voteState, @NotNull VoteState after) {
        Intrinsics.checkNotNullParameter(voteState, "<this>");
        Intrinsics.checkNotNullParameter(after, "after");
        boolean changed = voteState.getState() != after.getState();
        // For example, LIKE then UNLIKE gives 1 + -1 = 0, so the result is UNLIKE; LIKE then LIKE
        // is unchanged and clears to UNKNOWN.
        if (changed && voteState.getState() + after.getState() == 0) {
            return after;
        }
        VoteState neutral = VoteState.UNKNOWN;
        if (changed && voteState == neutral && after != neutral) {
            return after;
        }
        return neutral;
    }
}
