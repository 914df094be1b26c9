/*
 * An abstract BaseViewModel subtype that only hands its SchedulerProvider to the parent
 * constructor.
 */
package kr.fenmenix.app.core.ui;

import app.core.threading.SchedulerProvider;

public abstract class SchedulersViewModel extends BaseViewModel {

    public SchedulersViewModel(SchedulerProvider schedulersProvider) {
        super(schedulersProvider);
    }
}
