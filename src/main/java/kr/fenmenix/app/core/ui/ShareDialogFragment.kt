/*
 * Bottom dialog for sharing or downloading one post: each button click goes to a
 * PostSharePresenter, and the dialog reacts to the presenter's output streams. The post is carried
 * in the fragment arguments from newInstance to post(). onViewCreated gets the presenter and
 * builds the view. onStart subscribes to the outputs and only then binds the post and activity;
 * onStop drops those subscriptions. Downloads and the Instagram share first check storage
 * permission, and the request code carries the chosen action through the permission callback.
 */
package kr.fenmenix.app.core.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.R.id as ViewIds
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.di.showToast
import kr.fenmenix.app.di.toast
import kr.fenmenix.app.recycler.setOnSingleClickListener
import org.koin.android.ext.android.getKoin

class ShareDialogFragment : BottomAlertDialog() {

    companion object {
        /**
         * Stores the post under the "post" key, which post() reads back as a Parcelable.
         */
        fun newInstance(
            post: Post
        ): ShareDialogFragment {
            return ShareDialogFragment().apply {
                arguments = bundleOf(
                    "post" to post
                )
            }
        }
    }

    private lateinit var viewModel: PostSharePresenter
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Returns Post.empty() when the arguments are missing or hold no post, so callers never get
     * null.
     */
    private fun post(): Post {
        return arguments?.getParcelable("post") ?: Post.empty()
    }

    /**
     * Each subscription is added to disposables, so onStop can drop them all at once and onStart
     * can subscribe again without stacking duplicates.
     */
    private fun <T> Observable<T>.subscribeTo(subscriber: (T) -> Unit) {
        subscribe {
            subscriber.invoke(it)
        }.addTo(disposables)
    }

    private fun checkPermissionAndDownload(requestCode: Int) {
        val writePermission = ContextCompat.checkSelfPermission(
            context!!,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

        // Read access is checked only once write access is granted. If either is missing, both are
        // requested together under the same requestCode, so the result handler can resume the
        // chosen action.
        val readPermission = writePermission && ContextCompat.checkSelfPermission(
            context!!,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

        when {
            writePermission && readPermission -> {
                performDownload(requestCode)
            }
            else -> {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ),
                    requestCode
                )
            }
        }
    }

    // Request codes: 1 = download cuts, 2 = download post movie, 3 = share to Instagram
    private fun performDownload(requestCode: Int) {
        // Any other code does nothing.
        when (requestCode) {
            1 -> viewModel.input().clickDownloadCuts()
            2 -> viewModel.input().clickDownloadPostMovie()
            3 -> viewModel.input().clickShareInstagram()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // viewModel is assigned only in onViewCreated, so this guard avoids reading an
        // uninitialised lateinit when no view was ever created.
        if (::viewModel.isInitialized) {
            viewModel.dispose()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when {
            // Only the first result is checked, and it belongs to WRITE_EXTERNAL_STORAGE because
            // that permission is requested first. An empty or denied result shows an error toast
            // and closes the dialog.
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                performDownload(requestCode)
            }
            else -> {
                context?.showToast(R.string.permission_error_save_file)
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // All handlers are subscribed before bindPost and callerActivity, so anything emitted
        // because of the binding meets handlers that are already in place.
        viewModel.output().run {
            shareAction().subscribeTo { }
            completeCopyLink().subscribeTo {
                context?.toast(it)
                dismiss()
            }
            // An empty result skips the toast but still dismisses the dialog.
            completeShare().subscribeTo { result ->
                if (result.length > 0) {
                    context?.toast(result)
                }
                dismiss()
            }
            showDownloadProgress().subscribeTo {}
            exportProgress().subscribeTo {
                // The value is scaled to a percent and truncated: 0.456 gives 45 and shows "45%",
                // and 0.999 gives 99, so only exactly 1.0 shows the completion text.
                val progressInt = (it * 100).toInt()
                if (progressInt == 100) {
                    requireView().findViewById<TextView>(ViewIds.tv_download_progress)
                        .setText(R.string.download_compelte)
                } else {
                    requireView().findViewById<TextView>(ViewIds.tv_download_progress)
                        .setText("$progressInt%")
                }
            }

            // One flag sets both the label's enabled look and whether the button can be clicked.
            enableDownloadPostMovieButton().subscribeTo {
                requireView().findViewById<TextView>(ViewIds.tv_download_button_text).isEnabled = it
                requireView().findViewById<RelativeLayout>(ViewIds.btn_share_download_post_movie).isClickable = it
            }
        }
        viewModel.input().bindPost(post())
        viewModel.input().callerActivity(activity!!)
    }

    override fun onStop() {
        super.onStop()
        // clear(), unlike dispose(), leaves the container usable, so the next onStart can add new
        // subscriptions.
        disposables.clear()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Resolved from Koin's root scope. It must be assigned here, before onStart uses it.
        viewModel = getKoin()._scopeRegistry.rootScope.get()
        // Each view is inflated with ll_messages as parent only to get layout params, then added
        // explicitly. The title is added first, so it sits above the share content.
        layoutInflater.inflate(R.layout.item_dialog_title_alert, view.findViewById<LinearLayout>(ViewIds.ll_messages), false).apply {
            findViewById<TextView>(R.id.tv_dialog_title).text = getString(R.string.title_dialog_share)
            view.findViewById<LinearLayout>(ViewIds.ll_messages).addView(this)
        }
        layoutInflater.inflate(R.layout.view_dialog_share_content, view.findViewById<LinearLayout>(ViewIds.ll_messages), false).apply {
            view.findViewById<LinearLayout>(ViewIds.ll_messages).addView(this)
        }
        // These buttons live in the share content added just above, so the lookups must come after
        // that addView.
        requireView().findViewById<LinearLayout>(ViewIds.btn_share_copy_link).setOnSingleClickListener {
            viewModel.input().clickCopyLink()
        }
        requireView().findViewById<LinearLayout>(ViewIds.btn_share_kakao).setOnSingleClickListener {
            viewModel.input().clickShareKakao()
        }
        requireView().findViewById<LinearLayout>(ViewIds.btn_share_facebook).setOnSingleClickListener {
            viewModel.input().clickShareFacebook()
        }
        requireView().findViewById<LinearLayout>(ViewIds.btn_share_twitter).setOnSingleClickListener {
            viewModel.input().clickShareTwitter()
        }
        // Instagram sharing and both downloads go through the permission check with their request
        // code, while the other buttons call the presenter directly.
        requireView().findViewById<LinearLayout>(ViewIds.btn_share_instagram).setOnSingleClickListener {
            checkPermissionAndDownload(3)
        }
        requireView().findViewById<LinearLayout>(ViewIds.btn_share_show_more).setOnSingleClickListener {
            viewModel.input().clickShowMore()
        }
        requireView().findViewById<RelativeLayout>(ViewIds.btn_share_download_cuts).setOnSingleClickListener {
            checkPermissionAndDownload(1)
        }
        requireView().findViewById<RelativeLayout>(ViewIds.btn_share_download_post_movie).setOnSingleClickListener {
            checkPermissionAndDownload(2)
        }
    }
}
