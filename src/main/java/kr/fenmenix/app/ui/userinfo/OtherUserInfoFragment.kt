/*
 * Shows another user's profile by wiring a UserInfoViewModel's outputs to views and forwarding
 * taps to its inputs. The user id comes from the fragment arguments written by newInstance. That
 * id feeds both the view model's bindUserInfo call and the posts pager. onViewCreated installs the
 * view model and click listeners, while observeOutput subscribes each output stream to a view
 * update or navigation and then asks the view model to bind the user. The follow toggle works both
 * ways: taps go through onFollowChanged to clickFollow, and isFollow pushes the view model's state
 * back into the button.
 */
package kr.fenmenix.app.ui.userinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.fragment_other_user_info.*
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.load
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.di.showToast
import kr.fenmenix.app.core.ui.BaseViewModelFragment
import kr.fenmenix.app.core.ui.auth.LoginActivity
import org.koin.android.ext.android.getKoin

class OtherUserInfoFragment : BaseViewModelFragment<UserInfoViewModel>() {
    /**
     * Arguments set by newInstance take precedence. Bundle.getInt yields 0 rather than null for a
     * missing key, so the context lookup is reached only when the fragment has no arguments at
     * all. If there is no context, or that lookup yields null, the method returns -1.
     */
    private fun loadUserId(): Int {
        val userId = arguments?.getInt("user_id")
            ?: context?.load("user_id", -1)
            ?: return -1

        return userId
    }

    /**
     * Relabels the button at once from the new checked state before the view model learns of the
     * change; for example, checked true shows the unfollow label.
     */
    private fun onFollowChanged(button: CompoundButton, isFollow: Boolean) {
        button.setText(if (isFollow) {
            R.string.button_unfollow
        } else {
            R.string.button_follow
        })

        viewModel.input().clickFollow(isFollow)
    }

    override fun observeOutput() {
        viewModel.output().apply {
            subscribeTo(goLoginActivity()) {
                context?.let { LoginActivity.start(it) }
            }

            subscribeTo(nickName()) {
                // A color of 0 is fully transparent ARGB, so any background the nickname view had
                // is cleared when the name arrives.
                tv_my_nickname.setBackgroundColor(0)
                tv_my_nickname.text = it
            }

            subscribeTo(profileThumbnail()) {
                iv_user_profile_photo.setImageUrl(it, R.drawable.ic_account_orange_48dp, { opt ->
                    opt.apply(RequestOptions.circleCropTransform())
                })
            }

            subscribeTo(bio()) {
                tv_my_introduce.text = it
            }

            subscribeTo(followingCount()) {
                tv_following_count.text = it
            }

            subscribeTo(followerCount()) {
                tv_follower_count.text = it
            }

            // Each event destructures into a (first, second) user pair and two counts. The
            // trailing true opens the follower list, while the following handler below passes
            // false.
            subscribeTo(goFollowerDetailPage()) { (user, followerCount, followingCount) ->
                FollowStatusActivity.start(activity!!, user.first, user.second, followerCount, followingCount, true)
            }

            subscribeTo(goFollowingDetailPage()) { (user, followerCount, followingCount) ->
                FollowStatusActivity.start(activity!!, user.first, user.second, followerCount, followingCount, false)
            }

            subscribeTo(isFollow()) {
                // The listener is detached first so that setting isChecked from view-model state
                // does not fire onFollowChanged and send a clickFollow back. It is then reattached
                // so later taps are forwarded again.
                btn_follow.setOnCheckedChangeListener(null)
                btn_follow.isChecked = it.first
                btn_follow.setText(it.second)
                btn_follow.setOnCheckedChangeListener { button, isFollow -> onFollowChanged(button, isFollow) }
            }

            subscribeTo(enableFollow()) {
                btn_follow.isEnabled = it
            }

            subscribeTo(goLoginPage()) {
                LoginActivity.start(context!!)
            }

            subscribeTo(isDeleteUser()) {
                activity?.let {
                    it.showToast(R.string.toast_deleted_user)
                    it.finish()
                }
            }
        }

        // Binding runs after every subscription above is registered, and a -1 id from loadUserId
        // is passed on unchanged.
        viewModel.input().bindUserInfo(loadUserId())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_other_user_info, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model has to be set before the listeners below, which reach it through
        // viewModel when tapped.
        setViewModel(getKoin().get<UserInfoViewModel>())
        ll_follower.setOnSingleClickListener { viewModel.input().clickFollower() }
        ll_following.setOnSingleClickListener { viewModel.input().clickFollowing() }
        btn_follow.setOnCheckedChangeListener { button, isFollow -> onFollowChanged(button, isFollow) }

        // The same id drives the pager, which gets two tab titles: posts and voted posts.
        val user_id = loadUserId()
        val viewPagerAdapter =
            UserTabPagerAdapter(user_id, arrayOf(getString(R.string.tab_user_info_post), getString(R.string.tab_user_info_voted_post)), childFragmentManager)
        vp_posts.adapter = viewPagerAdapter
    }

    companion object {
        const val extra_user_id = "user_id"
        /**
         * Stores the id under "user_id", the key loadUserId reads first.
         */
        fun newInstance(userId: Int): Fragment {
            val fragment = OtherUserInfoFragment()
            val data = Bundle()
            data.putInt("user_id", userId)
            fragment.arguments = data
            return fragment
        }
    }
}
