/*
 * Adapts an ApiCallback result for chat members. onComplete casts the raw result to
 * PickerChatMemberInfo and writes its b() value into the shared service's hasMore field. It then
 * passes the a() value and the error to the Kotlin callback.
 */
package friend.picker.service;

import com.kakao.sdk.friend.network.model.PickerChatMemberInfo;
import com.kakao.sdk.friend.network.model.PickerChatMembers;
import com.kakao.sdk.network.ApiCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatMembersCallback extends ApiCallback {
  public final ChatMembersService service;
  public final Function2<PickerChatMembers, Throwable, Unit> callback;

  public ChatMembersCallback(ChatMembersService service, Function2<? super PickerChatMembers, ? super Throwable, Unit> callback) {
    this.service = service;
    this.callback = (Function2<PickerChatMembers, Throwable, Unit>) callback;
  }

  @Override
  public void onComplete(Object o, Throwable throwable) {
    PickerChatMemberInfo pickerChatMemberInfo = (PickerChatMemberInfo) o;
    // A null result sets hasMore to false, so a true value from an earlier call does not carry
    // over.
    service.hasMore = pickerChatMemberInfo == null ? false : pickerChatMemberInfo.b();
    // hasMore is written before the callback runs, so code inside the callback already sees the
    // new value.
    callback.invoke(pickerChatMemberInfo == null ? null : pickerChatMemberInfo.a(), throwable);
  }
}
