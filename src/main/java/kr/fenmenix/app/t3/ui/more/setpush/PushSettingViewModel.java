/*
 * Loads the user's inbox notification settings and turns them into the fixed list the push
 * settings screen shows. bindData pushes an event into parameterSubject. The constructor's chain
 * then calls InboxSettingRepository.gets twice in sequence, first with false and then with true as
 * the third argument. After each result it maps the rows through buildSettingList and emits the
 * list on settingListSubject, which settingList returns, so one bindData can emit two lists. The
 * error subject handed to both use cases is also given to RxUtils.handleError.
 */
package kr.fenmenix.app.t3.ui.more.setpush;

import android.content.Context;

import app.core.threading.SchedulerProvider;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;

import kr.fenmenix.app.di.R;
import kr.fenmenix.app.model.InboxSetting;
import kr.fenmenix.app.model.NotificationType;
import app.auth.InboxSettingRepository;
import kr.fenmenix.app.ui.events.RxUtils;
import kr.fenmenix.app.ui.events.UiEventType;
import kr.fenmenix.app.core.ui.SchedulersViewModel;

/** See {@link PushInput} and {@link PushOutput}. */
public final class PushSettingViewModel extends SchedulersViewModel {

    public PushSettingViewModel(Context context, InboxSettingRepository inboxSettingRepository, SchedulerProvider schedulersProvider) {
        super(schedulersProvider);

        this.context = context;
        parameterSubject = PublishSubject.create();
        receiveAdvSubject = PublishSubject.create();
        receiveAdvOutput = PublishSubject.create();
        settingListSubject = PublishSubject.create();
        PublishSubject<Throwable> error = PublishSubject.create();
        PushSettingViewModel viewModel = this;

        // The second gets call is chained on the first one's emission, so it runs only after the
        // first call yields a result; if the first Maybe completes empty, neither the first list
        // nor the second call follows.
        Disposable disposable0 = parameterSubject
                .flatMapMaybe(it -> singleUseCase(() ->
                        inboxSettingRepository.gets(null, 0, false), error))
                .doOnNext(item -> {
                    List<InboxSetting> list = viewModel.buildSettingList(item.getRows());
                    viewModel.settingListSubject.onNext(list);
                })
                .flatMapMaybe(it -> singleUseCase(() ->
                        inboxSettingRepository.gets(null, 0, true), error))
                .subscribe(item -> {
                    List<InboxSetting> list = viewModel.buildSettingList(item.getRows());
                    viewModel.settingListSubject.onNext(list);
                }, Logger::d);

        // StringIdentity is the String-to-String function handed to handleError, and it returns
        // its input unchanged.
        Disposable disposable1 = RxUtils.handleError(error, StringIdentity.INSTANCE)
                .subscribe();

        // 구독 모은다.
        getCompositeDisposable().addAll(disposable0, disposable1);
    }

    /**
     * Used only to read the title and description string resources in buildSettingList.
     */
    private final Context context;

    private final PublishSubject<UiEventType> parameterSubject;

    private final PublishSubject<Boolean> receiveAdvSubject;

    private final PublishSubject<Boolean> receiveAdvOutput;

    /**
     * This is a PublishSubject: lists emitted before the view subscribes to settingList are lost,
     * so subscribe before calling bindData.
     */
    private final PublishSubject<List<InboxSetting>> settingListSubject;

