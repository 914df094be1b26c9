/*
 * Shows a list of users, each row with a follow checkbox, backed by one UserInfoViewModel2 per
 * bound row. On bind, the row takes a view model from Koin and attaches it with the user's id. It
 * then subscribes small function objects to the view model's outputs so they write nickname,
 * photo, follow state and button state into the row's views, and finally feeds the user into the
 * view model's input. Checkbox toggles go back through clickFollow. Incoming follow state is
 * written with the listener detached, so it is not mistaken for a user click.
 */
package kr.fenmenix.app.t3.ui.userinfo

import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.R.id as ViewIds
import kr.fenmenix.app.model.User2
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.core.ui.BaseSubscriptionViewHolder
import kr.fenmenix.app.core.ui.DiffAdapter
import kr.fenmenix.app.core.ui.SubscriptionViewGroup
import kr.fenmenix.app.core.ui.auth.LoginActivity
import kr.fenmenix.app.t3.ui.component.S3ImageView
import kr.fenmenix.app.ui.userinfo.UserInfoActivity
import kr.fenmenix.app.ui.userinfo.UserInfoViewModel2

class FollowUserAdapter(private val activity: Activity) :
    DiffAdapter<User2>(diff) {

    companion object {
        /**
         * Two users count as the same entry when their ids match; no other field is compared by
         * this lambda.
         */
        val diff = { old: User2, new: User2 -> old.id == new.id }
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is UserViewHolder) {
            holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        // The layout's root must be a SubscriptionViewGroup, or this cast throws
        // ClassCastException; `also { return it }` hands the new holder back as the result.
        UserViewHolder(
            activity,
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_follow_user_list, parent, false) as SubscriptionViewGroup
        ).also { return it }
    }


    class UserViewHolder(
        private val activity: Activity,
        subsView: SubscriptionViewGroup
    ) : BaseSubscriptionViewHolder(subsView) {

        fun bind(user: User2) {
            // A view model is requested from Koin on every bind, so a recycled row gets the one
            // returned for its new user.
            val viewModel: UserInfoViewModel2 = getKoin().get()
            getItemView().apply {
                setViewModel(viewModel, user.id)
                setOnSingleClickListener(
                    action = OpenProfileClickListener(
                        activity,
                        this,
                        user
                    )
                )
                // Until isFollow emits, this listener relabels the button and forwards every
                // toggle to clickFollow.
                findViewById<CheckBox>(ViewIds.btn_follow).setOnCheckedChangeListener { button, checked ->
                    bindFollowCheck(viewModel, button, checked)
                }

                // Clearing first keeps a recycled row from showing the previous user's photo
                // before the new URL arrives.
                findViewById<S3ImageView>(ViewIds.iv_user_profile_photo).clearImage()

                viewModel.output().let {
                    subscribeTo(it.nickname(), NicknameBinder(this))
                    subscribeTo(it.userProfile(), ProfileImageBinder(this))
                    subscribeTo(it.isFollow(), FollowCheckedBinder(this, viewModel))
                    subscribeTo(it.enableFollow(), EnableFollowBinder(this))
                    subscribeTo(it.showFollowButton(), FollowVisibilityBinder(this))
                    subscribeTo(it.goLoginPage(), LoginNavigator(this))

                }
                // All subscriptions exist before the user is pushed in, so outputs produced by
                // this call reach the binders above.
                viewModel.input().subscribeUser(user)
            }
        }


        private fun bindFollowCheck(viewModel: UserInfoViewModel2, button: CompoundButton, checked: Boolean) {
            // A checked box means the user is already followed, so it offers unfollow; unchecked
            // offers follow.
            button.setText(if (checked) R.string.button_unfollow else R.string.button_follow)
            viewModel.input().clickFollow(checked)
        }

        /**
         * Passes the row's photo and nickname views to UserInfoActivity.start along with the user
         * id.
         */
        class OpenProfileClickListener(private val activity: Activity, private val itemView: SubscriptionViewGroup, private val user: User2) : (View) -> Unit {
            override fun invoke(it: View) {
                UserInfoActivity.start(
                    activity,
                    itemView.findViewById(ViewIds.iv_user_profile_photo),
                    itemView.findViewById(ViewIds.tv_user_nickname),
                    user.id
                )
            }
        }

        class NicknameBinder(private val itemView: SubscriptionViewGroup): (Spannable) -> Unit {
            override fun invoke(it: Spannable) {
                itemView.findViewById<TextView>(ViewIds.tv_user_nickname).text = it
            }

        }


        class ProfileImageBinder(private val itemView: SubscriptionViewGroup): (String) -> Unit {
            /**
             * Adds Glide's circle-crop transform to whatever request the image view builds.
             */
            object CircleCropOptions: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> {
                override fun invoke(opt: RequestBuilder<Drawable>): RequestBuilder<Drawable> = opt.apply(
                        RequestOptions.circleCropTransform())
            }

            override fun invoke(it: String) {
                // The profile background drawable and the circle-crop step go along with the URL.
                itemView.findViewById<S3ImageView>(ViewIds.iv_user_profile_photo).setImageUrl(
                    it,
                    R.drawable.vector_background_profile,
                    CircleCropOptions
                )
            }

        }

        class FollowCheckedBinder(private val itemView: SubscriptionViewGroup, private val viewModel: UserInfoViewModel2 ): (Pair<Boolean, String>) -> Unit {
            override fun invoke(it: Pair<Boolean, String>) {
                // The pair carries the follow state first and the button label second.
                val (isFollow, buttonTitle) = it
                itemView.findViewById<CheckBox>(ViewIds.btn_follow).apply {
                    // Without detaching, setting isChecked below would fire the listener and call
                    // clickFollow, sending the view model's own state back as a user action.
                    setOnCheckedChangeListener(null) // clear listener
                    isChecked = isFollow
                    text = buttonTitle
                    // The listener is reattached only after state and label are set, so only later
                    // user toggles reach this binder's view model.
                    setOnCheckedChangeListener { button, checked ->  bindFollowCheck(button, checked)}
                }
            }

            private fun bindFollowCheck(button: CompoundButton, checked: Boolean) {
                button.setText(if (checked) R.string.button_unfollow else R.string.button_follow)
                viewModel.input().clickFollow(checked)
            }

        }

        class EnableFollowBinder(private val itemView: SubscriptionViewGroup): (Boolean) -> Unit {
            override fun invoke(it: Boolean) {
                // When false, the user can no longer toggle follow on this row.
                itemView.findViewById<CheckBox>(ViewIds.btn_follow).isEnabled = it
            }

        }

        class FollowVisibilityBinder(private val itemView: SubscriptionViewGroup) : (Boolean) -> Unit{
            override fun invoke(it: Boolean) {
                val followCheckBox= itemView.findViewById<CheckBox>(ViewIds.btn_follow)
                followCheckBox.setVisible(it)
            }

        }

        class LoginNavigator(private val itemView: SubscriptionViewGroup) : (Unit) -> Unit {
            override fun invoke(it: Unit) {
                // Opens the login screen from the row's context each time goLoginPage emits.
                LoginActivity.start(itemView.context)
            }

        }

    }
}
