/*
 * Forwards a friends request result to a Kotlin callback. onComplete casts the raw result to
 * PickerUsers and hands it, together with the unchanged error, to the stored function.
 */
package friend.picker.service;

import com.kakao.sdk.friend.network.model.PickerFriend;
import com.kakao.sdk.friend.network.model.PickerUsers;
import com.kakao.sdk.network.ApiCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FriendsCallback extends ApiCallback {
  public final Function2<PickerUsers<PickerFriend>, Throwable, Unit> callback;

  public FriendsCallback(Function2<? super PickerUsers<PickerFriend>, ? super Throwable, Unit> callback) {
    this.callback = (Function2<PickerUsers<PickerFriend>, Throwable, Unit>) callback;
  }

  @Override
  public void onComplete(Object result, Throwable error) {
    // The cast is to raw PickerUsers, so element types are not checked at runtime. A null result
    // is passed on as null.
    PickerUsers pickerUsers = (PickerUsers) result;
    callback.invoke(pickerUsers, error);
  }
}
