/*
 * Shows the posts for one hashtag, opened either through the start helpers or through a deep link
 * whose query carries tag and order_by. The intent extras "tag", "order_by" and "desc" link the
 * start helpers to the methods that read them. onCreate builds the header, the list adapter and an
 * endless scroll listener, and it forwards button, refresh and paging actions to the view model's
 * input. bindPostList chooses ranking or recent order from the intent. onBind observes the view
 * model's outputs to replace or extend the list, toggle the empty view, update texts and open
 * dialogs or other screens.
 */
package kr.fenmenix.app.post.ui.tag

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.activity_tag_detail_2.*

import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.addHashTag
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.t3.analytics.Analytics
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.recycler.EndlessScrollListener
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.core.ui.BaseViewModelActivity
import kr.fenmenix.app.core.ui.BottomAlertDialog
import kr.fenmenix.app.core.ui.auth.LoginActivity
import kr.fenmenix.app.ui.createpost.CreatePostActivity

import org.koin.android.ext.android.get

class TagDetailActivity : BaseViewModelActivity<TagPostViewModel3>() {

    private lateinit var postListAdapter: PostListAdapter
    private lateinit var scrollListener: EndlessScrollListener

    private var orderByRanking = false

    companion object {
        /**
         * With no tagView only the header animates. Otherwise the title and the header both
         * animate. The transition names must match the ones onCreate assigns.
         */
        fun start(activity: Activity, tagView: View? = null, transformView: View, tag: String, orderByRanking: Boolean, desc: String? = null) {
            val option = if (tagView == null) {
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transformView, "detail:header:layout")
            } else {
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair(tagView, "detail:title"), Pair(transformView, "detail:header:layout"))
            }
            ContextCompat.startActivity(activity, Intent(activity, TagDetailActivity::class.java).apply {
                putExtra("tag", tag)
                putExtra("order_by", orderByRanking)
                // "desc" is added only when it is non-null, because setupHeader uses
                // hasExtra("desc") to pick the challenge styling.
                if (desc != null)
                    putExtra("desc", desc)
            }, option.toBundle())
        }

        /**
         * Puts the same extras as the other helper but uses no shared-element transition.
         */
        fun start(context: Context, tag: String, orderByRanking: Boolean, desc: String? = null) {
            context.startActivity(Intent(context, TagDetailActivity::class.java).apply {
                putExtra("tag", tag)
                putExtra("order_by", orderByRanking)
                if (desc != null)
                    putExtra("desc", desc)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model comes from Koin and is assigned before super.onCreate, so the field is
        // already set when the base onCreate runs.
        viewModel = get()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tag_detail_2)

        setupHeader()

        // These names pair the views with the ones passed to makeSceneTransitionAnimation in
        // start.
        ViewCompat.setTransitionName(tv_tag_title, "detail:title")
        ViewCompat.setTransitionName(cl_top, "detail:header:layout")

        postListAdapter = PostListAdapter(PostListAdapter.ListMode.TagDetail).apply {
            // Each analytics event carries the post's id and title and the tag from the intent.
            onSendEvent = { Analytics.Event.TagDetailList(it.id.toString(), it.title, getTagFromIntent()).send() }
        }
        val layoutManager = LinearLayoutManager(this)
        scrollListener = object : EndlessScrollListener(layoutManager) {
            // The page and count arguments are ignored. The view model decides the next page, and
            // the results come back through nextPostList.
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                viewModel.input().requestNextPostList()
            }
        }
        rv_posts.layoutManager = layoutManager
        rv_posts.adapter = postListAdapter
        rv_posts.addOnScrollListener(scrollListener)

        // The refresh spinner is turned off only when postList emits again.
        srl_list.setOnRefreshListener { refreshList(this) }

        btn_order_by.setOnSingleClickListener {
            viewModel.input().clickOrderBy()
        }
        btn_create_post.setOnSingleClickListener {
            viewModel.input().clickCreativeMenu()
        }
        // This button sends the same input as btn_create_post.
        btn_challenge_ranking.setOnSingleClickListener {
            viewModel.input().clickCreativeMenu()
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

    override fun doBind() {
        super.doBind()
        bindPostList()
    }

    private fun bindPostList() {
        val tag = getTagFromIntent()
        // An explicit extra wins. Otherwise the deep-link query decides, so "?order_by=true"
        // selects ranking. If neither is present, the result is false.
        orderByRanking = if (intent.hasExtra("order_by")) intent.getBooleanExtra("order_by", false)
        else intent.data?.getBooleanQueryParameter("order_by", false) ?: false

        viewModel.input().run {
            if (orderByRanking)
                bindPostListByRanking(tag)
            else bindPostListByRecent(tag)
        }
    }

    override fun onBind() {
        viewModel.output().run {
            // A full list replaces the adapter data, jumps to the top and resets the scroll
            // listener so that paging starts over.
            observe(postList()) {
                postListAdapter.setData(it)
                rv_posts.scrollToPosition(0)
                scrollListener.resetState()
                if (srl_list.isRefreshing) {
                    srl_list.isRefreshing = false
                }
            }
            // Later pages are appended without scrolling or resetting the listener.
            observe(nextPostList()) {
                postListAdapter.addData(it)
            }
            observe(showEmptyView()) {
                cl_empty.setVisible(it)
            }
            observe(showOrderByMenu()) {
                // The emitted options are spread as varargs into the bottom dialog.
                BottomAlertDialog.newInstance(*it.toTypedArray())
                        .show(supportFragmentManager, "bottomAlertDialog")
            }
            observe(orderText()) {
                tv_order_by.text = it
            }
            observe(totalTagCount()) {
                tv_total_count.text = it
            }
            observe(goCreativeMenu()) {
                // The value emitted by goCreativeMenu seeds an empty post for the create screen.
                CreatePostActivity.start(this@TagDetailActivity, Post.empty(it))
            }
            observe(goLoginPage()) {
                LoginActivity.start(this@TagDetailActivity)
            }
        }
    }

    private fun setupHeader() {
        val tag = getTagFromIntent()

        // When "desc" is present the header uses the challenge style: light peach status bar and
        // scrim, bg_tag_detail_1, and visible description and ranking row. Otherwise it uses teal,
        // bg_tag_detail_2 and hides both views.
        if (intent.hasExtra("desc")) {
            intent.getStringExtra("desc")?.let {
                // The description is rendered as HTML in legacy mode.
                tv_tag_desc.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            window?.statusBarColor = getStatusColor(true)
            collapsing_toolbar.setContentScrimColor(getStatusColor(true))
            cl_top.setBackgroundResource(getHeaderBackground(true))
            tv_tag_desc.setVisible(true)
            ll_chal_ranking.setVisible(true)
        } else {
            window?.statusBarColor = getStatusColor(false)
            collapsing_toolbar.setContentScrimColor(getStatusColor(false))
            cl_top.setBackgroundResource(getHeaderBackground(false))
            tv_tag_desc.setVisible(false)
            ll_chal_ranking.setVisible(false)
        }

        tv_tag_title.text = tag.addHashTag()

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        collapsing_toolbar.title = tag.addHashTag()
        collapsing_toolbar.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD)
    }


    private fun getTagFromIntent(): String {
        // The extra is checked first, then the deep-link "tag" query parameter. If both are
        // missing, the result is an empty string.
        return intent.getStringExtra("tag") ?: intent.data?.getQueryParameter("tag") ?: ""
    }

    @ColorInt
    private fun getStatusColor(isChallenge: Boolean): Int {
        return getColor(if (isChallenge) R.color.light_peach else R.color.tealish)
    }

    @DrawableRes
    private fun getHeaderBackground(isChallenge: Boolean): Int {
        return if (isChallenge) {
            R.drawable.bg_tag_detail_1
        } else (R.drawable.bg_tag_detail_2)
    }

    /**
     * onCreate passes this activity, and the method only asks its view model to reload the list.
     */
    private fun refreshList(activity: TagDetailActivity) {
        activity.viewModel.input().refreshPostList()
    }
}
