/*
 * Turns the callback-based snapshot calls of GridFrameService and CommentService into RxJava
 * Singles of file name, image and uuid. Each rxSnapshot overload creates a Single whose
 * subscription starts a snapshot. The callback ends the Single with onError when an exception came
 * back, or with onSuccess when there is none and the file name is not null. A callback with
 * neither an exception nor a file name emits nothing, so that Single never finishes. Single.create
 * runs its body for every subscriber, so each subscription takes its own snapshot.
 */
package app.engine;

import android.graphics.Bitmap;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import app.comment.CommentService;
import app.gridframe.GridFrameService;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SnapshotRxKt {
    private static final void emitSnapshot(GridFrameService $this$rxSnapshot, SingleEmitter<Triple<String, Bitmap, String>> emitter) {
        Intrinsics.checkNotNullParameter($this$rxSnapshot, "$this_rxSnapshot");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        $this$rxSnapshot.snapshot((fileName, frameImage, uuid, e) -> deliverSnapshot(emitter, fileName, frameImage, uuid, e));
    }

    private static final void deliverSnapshot(SingleEmitter $emitter, String fileName, Bitmap frameImage, String uuid, Exception e) {
        Intrinsics.checkNotNullParameter($emitter, "$emitter");
        Unit unit;
        // unit records whether an error was emitted, so success is tried only when none was.
        if (e == null) {
            unit = null;
        } else {
            $emitter.onError(e);
            unit = Unit.INSTANCE;
        }
        if (unit == null && fileName != null) {
            Intrinsics.checkNotNullExpressionValue(fileName, "frame");
            $emitter.onSuccess(new Triple<>(fileName, frameImage, uuid));
        }
    }

    private static final void emitSnapshotView(CommentService $this$rxSnapshot, SingleEmitter<Triple<String, Bitmap, String>> emitter) {
        Intrinsics.checkNotNullParameter($this$rxSnapshot, "$this_rxSnapshot");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        $this$rxSnapshot.snapshot((fileName, frameImage, uuid, e) -> deliverSnapshotView(emitter, fileName, frameImage, uuid, e));
    }

    private static final void deliverSnapshotView(SingleEmitter $emitter, String fileName, Bitmap frameImage, String uuid, Exception e) {
        Intrinsics.checkNotNullParameter($emitter, "$emitter");
        Unit unit;
        if (e == null) {
            unit = null;
        } else {
            $emitter.onError(e);
            unit = Unit.INSTANCE;
        }
        // Same rule as deliverSnapshot: an error wins, and a null file name emits nothing.
        if (unit == null && fileName != null) {
            Intrinsics.checkNotNullExpressionValue(fileName, "frame");
            $emitter.onSuccess(new Triple<>(fileName, frameImage, uuid));
        }
    }

    public static final Single<Triple<String, Bitmap, String>> rxSnapshot(CommentService $this$rxSnapshot) {
        Intrinsics.checkNotNullParameter($this$rxSnapshot, "<this>");
        // The snapshot starts only when this Single is subscribed, not when rxSnapshot is called.
        Single<Triple<String, Bitmap, String>> e = Single.create(emitter -> emitSnapshotView($this$rxSnapshot, emitter));
        Intrinsics.checkNotNullExpressionValue(e, "create{ emitter ->\n     \u2026        }\n        }\n    }");
        return e;
    }

    public static final Single<Triple<String, Bitmap, String>> rxSnapshot(GridFrameService $this$rxSnapshot) {
        Intrinsics.checkNotNullParameter($this$rxSnapshot, "<this>");
        // Same as the CommentService overload, but the callback goes through emitSnapshot and
        // deliverSnapshot.
        Single<Triple<String, Bitmap, String>> e = Single.create(emitter -> emitSnapshot($this$rxSnapshot, emitter));
        Intrinsics.checkNotNullExpressionValue(e, "create{ emitter ->\n     \u2026        }\n        }\n    }");
        return e;
    }
}
