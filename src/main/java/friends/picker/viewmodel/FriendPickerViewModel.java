/*
 * Builds friend-picker list items and the picked-user results. The constructor reads friend params
 * from the session, falling back to the session's fallback params, and turns each missing option
 * into its default. It also indexes the CUSTOM disable options by message in customUuids.
 * toFriendItem turns each network friend into a FriendListItem and attaches the disable options
 * that match it. toSelectedUser turns a picked item into a SelectedUser and masks the nickname and
 * image unless consent was given. updateSelection sets the selected flag on entries in friends,
 * and onCleared drops the session callback.
 */
package friends.picker.viewmodel;

import android.os.ResultReceiver;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kakao.sdk.friend.internal.InternalFriendsParams;
import com.kakao.sdk.friend.model.DefaultValues;
import com.kakao.sdk.friend.model.DisableSelectOption;
import com.kakao.sdk.friend.model.DisableSelectReason;
import com.kakao.sdk.friend.model.PickerFriendFilter;
import com.kakao.sdk.friend.model.PickerUsingOsFilter;
import com.kakao.sdk.friend.model.SelectedUser;
import com.kakao.sdk.friend.network.model.PickerFriend;
import com.kakao.sdk.friend.network.model.PickerFriendRelation;
import com.kakao.sdk.friend.network.model.PickerRelation;
import com.kakao.sdk.friend.network.model.PickerUserScope;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;

