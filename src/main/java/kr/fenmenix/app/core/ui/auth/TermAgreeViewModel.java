/*
 * Drives a terms-agreement screen: on bind it loads the terms list and the stored profile, it
 * recomputes check-all and confirm-button states whenever the view reports its current list, and
 * on confirm it writes the agreements into the temporary request body kept by AccountApi before
 * asking for the next input page. The view calls input() methods, which feed private
 * PublishSubjects; constructor subscriptions map them onto the subjects returned by output(). The
 * view owns the check state: every list it sends is read as-is through InboxItem.isChecked. The
 * terms load gets a shared error subject, which RxUtils.handleError turns into the
 * showErrorMessage() stream.
 */
package kr.fenmenix.app.core.ui.auth;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;
import io.reactivex.MaybeSource;

import app.core.threading.SchedulerProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kr.fenmenix.app.t3.api.AccountApi;
import kr.fenmenix.app.t3.api.TermsApi;
import kr.fenmenix.app.model.InboxItem;
import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.ui.events.RxUtils;
import kr.fenmenix.app.ui.events.UiEventType;
import kr.fenmenix.app.core.ui.BaseViewModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TermAgreeViewModel extends BaseViewModel {

    /**
     * Input relays written only by the TermsInput from input().
     */
    private final PublishSubject<UiEventType> bindViewRelay;
    private final PublishSubject<List<InboxItem>> checkedTermsRelay;
    private final PublishSubject<Boolean> checkAllRelay;
    private final PublishSubject<Boolean> checkAllButtonRelay;

    private final PublishSubject<List<InboxItem>> confirmRelay;
    private final PublishSubject<UiEventType> backRelay;
    private final PublishSubject<String> showTermRelay;
    private final PublishSubject<String> errorMessageRelay;

    /**
     * Output relays read through TermsOutput; enableConfirmRelay is fed both by term clicks and by
     * check-all.
     */
    private final PublishSubject<Unit> homeActivityRelay;
    private final PublishSubject<Unit> backPageRelay;
    private final PublishSubject<Boolean> enableConfirmRelay;
    private final PublishSubject<Boolean> checkAllItemRelay;
    private final PublishSubject<String> profileUrlRelay;
    private final PublishSubject<String> nicknameRelay;

    private final PublishSubject<List<InboxItem>> itemListRelay;
    private final PublishSubject<Unit> moreInputPageRelay;

    public TermAgreeViewModel(final TermsApi termRepository,
                              final AccountApi authProvider,
                              final SchedulerProvider schedulersProvider) {
        super(schedulersProvider);

        this.bindViewRelay = PublishSubject.create();
        this.checkedTermsRelay = PublishSubject.create();
        this.checkAllRelay = PublishSubject.create();
        this.checkAllButtonRelay = PublishSubject.create();

        this.confirmRelay = PublishSubject.create();
        this.backRelay = PublishSubject.create();
        this.showTermRelay = PublishSubject.create();
        this.errorMessageRelay = PublishSubject.create();

        this.homeActivityRelay = PublishSubject.create();
        this.backPageRelay = PublishSubject.create();
        this.enableConfirmRelay = PublishSubject.create();
        this.checkAllItemRelay = PublishSubject.create();
        this.profileUrlRelay = PublishSubject.create();
        this.nicknameRelay = PublishSubject.create();

        this.itemListRelay = PublishSubject.create();
        this.moreInputPageRelay = PublishSubject.create();

        // Shared error subject: handed to singleUseCase for the terms load and mapped to error
        // messages by the last subscription.
        final PublishSubject<Throwable> error = PublishSubject.create();

        final TermAgreeViewModel self = this;
        // Both bindViewRelay chains run on every bind, so binding again reloads the terms and
        // re-emits the profile url and nickname. The last subscription maps the error subject
        // through IdentityFunction, so message strings reach errorMessageRelay unchanged.
        // Disposing the composite disposable stops every chain built here.
        getCompositeDisposable().addAll(
            this.bindViewRelay
                .flatMapMaybe(it -> loadTermsSingle(self, error, termRepository, it))
                .map(PagedResult::getRows)
                .subscribe(it -> onTermsLoaded(self, it), Logger::d),
            this.bindViewRelay
                .map(it -> authProvider.loadTemporaryRequestBody())
                .subscribe(it -> onProfileLoaded(self, it), Logger::d),
            this.checkedTermsRelay
                .map(TermAgreeViewModel::allTermsChecked)
                .subscribe(it -> onCheckAllButtonChanged(self, it), Logger::d),
            this.checkedTermsRelay
                .map(TermAgreeViewModel::requiredTermsChecked)
                .subscribe(it -> onRequiredTermsChecked(self, it), Logger::d),
            this.confirmRelay
                .map(it -> saveTermsAgreement(authProvider, it))
                .subscribe(it -> onMoreInputRequested(self, it), Logger::d),

            this.checkAllRelay.subscribe(
                (checked) -> onCheckAllChanged(self, checked),
                error::onError),
            this.backRelay.subscribe(
                (event) -> onBackRequested(self, event),
                Logger::d),
            RxUtils.handleError(error, IdentityFunction.INSTANCE)
                .subscribe(this.errorMessageRelay::onNext, Logger::d)
        );
    }

    /**
     * Deferred terms request for singleUseCase; nothing is fetched until invoke runs, and a new
     * supplier is built for each bind.
     */
    private static class TermsSupplier extends Lambda<Single<PagedResult<InboxItem>>> implements
        Function0<Single<PagedResult<InboxItem>>> {
        private final TermsApi termRepository;

        TermsSupplier(TermsApi termRepository) {
            super(0);
            this.termRepository = termRepository;
        }

        public Single<PagedResult<InboxItem>> invoke() {
            // Every load uses the same arguments null, 0 and false; the response rows become the
            // item list.
            return termRepository.gets(null, 0, false);
        }
    }

    private static MaybeSource<PagedResult<InboxItem>> loadTermsSingle(TermAgreeViewModel self,
                                                              PublishSubject error, TermsApi termRepository,
                                                              UiEventType it) {
        return self.singleUseCase(new TermsSupplier(termRepository), error);
    }

    private static void onTermsLoaded(TermAgreeViewModel self, List<InboxItem> it) {
        self.itemListRelay.onNext(it);
    }

    /**
     * Missing keys become empty strings, so both profile outputs emit on every bind.
     */
    private static void onProfileLoaded(TermAgreeViewModel self, JSONObject it) {
        String profileUrl = it.optString("profileUrl", "");
        String nickname = it.optString("nickname", "");
        self.profileUrlRelay.onNext(profileUrl);
        self.nicknameRelay.onNext(nickname);
    }

    /**
     * Example: checks [true, false, true] stop at the second item and give false; an empty list
     * returns true, so check-all emits true when there are no terms.
     */
    private static Boolean allTermsChecked(List<InboxItem> items) {
        boolean checkAllCheckBox = true;
        if (items instanceof Collection && ((Collection<?>) items).isEmpty())
            return true;
        for (InboxItem item : items)
            if (!item.isChecked()) {
                checkAllCheckBox = false;
                break;
            }
        return checkAllCheckBox;
    }

    private static void onCheckAllButtonChanged(TermAgreeViewModel self, Boolean it) {
        self.checkAllButtonRelay.onNext(it);
    }

    // Only the non-optional terms have to be checked to enable confirming
    private static Boolean requiredTermsChecked(List<InboxItem> items) {
        // Example: a checked required term plus an unchecked optional one gives true, while
        // allTermsChecked gives false for the same list, so confirm can be enabled with check-all
        // off.
        List<InboxItem> filtered = new ArrayList<>();
        for (InboxItem element : items)
            if (!element.isOptional())
                filtered.add(element);

        // No required terms leaves result true, which enables confirm.
        boolean result = true;
        if (!filtered.isEmpty()) {
            ListIterator<InboxItem> iterator = filtered.listIterator(filtered.size());
            // Walks the required terms from last to first; the AND makes the order irrelevant, and
            // after the first unchecked term && skips further isChecked calls while the loop still
            // runs to the start.
            while (iterator.hasPrevious()) {
                InboxItem previous = iterator.previous();
                result = result && previous.isChecked();
            }
        }
        return result;
    }

    private static void onRequiredTermsChecked(TermAgreeViewModel self, Boolean it) {
        Logger.d("checkTerm: " + it);
        self.enableConfirmRelay.onNext(it);
    }

    /**
     * Loads the stored body, sets its terms key and saves it back, so other keys read from the
     * store are written back unchanged. Example: checked id 7 and unchecked id 9 store
     * [{"id":7,"agreement":1},{"id":9,"agreement":0}].
     */
    private static Unit saveTermsAgreement(AccountApi authProvider, List<InboxItem> it) throws JSONException {
        JSONObject body = authProvider.loadTemporaryRequestBody();

        JSONArray terms = new JSONArray();
        for (InboxItem term : it) {
            JSONObject json = new JSONObject();
            json.put("id", term.getId());
            json.put("agreement", term.isChecked() ? 1 : 0);
            terms.put(json);
        }

        // JSONObject.put replaces any earlier terms entry, so confirming twice keeps only the
        // latest list.
        body.put("terms", terms);
        authProvider.saveTemporaryRequestBody(body);

        return Unit.INSTANCE;
    }

    /**
     * Runs only after saveTermsAgreement returns, so the page request follows a finished save.
     */
    private static void onMoreInputRequested(TermAgreeViewModel self, Unit it) {
        self.moreInputPageRelay.onNext(Unit.INSTANCE);
    }

    /**
     * Emits the same value to checkAllItem and enableConfirm, so ticking enables confirm without
     * waiting for a checked-terms update and unticking disables it.
     */
    private static void onCheckAllChanged(TermAgreeViewModel self, Boolean it) {
        self.checkAllItemRelay.onNext(it);
        self.enableConfirmRelay.onNext(it);
    }

    private static void onBackRequested(TermAgreeViewModel self, UiEventType it) {
        self.backPageRelay.onNext(Unit.INSTANCE);
    }

    @Override
    public TermsInput input() {
        return new TermsInput() {
            @Override
            public void bindView() {
                bindViewRelay.onNext(UiEventType.EVENT);
            }

            @Override
            public void clickCheckTerm(List<InboxItem> param) {
                checkedTermsRelay.onNext(param);
            }

            @Override
            public void clickConfirm(List<InboxItem> param) {
                confirmRelay.onNext(param);
            }

            @Override
            public void clickBack() {
                backRelay.onNext(UiEventType.CLICK);
            }

            @Override
            public void clickCheckAllTerms(boolean param) {
                checkAllRelay.onNext(param);
            }
        };
    }

    @Override
    public TermsOutput output() {
        return new TermsOutput() {
            @Override
            public Observable<List<InboxItem>> itemList() {
                return itemListRelay;
            }

            public Observable<String> showTerm() {
                return showTermRelay;
            }

            @Override
            public Observable<String> showErrorMessage() {
                return errorMessageRelay;
            }

            @Override
            public Observable<Unit> goHomeActivity() {
                return homeActivityRelay;
            }

            @Override
            public Observable<Unit> goBackPage() {
                return backPageRelay;
            }

            @Override
            public Observable<Unit> goMoreInputPage() {
                return moreInputPageRelay;
            }

            @Override
            public Observable<Boolean> checkCheckAllButton() {
                return checkAllButtonRelay;
            }

            @Override
            public Observable<Boolean> enableConfirmButton() {
                return enableConfirmRelay;
            }

            @Override
            public Observable<Boolean> checkAllItem() {
                return checkAllItemRelay;
            }

            @Override
            public Observable<String> profileUrl() {
                return profileUrlRelay;
            }

            @Override
            public Observable<String> nickname() {
                return nicknameRelay;
            }
        };
    }
}
