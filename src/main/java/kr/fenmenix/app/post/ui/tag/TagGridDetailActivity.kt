/*
 * Shows a three-column grid of posts for one tag under a collapsing header, and can be launched
 * through either of two companion start functions. The tag comes from the tag extra or, failing
 * that, a query parameter of the launch URI, and the post type comes from an extra. doBind sends
 * the post type and then the tag to the view model. onBind observes its outputs: a first page
 * replaces the grid and resets paging, later pages are appended, and further streams toggle the
 * empty view or open post creation or login. Pull-to-refresh repeats the two inputs, and scrolling
 * near the end requests the next page.
 */
package kr.fenmenix.app.post.ui.tag

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import kr.fenmenix.app.di.R
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.model.PostType
import kr.fenmenix.app.recycler.EndlessScrollListener
import kr.fenmenix.app.recycler.SpaceItemDecoration
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.di.removeHashTag
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.core.ui.BaseViewModelActivity
import kr.fenmenix.app.core.ui.auth.LoginActivity
import kr.fenmenix.app.ui.createpost.CreatePostActivity
import org.koin.android.ext.android.get

class TagGridDetailActivity : BaseViewModelActivity<TagPostListViewModel>() {

    private lateinit var postListAdapter: TagGridAdapter
    private lateinit var scrollListener: EndlessScrollListener

    /**
     * Read from the intent on every access. An extra wins over the URI query parameter, and with
     * neither present the tag is the empty string.
     */
    private val tag: String
        get() = intent.getStringExtra(EXTRA_TAG)
            ?: intent.data?.getQueryParameter(QUERY_TAG)
            ?: ""

    /**
     * A missing extra, or one that is not a PostType, falls back to NORMAL.
     */
    private val postType: PostType
        get() = intent.getSerializableExtra(EXTRA_POST_TYPE) as? PostType ?: PostType.NORMAL

    /**
     * True only for ACROSTIC_POEM_4. It shows the subtitle view, uses the taller title margin and
     * strips the hash tag from the displayed title.
     */
    private val isAcrostic: Boolean
        get() = postType == PostType.ACROSTIC_POEM_4

    @ColorInt
    private fun getAccentColor(isAcrostic: Boolean): Int {
        return getColor(R.color.light_orange)
    }