import friend.picker.model.FriendListItem;
import friend.picker.model.FriendPickerSession;
import friend.picker.model.PickerItem;
import friend.picker.service.PickerService;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FriendPickerViewModel extends ViewModel {
    public final FriendPickerSession session;
    public final InternalFriendsParams friendsParams;
    public final ResultReceiver resultReceiver;
    public final PickerService dataSource;

    public final List<PickerItem> friends;
    public final List<FriendListItem> friendItems;
    public final List<FriendListItem> selectedItems;
    public final List<FriendListItem> searchResults;
    public final MutableLiveData<List<PickerItem>> friendsLiveData;
    public final MutableLiveData<List<FriendListItem>> itemsLiveData;
    public final MutableLiveData<List<FriendListItem>> filteredLiveData;
    public final MutableLiveData<SearchState> stateLiveData;
    public final MutableLiveData<Boolean> emptyLiveData;
    public final PickerFriendFilter friendFilter;
    public final boolean showMyProfile;
    public final boolean showFavorite;
    public final PickerUsingOsFilter usingOsFilter;
    public final List<DisableSelectOption> disableOptions;
    public final boolean displayAllProfile;
    /**
     * Maps a CUSTOM option's message (null becomes an empty string) to its uuids. A later option
     * with the same message replaces the earlier list.
     */
    public final HashMap<String, List<String>> customUuids;
    public Locale locale;
    public boolean loading = false;

    public FriendPickerViewModel(PickerService dataSource) {
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        this.dataSource = dataSource;

        this.session = FriendPickerSession.Companion.getInstance();
        this.resultReceiver = session.getResultReceiver();
        InternalFriendsParams p = session.getFriendParams();
        if (p == null) p = session.getFallbackFriendsParams();
        this.friendsParams = p;
        // Throws a NullPointerException only if both the session params and the fallback params
        // are null.
        Intrinsics.checkNotNull(friendsParams);

        this.friends = new ArrayList();
        friendItems = new ArrayList();
        selectedItems = new ArrayList();
        searchResults = new ArrayList();
        this.friendsLiveData = new MutableLiveData();
        this.itemsLiveData = new MutableLiveData<>();
        this.filteredLiveData = new MutableLiveData();
        MutableLiveData<SearchState> stateData = new MutableLiveData<>();
        stateData.setValue(SearchState.READY);
        Unit unit = Unit.INSTANCE;
        this.stateLiveData = stateData;
        this.emptyLiveData = new MutableLiveData<>();
        this.friendFilter = friendsParams.getFriendFilter();

        // Showing my profile and favorites both default to true; the OS filter defaults to
        // DefaultValues.
        this.showMyProfile = (friendsParams.getShowMyProfile() == null) ? true : friendsParams.getShowMyProfile();
        this.showFavorite = (friendsParams.getShowFavorite() == null) ? true : friendsParams.getShowFavorite();
        this.usingOsFilter = friendsParams.getUsingOsFilter() == null ? DefaultValues.INSTANCE.getDEFAULT_OS_FILTER() : friendsParams.getUsingOsFilter();

        List<DisableSelectOption> disableOptions = friendsParams.getDisableSelectOptions();
        if (disableOptions == null) disableOptions = CollectionsKt.emptyList();
        this.disableOptions = disableOptions;

        // A missing value counts as false.
        this.displayAllProfile = (friendsParams.getDisplayAllProfile() == null) ? false : friendsParams.getDisplayAllProfile();
        this.customUuids = new HashMap<>();
        for (DisableSelectOption option : disableOptions) {
            if (option.getReason() != DisableSelectReason.CUSTOM) {
                continue;
            }
            Map<String, List<String>> map = customUuids;
            String str = option.getMessage();
            if (str == null) str = "";
            List<String> uuids = option.getUuids();
            if (uuids == null) {
                uuids = CollectionsKt.emptyList();
            }
            map.put(str, uuids);
        }
    }

    /**
     * scopeMap is keyed by user id. fixId is the item id only when a scope entry exists for it;
     * otherwise it is null. If policyApproved or the scope approves the name, the nickname is
     * passed through unchanged and may be null. Otherwise it is masked by user-perceived
     * characters.
     */
    public final SelectedUser toSelectedUser(FriendListItem item, boolean policyApproved, Map<Long, PickerUserScope> scopeMap) {
        boolean nameApproved = false;
        boolean profileApproved = false;
        Long fixId = scopeMap.get(item.id) != null ? item.id : null;
        PickerUserScope v = scopeMap.get(item.id); // 해당 User에 대한 scope Item 체크.
        if (v != null) { // 없을 수 있음.
            nameApproved = v.d();
            profileApproved = v.c();
        }

        String name = item.uuid;
        String nickname;
        if (policyApproved || nameApproved) {
            nickname = item.nickname;
        } else {
            nickname = item.nickname != null ? item.nickname : "";
            // 글자 수 계산
            BreakIterator counter = BreakIterator.getCharacterInstance();
            counter.setText(nickname);
            int length = 0;
            // Each step to the next character boundary counts one character. An empty nickname
            // gives 0, and a nickname of 0 or 1 characters stays unmasked.
            while (counter.next() != BreakIterator.DONE) {
                length++;
            }
            if (length > 1) {
                // 글자별 첫 코드 포인트 목록
                BreakIterator iterator = BreakIterator.getCharacterInstance();
                iterator.setText(nickname);
                List<String> parsed = new ArrayList<>();
                // Only the first code point of each character is kept, so a character built from
                // several code points is cut down to its first one.
                parsed.add(new String(Character.toChars(nickname.codePointAt(iterator.current()))));
                // The check on current() leaves out the final boundary at the end of the string,
                // so parsed holds exactly length entries.
                while (iterator.next() != BreakIterator.DONE && iterator.current() < nickname.length()) {
                    parsed.add(new String(Character.toChars(nickname.codePointAt(iterator.current()))));
                }
                // Three characters keep the first and last, so "abc" becomes "a*c".
                if (length == 3) {
                    nickname = parsed.get(0) + "*" + parsed.get(2);
                } else {
                    // 앞 절반만 남기고 나머지는 *로 가림
                    StringBuilder masked = new StringBuilder();
                    for (int i = 0; i < length; i++) {
                        // The first length/2 characters are kept: "ab" becomes "a*", "abcd"
                        // becomes "ab**" and "abcde" becomes "ab***".
                        masked.append(i < length / 2 ? parsed.get(i) : "*");
                    }
                    nickname = masked.toString();
                }
            }
        }

        // The image is returned only when profile use is approved and the URL is not null or
        // blank; otherwise it is null.
        String profileImage =
                (policyApproved || profileApproved) && !(item.profileImage == null || StringsKt.isBlank(item.profileImage)) ? item.profileImage : null;
        // The blocked flag is reported only when a scope entry exists, its a() is exactly TRUE and
        // the item is a friend. In every other case it is null.
        Boolean msgBlocked = ((v != null) && Intrinsics.areEqual(v.a(), Boolean.TRUE) && !item.nonFriend) ? item.msgBlocked : null;
        return new SelectedUser(fixId, name, nickname, profileImage, msgBlocked);
    }

    /**
     * Each disable option is checked on its own, so one friend can collect several options. A
     * friend whose id is null counts as unregistered, and one with an id counts as registered.
     * Boolean checks against false match only a real false, never null.
     */
    public final FriendListItem toFriendItem(PickerFriend friend) {
        Long id = friend.e();
        String uuid = friend.j();
        String name = friend.f();
        String profileImage = friend.g();
        List optionList = new ArrayList();

        for (DisableSelectOption disableOption : disableOptions) {
            // 메시지 차단
            if ((disableOption.getReason() == DisableSelectReason.MSG_BLOCKED)
                    && Intrinsics.areEqual(friend.b(), false)) {
                optionList.add(disableOption);
            }
            // 카카오톡 가입 여부
            if ((disableOption.getReason() == DisableSelectReason.REGISTERED)
                    && (friend.e() != null)) {
                optionList.add(disableOption);
            }
            if ((disableOption.getReason() == DisableSelectReason.UNREGISTERED)
                    && (friend.e() == null)) {
                optionList.add(disableOption);
            }
            // 친구관계 여부
            if ((disableOption.getReason() == DisableSelectReason.NOT_FRIEND)
                    && Intrinsics.areEqual(friend.k(), false)) { // 정보를 가져오는 데 실패했으면, 친구로 취급
                optionList.add(disableOption);
            }
            // 커스텀 uuid 필터
            if (disableOption.getReason() == DisableSelectReason.CUSTOM) {
                // The lookup uses the message key built in the constructor. Two CUSTOM options
                // with the same message therefore both test against the later option's uuids.
                Map<String, List<String>> disabledUuids = customUuids;
                String message = disableOption.getMessage() != null ? disableOption.getMessage() : "";
                List uuids = disabledUuids.get(message);
                if (uuids == null) {
                    uuids = CollectionsKt.emptyList();
                }
                if (uuids.contains(friend.j())) {
                    optionList.add(disableOption);
                }
            }
        }
        // With no matching option, the item gets null rather than an empty list.
        List<DisableSelectOption> disabledOptions = optionList.isEmpty() ? null : optionList;

        Boolean msgBlocked = friend.d();
        boolean isNonFriend = isNonFriendRelation(friend.h());
        Boolean isFavorite = friend.c();
        return new FriendListItem(id, uuid, name, profileImage, disabledOptions, msgBlocked, false,isNonFriend, isFavorite);
    }

    /**
     * Sets the flag on the first and the last entry in friends that equal oldItem. An item listed
     * twice has both copies updated, and one listed once is hit twice at the same index. oldItem
     * must be in friends, because an index of -1 makes get throw IndexOutOfBoundsException.
     */
    public final void updateSelection(FriendListItem oldItem, boolean isSelected) {

        int indexToUpdate = -1;
        int indexToUpdateReverse = -1;
        for (PickerItem friendItem : this.friends) {
            if (Intrinsics.areEqual(friendItem, oldItem)) {
                indexToUpdate = this.friends.indexOf(friendItem);
                break;
            }
        }

        ListIterator<PickerItem> iterator = this.friends.listIterator(this.friends.size());
        while (iterator.hasPrevious()) {
            if (Intrinsics.areEqual(iterator.previous(), oldItem)) {
                // After previous(), nextIndex() is the index of the element just returned.
                indexToUpdateReverse = iterator.nextIndex();
                break;
            }
        }
        ((FriendListItem) this.friends.get(indexToUpdate)).selected = (isSelected);
        ((FriendListItem) this.friends.get(indexToUpdateReverse)).selected = (isSelected);
    }

    /**
     * True only when b() is not FRIEND and a() is FRIEND. A null relation gives false, because the
     * second side then compares null with FRIEND.
     */
    public final boolean isNonFriendRelation(PickerFriendRelation relation) {
        PickerRelation realtion = relation == null
                ? null
                : relation.b();

        return realtion != PickerRelation.FRIEND &&
                (relation == null
                        ? null
                        : relation.a()) == PickerRelation.FRIEND;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // The session is a shared singleton, so clearing its callback here keeps it from holding
        // on to the callback after this ViewModel is destroyed.
        session.callback = null;
    }
}
