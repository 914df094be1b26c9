/*
 * Saves one notification setting each time its toggle is clicked, and reports the enabled state
 * when a save does not hold. clickSettingEnable pushes the setting into settingSubject. The
 * constructor's chain then passes it to InboxSettingRepository.update through singleUseCase. When
 * the saved result is not valid, the chain flips the clicked setting and emits the new value on
 * enableSubject, which is the stream settingEnable returns.
 */
package kr.fenmenix.app.t3.ui.more.setpush;

import app.core.threading.SchedulerProvider;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kr.fenmenix.app.model.InboxSetting;
import kr.fenmenix.app.model.NotificationType;
import app.auth.InboxSettingRepository;
import kr.fenmenix.app.core.ui.BaseViewModel;

/** See {@link ToggleInput} and {@link ToggleOutput}. */
public final class EnableSettingViewModel extends BaseViewModel {

    public EnableSettingViewModel(InboxSettingRepository inboxSettingRepository, SchedulerProvider schedulersProvider) {
        super(schedulersProvider);

        settingSubject = PublishSubject.create();
        enableSubject = PublishSubject.create();
        PublishSubject<Throwable> error = PublishSubject.create();
        settingTypeSubject = PublishSubject.create();
        EnableSettingViewModel viewModel = this;

        // Held in the composite disposable, so disposing that composite ends the update chain.
        getCompositeDisposable().addAll(
                settingSubject
                    .flatMapMaybe(it -> singleUseCase(() -> inboxSettingRepository.update(it), error)
                        // A failed update comes back as the empty setting: the setting is put
                        // back, and settingEnable shows it.
                        .doOnSuccess(saved -> {
                            if (!saved.isValid()) {
                                // This mutates the caller's own InboxSetting object: a setting
                                // clicked with enabled true becomes enabled false, and false is
                                // what enableSubject then emits.
                                it.setEnabled(!it.getEnabled());
                                enableSubject.onNext(it.getEnabled());
                            }
                        }))
                    .subscribe(viewModel::onSettingUpdated, Logger::d)
        );
    }

    private final PublishSubject<InboxSetting> settingSubject;

    /**
     * This is a PublishSubject, so a view that subscribes to settingEnable after a flip has been
     * emitted never sees it; subscribe before clicks arrive.
     */
    private final PublishSubject<Boolean> enableSubject;

    private void onSettingUpdated(InboxSetting setting) {
    }

    private final PublishSubject<NotificationType> settingTypeSubject;

    public ToggleInput input() {
        return new ToggleInput(){
            @Override
            public void clickSettingEnable(InboxSetting param) {
                settingSubject.onNext(param);
            }

            public void subscribeSetting(NotificationType param) {
                settingTypeSubject.onNext(param);
            }
        };
    }

    public ToggleOutput output() {
        return new ToggleOutput() {
            @Override
            public Observable<Boolean> settingEnable() {
                return enableSubject;
            }
        };
    }
}
