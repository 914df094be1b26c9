package friend.picker.model;

/**
 * A row of a picker list.
 */
public abstract class PickerItem {
  public boolean selected;
}
