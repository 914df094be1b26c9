/*
 * Holds the picker screen's shared state: a plain selected count plus LiveData for the count, an
 * enabled flag, load and cancel request states, and result and confirm flags. Every LiveData
 * starts with no value until someone sets it.
 */
package friends.picker.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class PickerStateViewModel extends ViewModel {
    /**
     * A plain field, not observable. Changing it does not update countLiveData; callers have to
     * post the count there themselves.
     */
    public int selectedCount;
    public final MutableLiveData<Integer> countLiveData = new MutableLiveData();
    public final MutableLiveData<Boolean> enabledLiveData = new MutableLiveData();
    public final MutableLiveData<RequestState> loadState = new MutableLiveData();
    public final MutableLiveData<RequestState> cancelState = new MutableLiveData();
    public final MutableLiveData<Boolean> resultLiveData = new MutableLiveData();
    public final MutableLiveData<Boolean> confirmLiveData = new MutableLiveData();

    public int getSelectedCount() {
        return selectedCount;
    }

    /**
     * Only stores the number; no LiveData is notified.
     */
    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public MutableLiveData<Boolean> getEnabledLiveData() {
        return enabledLiveData;
    }

    public MutableLiveData<RequestState> getLoadState() {
        return loadState;
    }

    public MutableLiveData<RequestState> getCancelState() {
        return cancelState;
    }

    public MutableLiveData<Boolean> getResultLiveData() {
        return resultLiveData;
    }

    public MutableLiveData<Boolean> getConfirmLiveData() {
        return confirmLiveData;
    }
}
