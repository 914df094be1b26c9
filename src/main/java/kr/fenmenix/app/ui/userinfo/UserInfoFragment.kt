/*
 * Shows a user profile screen: observeOutput subscribes to the view model's output streams and
 * either writes nickname, photo, bio, follow counts, point and cash into views, or opens the login
 * and follow-list screens. Point and cash live in a custom action bar built in
 * onCreateOptionsMenu, so their latest values are cached in pointText and cashText and reapplied
 * whenever the bar is rebuilt. onViewCreated obtains the view model through Koin and wires the
 * follower, following and edit buttons and the posts pager. The profile is loaded with
 * bindUserInfo(-1) after subscribing, whenever the fragment is shown again, and from
 * refreshUserInfo.
 */
package kr.fenmenix.app.ui.userinfo

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.request.RequestOptions
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.R.id as ViewIds
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.core.ui.StatusBarChangeable as ActivityStatusBarChangeable
import kr.fenmenix.app.core.ui.BaseViewModelFragment
import kr.fenmenix.app.core.ui.auth.LoginActivity
import kr.fenmenix.app.t3.ui.component.S3ImageView
import kr.fenmenix.app.t3.ui.more.MoreActivity
import kr.fenmenix.app.t3.ui.store.CashStationActivity
import kr.fenmenix.app.t3.ui.store.StoreActivity
import org.koin.android.ext.android.get

class UserInfoFragment : BaseViewModelFragment<UserInfoViewModel>() {

    /**
     * These views belong to the custom action bar, not the fragment layout, so they stay null
     * until onCreateOptionsMenu inflates it; writes use ?. and values that arrive earlier reach
     * only the cached text.
     */
    private var pointView: TextView? = null
    private var cashView: TextView? = null
    /**
     * Last received point and cash values, starting at "0", copied into the action bar each time
     * it is rebuilt.
     */
    private var pointText: String = "0"
    private var cashText: String = "0"

    override fun observeOutput() {
        super.observeOutput()
        with(viewModel.output()) {
            // context?.let skips navigation when the fragment is no longer attached.
            subscribeTo(goLoginActivity()) {
                context?.let {
                    LoginActivity.start(it)
                }
            }

            // requireView throws if a value is emitted while the fragment has no view.
            subscribeTo(nickName()) { it: Spannable ->
                requireView().findViewById<TextView>(ViewIds.tv_my_nickname).text = it
            }

            subscribeTo(profileThumbnail()) {
                // Falls back to the default profile drawable, and the options lambda adds a circle
                // crop to the image request.
                requireView().findViewById<S3ImageView>(ViewIds.iv_user_profile_photo)
                    .setImageUrl(it, R.drawable.icon_user_profile_default_md, { opt ->
                        opt.apply(RequestOptions.circleCropTransform())
                    })
            }

            subscribeTo(bio()) {
                requireView().findViewById<TextView>(ViewIds.tv_my_introduce).text = it
            }

            subscribeTo(followingCount()) {
                requireView().findViewById<TextView>(ViewIds.tv_following_count).text = it
            }

            subscribeTo(followerCount()) {
                requireView().findViewById<TextView>(ViewIds.tv_follower_count).text = it
            }

            subscribeTo(showEmptyView()) {
            }

            // The emitted value destructures into a pair (passed as its first and second parts)
            // plus two counts; this handler differs from the following handler only in the final
            // true argument.
            subscribeTo(goFollowerDetailPage()) { (user, followerCount, followingCount) ->
                FollowStatusActivity.start(
                    requireActivity(), user.first, user.second,
                    followerCount, followingCount, true
                )
            }

            subscribeTo(goFollowingDetailPage()) { (user, followerCount, followingCount) ->
                FollowStatusActivity.start(
                    requireActivity(), user.first, user.second,
                    followerCount, followingCount, false
                )
            }

            // Writes the view if the bar exists and always updates the cache, so a later bar
            // rebuild shows this value.
            subscribeTo(point()) {
                pointView?.text = it
                pointText = it
            }

            subscribeTo(cash()) {
                cashView?.text = it
                cashText = it
            }
        }

        // Called after every subscription above is registered, so the handlers are in place for
        // the resulting emissions.
        viewModel.input().bindUserInfo(-1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops items added to the shared menu before menu_my is inflated.
        menu.clear()
        inflater.inflate(R.menu.menu_my, menu)

        // If there is no support action bar the whole block is skipped and pointView and cashView
        // remain null.
        supportActionBar?.run {
            title = ""
            setDisplayShowCustomEnabled(true)
            val inflate = LayoutInflater.from(requireContext())
                .inflate(R.layout.action_bar_my, null)

            pointView = inflate.findViewById(R.id.tv_my_point)
            cashView = inflate.findViewById(R.id.tv_my_cash)

            // The cash area and the point area both open CashStationActivity.
            inflate.findViewById<LinearLayout>(ViewIds.ll_my_cash)?.setOnSingleClickListener {
                CashStationActivity.start(requireActivity())
            }

            inflate.findViewById<LinearLayout>(ViewIds.ll_my_point)?.setOnSingleClickListener {
                CashStationActivity.start(requireActivity())
            }

            // Restores values that may have arrived before this bar existed.
            pointView?.text = pointText
            cashView?.text = cashText

            customView = inflate
            setBackgroundDrawable(
                ColorDrawable(resources.getColor(R.color.white, null))
            )

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The cast below throws unless the host activity implements
                // ActivityStatusBarChangeable.
                activity?.window?.run {
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    (activity as ActivityStatusBarChangeable).setStatusBarColor(R.color.white)
                }
            }
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_user_info, container, false)
    }

    /**
     * Reloads the profile each time the fragment becomes visible again after being hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.input().bindUserInfo(-1)
        }
    }

    /**
     * Unrecognised item ids are passed to the superclass, which decides the return value.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_shop -> {
                StoreActivity.start(requireActivity())
                true
            }

            R.id.menu_more -> {
                MoreActivity.start(requireActivity())
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the listeners below, since each of them calls viewModel.
        setViewModel(get<UserInfoViewModel>())

        // 팔로워 버튼
        requireView().findViewById<LinearLayout>(ViewIds.ll_follower).setOnSingleClickListener {
            viewModel.input().clickFollower()
        }

        // 팔로잉 버튼
        requireView().findViewById<LinearLayout>(ViewIds.ll_following).setOnSingleClickListener {
            viewModel.input().clickFollowing()
        }

        // 활동회원 설정 하기 버튼
        requireView().findViewById<TextView>(ViewIds.btn_my_edit_profile).setOnSingleClickListener {
            EditUserInfoActivity.start(requireActivity())
        }

        // 게시글 의 뷰페이저
        requireView().findViewById<ViewPager>(ViewIds.vp_posts).adapter =
            UserTabPagerAdapter(
                -1,
                listOf(
                    getString(R.string.tab_user_info_post),
                    getString(R.string.tab_user_info_voted_post)
                )
                    .toTypedArray(),
                childFragmentManager
            )
    }

    /**
     * Lets a host trigger the same reload that onHiddenChanged performs on becoming visible.
     */
    fun refreshUserInfo() {
        viewModel.input().bindUserInfo(-1)
    }
}
