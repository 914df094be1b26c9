/*
 * ViewModelProvider factory that hands its PickerService to each ChatPickerViewModel it creates
 * and rejects any other requested class.
 */
package friends.picker.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import friend.picker.service.PickerService;
import kotlin.jvm.internal.Intrinsics;

public final class ChatPickerViewModelFactory implements ViewModelProvider.Factory {

    public final PickerService dataSource;

    public ChatPickerViewModelFactory(PickerService dataSource) {
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        this.dataSource = dataSource;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom also accepts supertypes, so a request for ViewModel itself gets a
        // ChatPickerViewModel too.
        if (modelClass.isAssignableFrom(ChatPickerViewModel.class)) {
            return (T) new ChatPickerViewModel(dataSource);
        }
        // Any class that is not ChatPickerViewModel or one of its supertypes ends here.
        throw new IllegalArgumentException();
    }

}
