/*
 * Lists User2 creators in a RecyclerView and treats two items as the same when their ids match.
 * Each row is a SubscriptionViewGroup. Binding fills in the nickname and a circle-cropped profile
 * image. It also sets a click handler that sends an analytics event, picked by the Source the
 * adapter was built with, and then opens that user's info screen.
 */
package kr.fenmenix.app.t3.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import kr.fenmenix.app.di.R
import kr.fenmenix.app.t3.analytics.Analytics
import kr.fenmenix.app.model.User2
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.core.ui.BaseSubscriptionViewHolder
import kr.fenmenix.app.core.ui.DiffAdapter
import kr.fenmenix.app.core.ui.SubscriptionViewGroup
import kr.fenmenix.app.t3.ui.component.S3ImageView
import kr.fenmenix.app.ui.userinfo.UserInfoActivity

class SearchCreatorAdapter(val from: Source) : DiffAdapter<User2>(diff) {

  companion object {
    /**
     * Identity is by id only: two users with id 7 but different nicknames count as the same item.
     */
    val diff: (User2, User2) -> Boolean = { old, new -> old.id == new.id }
  }

  enum class Source {
    Recommend,
    SearchResult
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val user = getItem(position)
    // onCreateViewHolder returns a CreatorViewHolder for every viewType, so this check passes for
    // every holder made here.
    if (holder is CreatorViewHolder) {
      holder.bind(user)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // The cast throws ClassCastException if the layout's root is not a SubscriptionViewGroup.
    val subsView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_search_recomm_creator, parent, false) as SubscriptionViewGroup
    return CreatorViewHolder(subsView)
  }

  inner class CreatorViewHolder(subsView: SubscriptionViewGroup) : BaseSubscriptionViewHolder(subsView) {
    fun bind(user: User2) {
      itemView.apply {
        // The handler captures the user of this bind, so a recycled row opens the user it
        // currently shows.
        setOnSingleClickListener {
          when (from) {
            // A null nickname is sent as an empty string; the same holds for the recommend event.
            Source.SearchResult -> Analytics.Event.SearchCreator(user.id.toString(), user.nickname ?: "").send()
            Source.Recommend -> Analytics.Event.SearchRecommendCreator(user.id.toString(), user.nickname ?: "").send()
          }
          UserInfoActivity.start(context, user.id)
        }

        findViewById<TextView>(R.id.tv_search_result_creator).text = user.nickname
        // The Glide callback adds a circle crop to the image request.
        findViewById<S3ImageView>(R.id.iv_search_result_creator_profile).setImageUrl(user.profileUrl, 2131231197, { glide ->
          glide.apply(RequestOptions.circleCropTransform())
        })
      }
    }
  }
}
