/*
 * Predicate over JSON rows that is true when a row's "id" equals the captured id; optInt reads a
 * missing or non-numeric field as 0.
 */
package app.auth;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

final class CutIdFilter extends Lambda<Boolean> implements Function1<JSONObject, Boolean> {
    final int id;

CutIdFilter(int id) {
   super(1);
    this.id = id;
}

@Override
public final Boolean invoke(JSONObject row) {
   Intrinsics.checkNotNullParameter(row, "row");
   return row.optInt("id") == id;
}
}
