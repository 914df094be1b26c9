/*
 * Declares the single recommendation request; RecommendViewModel implements it.
 */
package kr.fenmenix.app.t3.ui.search;

public interface RecommendInputPort {

    public void requestRecommend();
}
