/*
 * Opens a user's profile screen from an id carried as an intent extra. getIntent writes the
 * "user_id" extra that the userId property reads back, falling back to -1 when it is absent.
 * onCreate hosts a single fragment in fl_main: UserInfoFragment when isMe accepts the id,
 * otherwise OtherUserInfoFragment built with that id. The two start variants differ only in
 * whether a shared-element transition is attached.
 */
package kr.fenmenix.app.ui.userinfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.isMe
import kr.fenmenix.app.core.ui.BaseActivity

class UserInfoActivity : BaseActivity() {

    @get:JvmName("getUserIdExtra") // android-all's ContextWrapper has a getUserId()
    private val userId: Int
        get() = intent.getIntExtra(
            "user_id",
            -1
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_frame)

        supportActionBar?.run {
            title = ""
            elevation = 0f
            setDisplayHomeAsUpEnabled(true)
        }

        // Only the other-user branch passes the id along; UserInfoFragment is created with no
        // arguments.
        val fragment = if (isMe(userId)) {
            UserInfoFragment()
        } else {
            OtherUserInfoFragment.newInstance(userId)
        }

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fl_main, fragment)
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow enabled in onCreate closes this activity rather than navigating to a
            // parent screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        fun getIntent(context: Context, userId: Int): Intent {
            return Intent(context, UserInfoActivity::class.java).apply {
                putExtra("user_id", userId)
            }
        }

        /**
         * Pairs profileView with the transition_profile name, so the photo animates into the view
         * carrying that name on the new screen.
         */
        fun start(activity: Activity, profileView: View, nicknameView: View, userId: Int) {
            val options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(
                    activity, Pair<View, String>(
                        profileView,
                        activity.getString(R.string.transition_profile)
                    )
                )
            ContextCompat.startActivity(
                activity,
                getIntent(activity, userId),
                options.toBundle()
            )
        }

        fun start(context: Context, userId: Int) {
            context.startActivity(getIntent(context, userId))
        }
    }
}
