/*
 * Shows a three-column grid of posts for one tag or event, under a collapsing header whose colours
 * depend on the post type. All settings come from intent extras, which are read again on every
 * access. The view model comes from Koin. doBind asks it for the post list keyed by an event tag,
 * and onBind sends its outputs to the adapter, the empty view, the progress bar and the navigation
 * screens. Pull-to-refresh reloads the list from the start and resets the endless scroll listener,
 * while reaching the end of the grid asks for the next page. The create button builds a blank Post
 * from the extras and hands it to the view model.
 */
package kr.fenmenix.app.post.ui.tag

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.logger.Logger
import java.util.Date
import kotlinx.android.synthetic.main.activity_tag_grid_detail.*
import kr.fenmenix.app.di.R
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.model.PostType
import kr.fenmenix.app.model.User2
import kr.fenmenix.app.model.UserRole
import kr.fenmenix.app.model.VoteState
import kr.fenmenix.app.recycler.EndlessScrollListener
import kr.fenmenix.app.recycler.SpaceItemDecoration
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.core.ui.BaseViewModelActivity
import kr.fenmenix.app.core.ui.auth.LoginActivity
import kr.fenmenix.app.ui.createpost.CreatePostActivity
import org.koin.android.ext.android.getKoin

class TagGridDetailV2Activity : BaseViewModelActivity<TagPostViewModel>() {
  private fun initViews() {
    window?.setStatusBarColor(getThemeColor(isDark = false))
    collapsing_toolbar.setContentScrimColor(getThemeColor(isDark = false))

    cl_top.setBackgroundResource(getThemeBackground(isDark = false))

    tv_tag_desc.setVisible(false)
    ll_chal_ranking.setVisible(false)
    tv_poem_4.setVisible(true)
    // The larger top margin is used because the subtitle view tv_poem_4 is made visible just
    // above.
    collapsing_toolbar.setExpandedTitleMarginTop(resources.getDimensionPixelSize(R.dimen.title_margin_top_when_exist_subtitle))

    tv_poem_4.text = subject
    tv_tag_title.text = description

    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    collapsing_toolbar.title = description
    collapsing_toolbar.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD)
  }

  /**
   * Only the post type decides the colour: QUESTION_AND_ANSWER gives light_peach, and every other
   * type gives light_orange.
   */
  private fun getThemeColor(isDark: Boolean): Int {
    return if (postType === PostType.QUESTION_AND_ANSWER) {
      this.getColor(R.color.light_peach)
    } else {
      this.getColor(R.color.light_orange)
    }
  }

  /**
   * Follows the same type rule as getThemeColor, so the header background matches the status bar
   * and scrim colour.
   */
  private fun getThemeBackground(isDark: Boolean): Int {
    return if (postType === PostType.QUESTION_AND_ANSWER) {
      R.drawable.bg_tag_detail_4
    } else {
      R.drawable.bg_tag_detail_3
    }
  }

  private lateinit var postListAdapter: TagGridAdapter
  private lateinit var scrollListener: EndlessScrollListener

  override fun doBind() {
    super.doBind()
    bindPostList()
  }

  override fun onBind() {
    super.onBind()

    bind(viewModel.baseOutput().showProgressLoadingView()) {
      pb_loading.setVisible(it)
    }

    viewModel.output().let {
      // The adapter and scroll listener are lateinit and are set only in onCreate, so this
      // callback throws if the list arrives before that.
      bind(it.postList()) { list ->
        postListAdapter.setData(list)

        // A new first page replaces the data, so the endless listener must start its page counting
        // again.
        scrollListener.resetState()

        // Stops the refresh spinner once the reloaded list has arrived.
        if (srl_list.isRefreshing) {
          srl_list.isRefreshing = false
        }
      }

      bind(it.nextPostList()) { list ->
        postListAdapter.addData(list)
      }

      bind(it.showEmptyView()) {
        cl_empty.setVisible(it)
      }

      bind(it.goCreativeMenu()) {
        CreatePostActivity.start(context = this, post = it, postType = postType)
      }

      bind(it.goLoginPage()) {
        LoginActivity.start(this)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // The view model is set before super.onCreate, so it is already in place for anything the base
    // class does during onCreate.
    viewModel = getKoin().get()

    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_tag_grid_detail)

    Logger.d(intent.data)

    initViews()

    postListAdapter = TagGridAdapter()

    // The span count of 3 must match the column count given to SpaceItemDecoration below.
    val layoutManager = GridLayoutManager(this, 3)
    scrollListener = TagGridScrollListener(layoutManager, activity = this)

    rv_tag_grid.let {
      it.addItemDecoration(SpaceItemDecoration(3, resources.getDimensionPixelSize(R.dimen.margin_default), true, 0))
      it.layoutManager = layoutManager
      it.addOnScrollListener(scrollListener)
      it.adapter = postListAdapter
    }

    // Refresh sends the same request as bindPostList, with the same type and event tag.
    srl_list.setOnRefreshListener {
      viewModel.input().bindPostList(postType, buildEventTag())
    }

    btn_create_post.setOnSingleClickListener {
      // Missing extras become 0 or an empty string. The id comes from the "postId" extra, and
      // eventId comes from the "id" extra.
      val post = Post(id = postId,
        title = postTitle,
        tags = postTag,
        user = User2.empty(),
        cuts = emptyList(),
        voteState = VoteState.UNKNOWN,
        0,
        0,
        0,
        deleted = UserRole.Normal,
        Date(),
        Date(),
        "",
        "",
        postType = postType,
        eventId = id)
      viewModel.input().clickCreativeMenu(post)
    }
  }

  companion object {
    /**
     * The type is stored as the string of its numeric value, because the postType getter parses a
     * string back into an int.
     */
    fun start(context: Context,
              tag: String,
              postType: PostType = PostType.NORMAL,
              desc: String? = null) {
      val intent = Intent(context, TagGridDetailV2Activity::class.java).apply {
        putExtra("postTag", tag)
        putExtra("type", postType.value.toString())

        if (desc != null) {
          putExtra("description", desc)
        }
      }
      context.startActivity(intent)
    }

    /**
     * No "type" extra is set here, so postType resolves through PostType.find(0). Each shared view
     * is paired with a transition name that the views on this screen must also carry.
     */
    fun start(activity: Activity,
              tagView: View? = null,
              transformView: View,
              tag: String,
              desc: String? = null) {
      val options = if (tagView == null)
        ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transformView, "detail:header:layout")
      else
        ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                androidx.core.util.Pair(tagView, "detail:title"),
                androidx.core.util.Pair(transformView, "detail:header:layout"))

      val intent = Intent(activity, TagGridDetailV2Activity::class.java).apply {
        putExtra("postTag", tag)

        if (desc != null) {
          putExtra("description", desc)
        }
      }

      ContextCompat.startActivity(activity, intent, options.toBundle())
    }
  }

  /**
   * Each getter reads the intent again. For example, an "id" of "12" gives 12, while "abc" or no
   * extra at all gives 0.
   */
  private val id: Int get() = intent.getStringExtra("id")?.toIntOrNull() ?: 0 // event id
  private val subject: String get() = intent.getStringExtra("subject") ?: ""
  private val description: String get() = intent.getStringExtra("description") ?: ""
  private val postId: Int get() = intent.getStringExtra("postId")?.toIntOrNull() ?: 0
  private val postTitle: String get() = intent.getStringExtra("postTitle") ?: ""
  private val postTag: String get() = intent.getStringExtra("postTag") ?: ""

  /**
   * The stored string goes to PostType.find as an int, and a missing or non-numeric value becomes
   * 0.
   */
  private val postType: PostType get() = PostType.find(intent.getStringExtra("type")?.toIntOrNull() ?: 0)

  /**
   * For example, a type value of 1 with event id 7 gives "#event-1-7".
   */
  private fun buildEventTag(): String = "#event-${postType.value}-$id"

  private fun bindPostList() {
    viewModel.input().bindPostList(postType, buildEventTag())
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      // The toolbar's up arrow simply closes this screen.
      android.R.id.home -> {
        finish()
        return true
      }
    }

    return super.onOptionsItemSelected(item)
  }

  /**
   * The listener holds the activity so that it can reach its view model.
   */
  class TagGridScrollListener(layoutManager: GridLayoutManager,
                              private val activity: TagGridDetailV2Activity)
    : EndlessScrollListener(layoutManager) {
    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
      // The request carries no page number or item count, so the view model alone decides which
      // page comes next.
      activity.viewModel.input().requestNextPostList()
    }
  }
}
