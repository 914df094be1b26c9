package app.auth;

import kotlin.q0.c.l_2;
import kotlin.q0.d.u;
import kotlin.q0.d.w;

import org.json.JSONObject;

/**
 * Keeps rows whose id equals the given one. A row without an id reads as 0.
 */
final class CutIdFilter extends w<Boolean> implements l_2<JSONObject, Boolean> {
    final int id;

CutIdFilter(int id) {
   super(1);
    this.id = id;
}

@Override
public final Boolean invoke(JSONObject row) {
   u.checkNotNullParameter(row, "row");
   return row.optInt("id") == id;
}
}
