/*
 * Search progress; both picker ViewModels start their state LiveData at READY.
 */
package friends.picker.viewmodel;

public enum SearchState {
    READY,
    SEARCHING,
    DONE;
}