    /**
     * Always returns 13 entries in a fixed order, whatever the rows hold: Follow, Unknown,
     * VotePost, Comment, Reply, VoteComment, VoteReply, Unknown, Upload, Unknown, PointByVote,
     * Unknown, Maketing. The Unknown entries are disabled and have no title, and only the
     * marketing entry gets a description. Each typed entry takes its enabled flag from
     * isTypeEnabled over the server rows, so a type missing from the rows shows as disabled.
     */
    private List<InboxSetting> buildSettingList(List<InboxSetting> list) {
        InboxSetting follow = new InboxSetting(NotificationType.Follow, isTypeEnabled(list, NotificationType.Follow), context.getString(R.string.inbox_setting_title_follow), null);
        InboxSetting space = new InboxSetting(NotificationType.Unknown, false, null, null);
        InboxSetting votePost = new InboxSetting(NotificationType.VotePost, isTypeEnabled(list, NotificationType.VotePost), context.getString(R.string.inbox_setting_title_vote_post), null);
        InboxSetting commnet = new InboxSetting(NotificationType.Comment, isTypeEnabled(list, NotificationType.Comment), context.getString(R.string.inbox_setting_title_comment), null);
        InboxSetting reply = new InboxSetting(NotificationType.Reply, isTypeEnabled(list, NotificationType.Reply), context.getString(R.string.inbox_setting_title_reply), null);
        InboxSetting voteComment = new InboxSetting(NotificationType.VoteComment, isTypeEnabled(list, NotificationType.VoteComment), context.getString(R.string.inbox_setting_title_vote_comment), null);
        InboxSetting voteReply = new InboxSetting(NotificationType.VoteReply, isTypeEnabled(list, NotificationType.VoteReply),context.getString(R.string.inbox_setting_title_vote_reply), null);
        InboxSetting space2 = new InboxSetting(NotificationType.Unknown, false, null, null);
        InboxSetting upload = new InboxSetting(NotificationType.Upload, isTypeEnabled(list, NotificationType.Upload), context.getString(R.string.inbox_setting_title_upload), null);
        InboxSetting space3 = new InboxSetting(NotificationType.Unknown, false, null, null);
        InboxSetting pointbyVote = new InboxSetting(NotificationType.PointByVote, isTypeEnabled(list, NotificationType.PointByVote),context.getString(R.string.inbox_setting_title_point_by_vote), null);
        InboxSetting space4 = new InboxSetting(NotificationType.Unknown, false, null, null);
        InboxSetting marketing = new InboxSetting(NotificationType.Maketing, isTypeEnabled(list, NotificationType.Maketing),
                context.getString(R.string.inbox_setting_title_marketing), context.getString(R.string.inbox_setting_desc_marketing));
        return CollectionsKt.listOf(
            follow
                ,space
                ,votePost
                ,commnet
                ,reply
                ,voteComment
                ,voteReply
                ,space2
                ,upload
                ,space3
                ,pointbyVote
                ,space4
                ,marketing
        );
    }

    /**
     * Reports whether the given type is enabled in the server rows; an empty list, or one with no
     * row of that type, gives false.
     */
    private boolean isTypeEnabled(List<InboxSetting> list, NotificationType target) {
        // 같은 타입이 여러 개면 마지막 항목을 사용한다.
        InboxSetting set = null;
        // Starting the iterator at list.size() and walking backwards makes the first hit the last
        // matching row: for rows [Reply enabled, Reply disabled], Reply yields false.
        ListIterator<InboxSetting> iterator = list.listIterator(list.size());
        while (iterator.hasPrevious()) {
            InboxSetting item = iterator.previous();
            if (item.getType() == target) {
                set = item;
                break;
            }
        }
        if (set == null) {
            return false;
        }
        return set.getEnabled();
    }

    public PushInput input() {
        return new PushInput(){
            @Override
            public void bindData() {
                // Each call starts a full reload, which means two repository calls and up to two
                // list emissions.
                parameterSubject.onNext(UiEventType.EVENT);
            }

            public void checkReceiveAdv(boolean enabled) {
                receiveAdvSubject.onNext(enabled);
            }
        };
    }

    public PushOutput output() {
        return new PushOutput() {
            public Observable<Boolean> isReceiveAdv() {
                return receiveAdvOutput;
            }

            @Override
            public Observable<List<InboxSetting>> settingList() {
                return settingListSubject;
            }
        };
    }
}
