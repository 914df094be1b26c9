/*
 * Request outcomes held in the load and cancel state LiveData of PickerStateViewModel.
 */
package friends.picker.viewmodel;

public enum RequestState {
    READY,
    DONE,
    CANCELED,
    CLEARED;
}