    private fun getHeaderBackground(isAcrostic: Boolean): Int =
        R.drawable.bg_tag_detail_3

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is resolved from the Koin root scope before the base activity is created
        viewModel = get()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tag_grid_detail)
        setupViews()
        // These transition names must equal the ones passed to makeSceneTransitionAnimation in
        // start, or the shared elements have nothing to animate into.
        ViewCompat.setTransitionName(findViewById<TextView>(R.id.tv_tag_title), "detail:title")
        ViewCompat.setTransitionName(findViewById<RelativeLayout>(R.id.cl_top), "detail:header:layout")

        postListAdapter = TagGridAdapter()
        // The same column count, 3, is passed to SpaceItemDecoration so the spacing lines up with
        // the grid.
        val gridLayoutManager = GridLayoutManager(this, 3)
        // Kept in a field because the postList observer resets its paging state whenever a fresh
        // first page arrives.
        scrollListener = LoadMoreListener(gridLayoutManager, this)
        findViewById<RecyclerView>(R.id.rv_tag_grid).addItemDecoration(
            SpaceItemDecoration(
                3,
                resources.getDimensionPixelSize(R.dimen.margin_default),
                true,
                0
            )
        )
        findViewById<RecyclerView>(R.id.rv_tag_grid).layoutManager = gridLayoutManager
        findViewById<RecyclerView>(R.id.rv_tag_grid).addOnScrollListener(scrollListener)
        findViewById<RecyclerView>(R.id.rv_tag_grid).adapter = postListAdapter
        // Sends the same two inputs in the same order as loadPosts. The refresh spinner is stopped
        // later by the postList observer.
        findViewById<SwipeRefreshLayout>(R.id.srl_list).setOnRefreshListener {
            viewModel.input().postType(postType)
            viewModel.input().bindPostList(tag)
        }
        findViewById<ImageView>(R.id.btn_create_post).setOnSingleClickListener { viewModel.input().clickCreativeMenu() }
    }


    private fun setupViews() {
        // Local copies make each intent-backed getter run once here.
        val tag = tag
        val isAcrostic = isAcrostic

        window?.statusBarColor = getAccentColor(false)

        findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).setContentScrimColor(getAccentColor(false))
        findViewById<RelativeLayout>(R.id.cl_top).setBackgroundResource(getHeaderBackground(false))
        findViewById<TextView>(R.id.tv_tag_desc).setVisible(false)
        findViewById<RelativeLayout>(R.id.ll_chal_ranking).setVisible(false)
        findViewById<TextView>(R.id.tv_poem_4).setVisible(isAcrostic)
        findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).expandedTitleMarginTop = resources.getDimensionPixelSize(
            if (isAcrostic) R.dimen.title_margin_top_when_exist_subtitle else R.dimen.title_margin_top_default
        )
        // Acrostic tags are shown after removeHashTag, and other tags are shown as given. The
        // collapsing title below uses the same rule.
        findViewById<TextView>(R.id.tv_tag_title).text = if (isAcrostic) tag.removeHashTag() else tag
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title = if (isAcrostic) tag.removeHashTag() else tag
        findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).setExpandedTitleTypeface(Typeface.DEFAULT_BOLD)
    }

    override fun doBind() {
        super.doBind()
        loadPosts()
    }

    /**
     * The post type is sent before the tag, and the refresh listener keeps this order.
     */
    private fun loadPosts() {
        viewModel.input().postType(postType)
        viewModel.input().bindPostList(tag)
    }

    override fun onBind() = with(viewModel.output()) {
        observe(postList()) {
            postListAdapter.setData(it)
            scrollListener.resetState()

            // Only a load started by pull-to-refresh leaves the spinner running, so only that case
            // needs it turned off.
            if (findViewById<SwipeRefreshLayout>(R.id.srl_list).isRefreshing) {
                findViewById<SwipeRefreshLayout>(R.id.srl_list).isRefreshing = false
            }
        }

        observe(nextPostList()) {
            postListAdapter.addData(it)
        }

        // A single Boolean stream drives the empty view both ways, showing it on true and hiding
        // it on false.
        observe(showEmptyView()) {
            findViewById<ConstraintLayout>(R.id.cl_empty).setVisible(it)
        }

        // Post creation always opens as ACROSTIC_POEM_4, whatever this screen's postType, with an
        // empty post built from the tag the view model emits.
        observe(goCreativeMenu()) { tag ->
            CreatePostActivity.start(this@TagGridDetailActivity, Post.empty(tag), postType = PostType.ACROSTIC_POEM_4)
        }
        observe(goLoginPage()) {
            LoginActivity.start(this@TagGridDetailActivity)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Called by EndlessScrollListener near the end of the list. It ignores page and
     * totalItemsCount and leaves page tracking to the view model.
     */
    private class LoadMoreListener(
        manager: GridLayoutManager,
        private val activity: TagGridDetailActivity,
    ) : EndlessScrollListener(manager) {

        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
            activity.viewModel.input().requestNextPostList()
        }
    }

    companion object {

        private const val EXTRA_TAG = "tag"
        private const val EXTRA_DESC = "desc"
        private const val EXTRA_POST_TYPE = "post_type"
        /**
         * Equal to EXTRA_TAG, so a launch URI carries the tag under the same key as the extra.
         */
        private const val QUERY_TAG = EXTRA_TAG

        /**
         * Launch with a shared-element transition. With no tagView only the header animates, and
         * otherwise the title animates as well. No post type is put in the intent, so the screen
         * falls back to NORMAL. desc is added only when it is non-null.
         */
        fun start(
            activity: Activity,
            tagView: View? = null,
            transformView: View,
            tag: String,
            desc: String? = null,
        ) {
            val scene = if (tagView == null) {
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    transformView,
                    "detail:header:layout"
                )
            } else {
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    Pair(tagView, "detail:title"),
                    Pair(transformView, "detail:header:layout")
                )
            }
            val intent = Intent(activity, TagGridDetailActivity::class.java)
                .putExtra(EXTRA_TAG, tag)
            desc?.let { intent.putExtra(EXTRA_DESC, it) }
            // The options bundle from the scene is what makes the shared-element transition run.
            ContextCompat.startActivity(activity, intent, scene.toBundle())
        }

        /**
         * Plain launch without a transition that can carry a post type. It takes any Context
         * rather than an Activity.
         */
        fun start(
            context: Context,
            tag: String,
            postType: PostType = PostType.NORMAL,
            desc: String? = null,
        ) {
            val intent = Intent(context, TagGridDetailActivity::class.java)
                .putExtra(EXTRA_TAG, tag)
                .putExtra(EXTRA_POST_TYPE, postType)
            desc?.let { intent.putExtra(EXTRA_DESC, it) }
            context.startActivity(intent)
        }
    }
}
