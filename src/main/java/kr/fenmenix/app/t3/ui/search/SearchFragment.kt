/*
 * Does the same recommendation/result switching as the search activity, but inside a fragment
 * through childFragmentManager. It also puts a search field in the action bar's custom view.
 * Typing sends the query both to the view model and straight to searchResultFragment, and keeps it
 * in searchQuery so the field is refilled when the options menu is built again. The clear button
 * goes through the view model, and the clearText observer does the actual clearing.
 * searchQueryInput exists only after onCreateOptionsMenu has run, so focusSearchInput checks for
 * it first.
 */
package kr.fenmenix.app.t3.ui.search

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.R.id as ViewIds
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.core.ui.StatusBarChangeable as ActivityStatusBarChangeable
import kr.fenmenix.app.core.ui.BaseViewModelFragment
import org.koin.android.ext.android.getKoin

class SearchFragment : BaseViewModelFragment<SearchBarViewModel>() {

  companion object {
    fun newInstance(): Fragment = SearchFragment()
  }

  private val recommendFragment = RecommendFragment()
  private val searchResultFragment = SearchResultFragment()
  private lateinit var activeFragment: Fragment

  private lateinit var searchQueryInput: EditText
  /**
   * Held on the instance, not in saved state, so it refills the field only when the menu is
   * rebuilt within the same fragment instance.
   */
  private var searchQuery: String? = null

  override fun observeOutput() {
    super.observeOutput()

    viewModel.output().let { output ->
      output.clearText().observe {
        // setText fires the watcher, which sends "" to the view model and the result fragment,
        // sets searchQuery to "" and hides the clear button. The next line then makes it null, so
        // a menu rebuild skips the refill.
        searchQueryInput.setText("")
        searchQuery = null
      }
      // Unlike the activity, the finish signal has no effect here.
      output.finish().observe {}
      output.showSearchPage().observe { showSearchPage ->
        if (showSearchPage) {
          // A repeated true is skipped, as in the activity; each false commits a transaction.
          if (activeFragment != recommendFragment) return@observe
          childFragmentManager.beginTransaction().hide(recommendFragment).show(searchResultFragment).commit()
          activeFragment = searchResultFragment
        } else {
          childFragmentManager.beginTransaction().hide(searchResultFragment).show(recommendFragment).commit()
          activeFragment = recommendFragment
        }
      }
    }
  }

  private fun showKeyboard(view: View) {
    // Throws if the fragment is not attached to a context.
    val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without this, onCreateOptionsMenu is not called for this fragment.
    setHasOptionsMenu(true)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    // Drops menu items added before this point, so only the custom search bar appears.
    menu.clear()
    supportActionBar?.let { actionBar ->
      actionBar.apply {
        setDisplayShowCustomEnabled(true)
        setCustomView(R.layout.action_bar_search)
        setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.white, null)))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          activity?.window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            (activity as ActivityStatusBarChangeable).setStatusBarColor(R.color.white)
          }
        }
      }


      // Reassigned on every menu creation, because setCustomView inflates a new view each time.
      searchQueryInput = actionBar.customView.findViewById(ViewIds.et_search_query)
      // The refill happens before the watcher is attached, so it does not resend the query; for
      // that reason the clear button's visibility is set here by hand.
      searchQuery?.let { searchQuery ->
        searchQueryInput.setText(searchQuery)
        val clearText = actionBar.customView.findViewById<ImageView>(ViewIds.btn_clear_text)
        clearText.setVisible(searchQuery.isNotEmpty())
      }

      actionBar.customView.findViewById<EditText>(ViewIds.et_search_query).addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          viewModel.input().query(s.toString())
          // Both receivers get the same text, so the result fragment is updated without waiting on
          // the view model.
          searchResultFragment.onQueryChanged(s.toString())
          searchQuery = s.toString()
          actionBar.customView.findViewById<ImageView>(ViewIds.btn_clear_text).setVisible(!s.isNullOrEmpty())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
      })
      // The field is not cleared here; clearing happens only when the view model emits clearText.
      actionBar.customView.findViewById<ImageView>(ViewIds.btn_clear_text).setOnSingleClickListener {
        viewModel.input().clickClearText()
      }
    }

    super.onCreateOptionsMenu(menu, inflater)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val rootView = inflater.inflate(R.layout.activity_search, container, false)

    return rootView
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The view model is set here rather than in onCreate, so observers that need it run only once
    // a view exists.
    setViewModel(getKoin()._scopeRegistry.rootScope.get())
    activeFragment = recommendFragment
    // Results are added hidden first; recommendations are added after and are what shows at start.
    // Fragments restored into the container from saved state are removed so only the ones held here
    // remain; when this fragment's view is created again, the two are still there and stay.
    if (!recommendFragment.isAdded) {
      val transaction = childFragmentManager.beginTransaction()
      childFragmentManager.fragments.filter { it.id == R.id.fl_main }.forEach { transaction.remove(it) }
      transaction.add(R.id.fl_main, searchResultFragment).hide(searchResultFragment).commit()
      childFragmentManager.beginTransaction().add(R.id.fl_main, recommendFragment).commit()
    }
  }

  fun focusSearchInput() {
    // Before the first onCreateOptionsMenu the field is unset, so the call does nothing.
    if (::searchQueryInput.isInitialized) {
      searchQueryInput.requestFocus()
      // Puts the cursor after the last character: for "abc" the selection is at 3.
      searchQueryInput.setSelection(searchQueryInput.length())
      showKeyboard(searchQueryInput)
    }
  }
}
