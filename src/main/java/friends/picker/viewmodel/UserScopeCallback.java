/*
 * Kotlin two-argument callback that takes a list of user scopes and an error, and reports the
 * scopes as a map keyed by b(). On an error it logs it and passes a null map with the error.
 * Otherwise it fills the caller's map and passes that map with a null error.
 */
package friends.picker.viewmodel;

import com.kakao.sdk.common.util.SdkLog;
import com.kakao.sdk.friend.network.model.PickerUserScope;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UserScopeCallback extends Lambda implements Function2 {

    public final Function2<Map<Long, PickerUserScope>, Throwable, Unit> callback;
    /**
     * Supplied by the caller and filled in place. Entries from earlier calls stay, and a repeated
     * key keeps the last scope.
     */
    public final HashMap<Long, PickerUserScope> scopeMap;

    public UserScopeCallback(Function2<? super Map<Long, PickerUserScope>, ? super Throwable, Unit> callback, HashMap<Long, PickerUserScope> hashMap) {
        super(2);
        this.callback = (Function2<Map<Long, PickerUserScope>, Throwable, Unit>) (Function2) callback;
        this.scopeMap = hashMap;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        List<PickerUserScope> scopes = (List<PickerUserScope>) o;
        Throwable e = (Throwable) o1;
        if (e != null) {
            SdkLog.Companion.e("동의 항목 체크 에러: " + e);
            callback.invoke(null, e);
        } else {
            // A null list with no error still reports success, passing the map as it stands, which
            // is empty unless it was filled before.
            if (scopes != null) {
                // 리스트 데이터를 map으로 변환
                Map scopesById = scopeMap;
                for (Object element : scopes) {
                    PickerUserScope scope = (PickerUserScope) element;
                    scopesById.put(scope.b(), scope);
                }
            }
            callback.invoke(scopeMap, null);
        }
        return Unit.INSTANCE;
    }

}
