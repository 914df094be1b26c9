/*
 * A plain set of UI event kinds, with no stored codes and no lookup.
 */
package kr.fenmenix.app.ui.events;

public enum UiEventType {
    CLICK,
    EMPTY,
    SUCCESS,
    EVENT
}
