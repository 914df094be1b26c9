/*
 * ViewModelProvider factory that hands its PickerService to each FriendPickerViewModel it creates;
 * any class that is not that ViewModel or one of its supertypes gets an IllegalArgumentException.
 */
package friends.picker.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import friend.picker.service.PickerService;
import kotlin.jvm.internal.Intrinsics;

public final class FriendPickerViewModelFactory implements ViewModelProvider.Factory {

    public final PickerService dataSource;

    public FriendPickerViewModelFactory(PickerService dataSource) {
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        this.dataSource = dataSource;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom also accepts supertypes, so a request for ViewModel itself gets a
        // FriendPickerViewModel.
        if (modelClass.isAssignableFrom(FriendPickerViewModel.class)) {
            return (T) new FriendPickerViewModel(dataSource);
        }
        throw new IllegalArgumentException();
    }

}
