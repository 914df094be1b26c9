package app.auth;

import kotlin.q0.c.l_2;
import kotlin.q0.d.u;
import kotlin.q0.d.w;

import org.json.JSONObject;

/**
 * Keeps rows whose postId equals the given one. A row without postId reads as 0, so it matches
 * only post 0.
 */
final class CutPostIdFilter extends w<Boolean> implements l_2<JSONObject, Boolean> {
    final int postId;

CutPostIdFilter(int postId) {
   super(1);
    this.postId = postId;
}

@Override
public final Boolean invoke(JSONObject row) {
   u.checkNotNullParameter(row, "row");
   return row.optInt("postId") == postId;
}
}
