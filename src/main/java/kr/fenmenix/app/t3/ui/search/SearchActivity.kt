/*
 * Hosts a search screen that swaps a recommendation fragment and a search-result fragment inside
 * one container, driven by a SearchBarViewModel's output streams. onCreate takes the view model
 * from the Koin root scope, then adds both fragments so recommendations show first. onBind
 * subscribes to the finish and showSearchPage signals. activeFragment records which fragment is
 * visible, and the show-results branch reads it to decide whether to act. Enter and exit
 * transitions are applied when the screen is started and when it finishes.
 */
package kr.fenmenix.app.t3.ui.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import kr.fenmenix.app.di.R
import kr.fenmenix.app.core.ui.BaseViewModelActivity

/** Search Activity */
class SearchActivity : BaseViewModelActivity<SearchBarViewModel>() {

  companion object {
    /**
     * The enter transition is applied only when the caller is itself a BaseViewModelActivity,
     * because overridePendingTransitionEnter is called on that type.
     */
    fun start(activity: Activity) {
      activity.startActivity(Intent(activity, SearchActivity::class.java))
      if (activity is BaseViewModelActivity<*>) {
        activity.overridePendingTransitionEnter()
      }
    }
  }

  private val recommendFragment = RecommendFragment()
  private val searchResultFragment = SearchResultFragment()
  private lateinit var activeFragment: Fragment

  override fun finish() {
    super.finish()
    // Runs after super.finish so the exit transition applies to this closing.
    overridePendingTransitionExit()
  }

  override fun onBind() {
    viewModel.output().let { output ->
      output.finish().observe { finish() }
      output.showSearchPage().observe { showSearchPage ->
        if (showSearchPage) {
          // A repeated true is ignored: for true, true only the first runs a transaction. The
          // false branch has no such guard, so each false commits one.
          if (activeFragment != recommendFragment) return@observe
          supportFragmentManager.beginTransaction().hide(recommendFragment).show(searchResultFragment).commit()
          activeFragment = searchResultFragment
        } else {
          supportFragmentManager.beginTransaction().hide(searchResultFragment).show(recommendFragment).commit()
          activeFragment = recommendFragment
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Assigned before super.onCreate, so viewModel is already set while the base class's creation
    // steps run.
    viewModel = getKoin()._scopeRegistry.rootScope.get()
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_search)
    // Must be set before the showSearchPage observer reads it, since reading an unset lateinit
    // throws.
    activeFragment = recommendFragment
    // Results are added hidden first; recommendations are added after and are what shows at start.
    // Fragments restored into the container from saved state are removed so only the ones held here remain.
    val transaction = supportFragmentManager.beginTransaction()
    supportFragmentManager.fragments.filter { it.id == R.id.fl_main }.forEach { transaction.remove(it) }
    transaction.add(R.id.fl_main, searchResultFragment).hide(searchResultFragment).commit()
    supportFragmentManager.beginTransaction().add(R.id.fl_main, recommendFragment).commit()
  }
}
