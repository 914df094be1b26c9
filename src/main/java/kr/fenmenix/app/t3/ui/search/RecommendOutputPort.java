package kr.fenmenix.app.t3.ui.search;

import e.a.b0;

import java.util.List;

import kr.fenmenix.app.model.User2;

/**
 * Each list can emit twice per request, so observers should replace their data every time.
 */
public interface RecommendOutputPort {

    public b0<List<User2>> recommendCreators();

    public b0<List<String>> recommendTags();
}
