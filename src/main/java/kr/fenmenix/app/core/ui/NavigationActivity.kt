/*
 * Hosts the bottom-navigation shell: four tab fragments are added once and switched by hide/show,
 * while the creative tab opens another screen instead. A tab tap reaches
 * onNavigationItemSelectedHandler. That handler either acts in place on the fragment already
 * showing, or calls MainViewModel's input. The matching output observer in onBind then swaps
 * fragments and updates activeFragment and selectedNavId, which are kept in step. Knocks from
 * onClickKnock1 and feed-tab taps are counted. When both counts hit configured values, each knock
 * within a second of the last, a dialog offers to call revolveConfig.
 */
package kr.fenmenix.app.core.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.orhanobut.logger.Logger
import com.google.android.material.bottomnavigation.BottomNavigationView
import kr.fenmenix.app.di.R
import kr.fenmenix.app.t3.analytics.Analytics
import kr.fenmenix.app.core.ui.auth.LoginActivity
import kr.fenmenix.app.ui.createpost.CreatePostActivity
import kr.fenmenix.app.t3.ui.feed.PostFeedFragment
import kr.fenmenix.app.t3.ui.home.HomeFragment
import kr.fenmenix.app.t3.ui.search.SearchFragment
import kr.fenmenix.app.ui.userinfo.UserInfoFragment

class NavigationActivity : BaseViewModelActivity<MainViewModel>() {

	companion object {
		fun start(context: Context) {
			val intent = Intent(context, NavigationActivity::class.java)
			// CLEAR_TASK together with NEW_TASK discards the activities of the existing task, so
			// this screen starts as the root of a fresh task.
			intent.flags = intent.flags or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
			context.startActivity(intent)
		}

		fun startWithFade(activity: Activity) {
			val intent = Intent(activity, NavigationActivity::class.java)
			intent.flags = intent.flags or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
			activity.startActivity(intent)

			// The fade is applied only when the caller is a BaseViewModelActivity, since
			// overridePendingTransitionEnter is defined there.
			if (activity is BaseViewModelActivity<*>)
				activity.overridePendingTransitionEnter(BaseViewModelActivity.TransitionType.Fade)
		}
	}

	private val curationFragment: HomeFragment = HomeFragment()
	private val myFragment: UserInfoFragment = UserInfoFragment()
	private val searchFragment: SearchFragment = SearchFragment()
	private val feedFragment: PostFeedFragment = PostFeedFragment()
	/**
	 * Set to feedFragment in onCreate before any observer can hide it; each go*Menu observer hides
	 * it, shows its target and then reassigns it.
	 */
	private lateinit var activeFragment: Fragment
	/**
	 * Re-reads configRepository on each access rather than caching it.
	 */
	private val config get() = configRepository
	/**
	 * Only the onBind observers change this, so during the creative or login flows it still holds
	 * the previous tab for onActivityResult to restore.
	 */
	private var selectedNavId: Int = R.id.navigation_feed
	/**
	 * Runs after every knock and restarts a 1000 ms reset, so knocks must follow within a second.
	 * Counts must match exactly: with adminKnock1Count 3 and adminKnock2Count 2, three knock1
	 * calls and two feed taps show the dialog on the fifth, while a fourth knock1 overshoots until
	 * the reset.
	 */
	private val knockRunnable = Runnable {
		Logger.d("knock: $knock1Count, $knock2Count")
		handler.removeCallbacks(resetKnockRunnable)
		handler.postDelayed(resetKnockRunnable, 1000)

		if (knock1Count == config.adminKnock1Count &&
			knock2Count == config.adminKnock2Count) {
			AlertDialog.Builder(this)
				.setTitle("[${config.configureName}]개발자 모드")
				.setMessage("개발/상용서버 전환을 하시겠습니까?")
				.setPositiveButton("전환") { _, _ -> config.revolveConfig() }
				.show()
		}
	}
	/**
	 * Clears both counts one second after the latest knock, since knockRunnable reschedules it
	 * each time.
	 */
	private val resetKnockRunnable = Runnable {
		Logger.d("reset knock")
		knock1Count = 0
		knock2Count = 0
	}
	/**
	 * The runnables above read handler only when they run, so its later declaration is fine;
	 * created during construction on the main thread, it posts back to that thread.
	 */
	private val handler = Handler()

	private var knock1Count = 0
	private var knock2Count = 0


