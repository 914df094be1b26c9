package kr.fenmenix.app.t3.ui.more.term;

import e.a.b0;

import java.util.List;

import kr.fenmenix.app.model.InboxItem;

/**
 * Output streams of the term screen; both carry InboxItem lists.
 */
public interface TermOutput {
    b0<List<InboxItem>> termList();
    b0<List<InboxItem>> nextTermList();
}
