/*
 * Writes the given vote count text into the vote count view, looking the view up by id each time.
 */
package kr.fenmenix.app.ui.post

import android.view.View
import android.widget.TextView
import kr.fenmenix.app.di.R

class SetVoteCountText(
    private val view: View,
) : (String) -> Unit {
    override fun invoke(countText: String) {
        view.findViewById<TextView>(R.id.tv_vote_count).text = countText
    }
}
