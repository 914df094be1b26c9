/*
 * Shows pictures in a three-column grid with an album spinner above it. Choosing an album sends
 * its name to the view model, whose pictureList output refills the grid and scrolls it to the top,
 * while albumList fills the spinner. A goDetailPage emission swaps in EditPictureFragment for the
 * tapped thumbnail, with a shared-element transition and a back-stack entry. The first load binds
 * the all-pictures label and an empty album name.
 */
package kr.fenmenix.app.ui.createpost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionInflater
import androidx.transition.Fade
import kr.fenmenix.app.di.R
import kr.fenmenix.app.core.ui.BaseViewModelFragment
import kr.fenmenix.app.recycler.SpaceItemDecoration
import org.koin.android.ext.android.get

class GalleryFragment2 : BaseViewModelFragment<PictureSelectViewModel>() {

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    setHasOptionsMenu(true)
    return inflater.inflate(R.layout.fragment_gallery, container, false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Resolved through Koin here, before PictureThumbAdapter below receives it.
    viewModel = get()

    albumAdapter = ArrayAdapter(context!!, R.layout.spinner_album_list)
    albumAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    this.view!!.findViewById<AppCompatSpinner>(R.id.sp_album).adapter = albumAdapter

    this.view!!.findViewById<AppCompatSpinner>(R.id.sp_album).onItemSelectedListener =
      object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
          parent: AdapterView<*>,
          view: View,
          position: Int,
          id: Long
        ) {
          // The adapter holds plain strings, so the selected item is the album label handed to
          // bindPicture.
          viewModel.input().bindPicture(parent.getItemAtPosition(position) as String)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
      }

    pictureAdapter = PictureThumbAdapter(viewModel)

    with(this.view!!.findViewById<RecyclerView>(R.id.rv_picture)) {
      // Three columns match the span count given to SpaceItemDecoration.
      layoutManager = GridLayoutManager(this@GalleryFragment2.context, 3)
      addItemDecoration(
        SpaceItemDecoration(
          3,
          this@GalleryFragment2.resources.getDimensionPixelSize(R.dimen.gallery_item_space),
          true,
          0
        )
      )
      adapter = pictureAdapter
    }
  }

  override fun observeOutput() {
    with(viewModel.output()) {
      // ArrayAdapter.addAll appends, so each emission adds to the entries already listed.
      subscribeTo(albumList()) { albumAdapter.addAll(it) }
      subscribeTo(pictureList()) {
        pictureAdapter.setData(it)
        // Each new list is shown from the top rather than from the old scroll position.
        view!!.findViewById<RecyclerView>(R.id.rv_picture).scrollToPosition(0)
      }
      // Each emission pairs the tapped thumbnail view with its picture url.
      subscribeTo(goDetailPage()) { (view, url) ->
        val editPictureFragment = EditPictureFragment.newInstance(url)
        editPictureFragment.sharedElementEnterTransition =
          TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.tr_post_detail)
        editPictureFragment.sharedElementReturnTransition =
          TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.tr_post_detail)
        editPictureFragment.enterTransition = Fade()
        exitTransition = Fade()

        // The thumbnail becomes the shared element, and the back-stack entry lets back return to
        // this grid with the return transition.
        fragmentManager?.beginTransaction()
          ?.addSharedElement(view, ViewCompat.getTransitionName(view) ?: "")
          ?.addToBackStack(null)
          ?.replace(R.id.fl_main, editPictureFragment)
          ?.commit()
      }
    }

    // Binds the all-pictures label first, then album pictures with an empty name.
    viewModel.input().bindPicture(getString(R.string.gallery_all_picture))
    viewModel.input().bindAlbumPicture("")
  }

  /**
   * Both are assigned in onViewCreated and used by the handlers in observeOutput, so those
   * handlers must not run before that.
   */
  private lateinit var albumAdapter: ArrayAdapter<String>
  private lateinit var pictureAdapter: PictureThumbAdapter

  companion object {
    fun newInstance(): Fragment = GalleryFragment2()
  }
}
