/*
 * Forwards the result of a chats request to a Kotlin callback. onComplete casts the raw result to
 * PickerChats and passes it on with the error unchanged.
 */
package friend.picker.service;

import com.kakao.sdk.friend.network.model.PickerChats;
import com.kakao.sdk.network.ApiCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatsCallback extends ApiCallback {
  public final Function2<PickerChats, Throwable, Unit> callback;

  public ChatsCallback(Function2<? super PickerChats, ? super Throwable, Unit> callback) {
    this.callback = (Function2<PickerChats, Throwable, Unit>) callback;
  }

  @Override
  public void onComplete(Object result, Throwable error) {
    // A non-null result of another type throws ClassCastException here; null passes through to the
    // callback as null.
    PickerChats pickerChats = (PickerChats) result;
    callback.invoke(pickerChats, error);
  }
}
