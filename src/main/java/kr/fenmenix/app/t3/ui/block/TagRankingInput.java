/*
 * Input contract that takes a tag string to bind a ranking.
 */
package kr.fenmenix.app.t3.ui.block;

public interface TagRankingInput {
    void bindTagRanking(String tag);
}
