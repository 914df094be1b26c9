/*
 * Streams of InboxItem lists for a term screen: the initial list and each next list.
 */
package kr.fenmenix.app.t3.ui.more.term;

import io.reactivex.Observable;

import java.util.List;

import kr.fenmenix.app.model.InboxItem;

public interface TermOutput {
    Observable<List<InboxItem>> termList();
    Observable<List<InboxItem>> nextTermList();
}
