/*
 * Predicate selecting rows whose "postId" equals the captured post id; InteractType uses it for
 * per-post queries, and optInt reads a missing field as 0.
 */
package app.auth;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

final class CutPostIdFilter extends Lambda<Boolean> implements Function1<JSONObject, Boolean> {
    final int postId;

CutPostIdFilter(int postId) {
   super(1);
    this.postId = postId;
}

@Override
public final Boolean invoke(JSONObject row) {
   Intrinsics.checkNotNullParameter(row, "row");
   return row.optInt("postId") == postId;
}
}
