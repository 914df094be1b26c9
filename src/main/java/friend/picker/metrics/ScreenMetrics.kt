package friend.picker.metrics

/** The picker window's orientation and size, as FriendPickerActivity works them out. */
object ScreenMetrics {
    var orientation = 0
    var width = 0
    var height = 0
}
