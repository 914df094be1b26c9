/*
 * Maps integer notification codes to notification kinds. Each constant stores its code and
 * getValue returns it. find walks the constants in declaration order through the Companion lookup
 * and returns the first whose code equals the argument, or Unknown for null and unmatched codes.
 */
package kr.fenmenix.app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum NotificationType {
    Unknown(-1),
    Follow(0),
    VotePost(1),
    Comment(2),
    Reply(3),
    VoteComment(4),
    VoteReply(5),
    PointByVote(6),
    Maketing(7),
    System(8),
    Upload(100);
    
    public static final NotificationTypeLookup Companion;
    public static NotificationType find(@Nullable Integer value) { // the Kotlin callers' NotificationType.find
        return Companion.find(value);
    }
    private final int value;

    public static final class NotificationTypeLookup {
        private NotificationTypeLookup() {
        }

        public NotificationTypeLookup(DefaultConstructorMarker defaultMarker) {
            this();
        }

        @NotNull
        public final NotificationType find(@Nullable Integer num) {
            for (NotificationType notificationType : NotificationType.values()) {
                int value = notificationType.getValue();
                // Codes are not contiguous: 0 to 8 are consecutive, Upload jumps to 100 and
                // Unknown holds -1. So find(-1) returns Unknown by matching it, find(9) by falling
                // back.
                if (!(num != null && value == num.intValue())) {
                    notificationType = null;
                }
                if (notificationType != null) {
                    return notificationType;
                }
            }
            return NotificationType.Unknown;
        }
    }

    static {
        Companion = new NotificationTypeLookup(null);
    }

    private NotificationType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