	/**
	 * When the tapped id equals selectedNavId and the matching fragment is showing, the tab acts
	 * on that fragment in place instead of switching. Returning true marks the tapped item
	 * selected, the creative item included, even though selectedNavId stays unchanged for it.
	 */
	private val onNavigationItemSelectedHandler = { item: MenuItem ->

		when (item.itemId) {
			R.id.navigation_creative -> {
				Analytics.Event.TabCreate.send()
				viewModel.input.clickCreativeMenu()
			}

			R.id.navigation_curation -> {
				if (selectedNavId == R.id.navigation_curation &&
					activeFragment is HomeFragment) {
					(activeFragment as HomeFragment).let {
						it.refreshBlockList()
					}
				} else {
					Analytics.Event.TabCuration.send()
					viewModel.input.clickCurationMenu()
				}
			}

			R.id.navigation_feed -> {
				// Every feed-tab selection, in-place or not, counts as a second-kind knock before
				// the normal handling.
				onClickKnock2()
				if (selectedNavId == R.id.navigation_feed &&
					activeFragment is PostFeedFragment) {
					(activeFragment as PostFeedFragment).let {
						it.refreshFeedList()
					}
				} else {
					Analytics.Event.TabFeed.send()
					viewModel.input.clickFeedMenu()
				}
			}

			R.id.navigation_search -> {
				if (selectedNavId == R.id.navigation_search &&
					activeFragment is SearchFragment) {
					(activeFragment as SearchFragment).let {
						it.focusSearchInput()
					}
				} else {
					Analytics.Event.TabSearch.send()
					viewModel.input.clickSearchMenu()
				}
			}

			R.id.navigation_my -> {
				if (selectedNavId == R.id.navigation_my &&
					activeFragment is UserInfoFragment) {
					(activeFragment as UserInfoFragment).let {
						it.refreshUserInfo()
					}
				} else {
					Analytics.Event.TabMy.send()
					viewModel.input.clickMyMenu()
				}
			}
		}

		true
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Theme and viewModel are set before super.onCreate so both are in place when the base
		// onCreate runs.
		setTheme(R.style.AppTheme)
		viewModel = getKoin().get<MainViewModel>()
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_navigation)

		// A null tint list lets the menu icons draw with their own colors instead of the bar's
		// tint.
		findViewById<BottomNavigationView>(R.id.nav_view).itemIconTintList = null
		activeFragment = feedFragment
		selectedNavId = R.id.navigation_feed
		// All four fragments are added once and kept, and tabs switch by hide/show, so each keeps
		// its state. Only feed stays visible, matching activeFragment and selectedNavId.
		// Fragments restored into the container from saved state are removed so only these four remain.
		val transaction = supportFragmentManager.beginTransaction()
		supportFragmentManager.fragments.filter { it.id == R.id.nav_host_fragment }.forEach { transaction.remove(it) }
		transaction
			.add(R.id.nav_host_fragment, searchFragment)
			.hide(searchFragment)
			.commit()
		supportFragmentManager
			.beginTransaction()
			.add(R.id.nav_host_fragment, myFragment)
			.hide(myFragment)
			.commit()
		supportFragmentManager
			.beginTransaction()
			.add(R.id.nav_host_fragment, curationFragment)
			.hide(curationFragment)
			.commit()
		supportFragmentManager
			.beginTransaction()
			.add(R.id.nav_host_fragment, feedFragment)
			.commit()

		findViewById<BottomNavigationView>(R.id.nav_view).setOnNavigationItemSelectedListener(onNavigationItemSelectedHandler)

	}

	override fun onResume() {
		super.onResume()
	}

	fun onClickKnock1() {
		// Knocks count only when adminPassword is non-empty; the check itself is posted to the
		// handler rather than run inline.
		if (config.adminPassword.isNotEmpty()){
			knock1Count++
			handler.post(knockRunnable)
		}
	}

	fun onClickKnock2() {
		if (config.adminPassword.isNotEmpty()){
			knock2Count++
			handler.post(knockRunnable)
		}
	}

	override fun onBind() {
		observe(viewModel.output.goFeedMenu()) {
			selectedNavId = R.id.navigation_feed
			supportFragmentManager
				.beginTransaction()
				.hide(activeFragment)
				.show(feedFragment)
				.commit()

			activeFragment = feedFragment
		}
		observe(viewModel.output.goCurationMenu()) {
			selectedNavId = R.id.navigation_curation
			supportFragmentManager
				.beginTransaction()
				.hide(activeFragment)
				.show(curationFragment)
				.commit()

			activeFragment = curationFragment
		}
		observe(viewModel.output.goCreativeMenu()) {
			// Request code 1001; a cancel comes back through onActivityResult.
			CreatePostActivity.startForResult(this, 1001)
		}
		observe(viewModel.output.goSearchMenu()) {
			selectedNavId = R.id.navigation_search
			supportFragmentManager
				.beginTransaction()
				.hide(activeFragment)
				.show(searchFragment)
				.commit()

			activeFragment = searchFragment
		}
		observe(viewModel.output.goMyMenu()) {
			selectedNavId = R.id.navigation_my
			// The emitted value becomes myFragment's arguments before the fragment is shown.
			myFragment.arguments = it

			supportFragmentManager
				.beginTransaction()
				.hide(activeFragment)
				.show(myFragment)
				.commit()

			activeFragment = myFragment
		}
		observe(viewModel.output.goLoginPage()) {
			LoginActivity.start(this, 1000)
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// requestCode is not checked, so a cancel from either the login or the creative screen
		// resets the bar. Setting selectedItemId runs the selection listener again, which for the
		// current tab takes its in-place branch.
		if (resultCode == Activity.RESULT_CANCELED) {
			findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = selectedNavId
		}
	}

	override fun onBackPressed() {
		// On any tab but feed, back switches to feed through the normal selection path; only on
		// feed does it fall through to the default back handling.
		if (selectedNavId != R.id.navigation_feed) {
			findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_feed
		} else {
			super.onBackPressed()
		}
	}
}
