/*
 * Shows a picture in a crop view, lets the user rotate and crop it, and returns the result to the
 * hosting activity. The URL comes from the fragment arguments and is bound to
 * PictureCropViewModel. It comes back through the picture output, and Glide loads it.
 * pictureLoaded is true from the start of that load until Glide reports success or failure, and
 * rotate and complete are refused meanwhile. Complete hands the crop view to the view model, whose
 * finish output yields a Uri that becomes the activity result.
 */
package kr.fenmenix.app.ui.createpost

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.isseiaoki.simplecropview.CropImageView
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.R.id as ViewIds
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.di.showToast
import kr.fenmenix.app.di.toast
import kr.fenmenix.app.core.ui.BaseViewModelFragment
import org.koin.android.ext.android.getKoin

class EditPictureFragment : BaseViewModelFragment<PictureCropViewModel>() {

    /**
     * 이미지를 불러오는 중에는 동작하지 않고 기다리라는 메시지를 띄운다.
     */
    private fun runWhenImageReady(action:()->Unit) = if (pictureLoaded.not()) {
        action()
    } else {
        context?.let { it.toast(getString(R.string.msg_wait_for_load_image)) }
    }

    private var pictureLoaded = false

    /**
     * Reads the key written by newInstance, and falls back to an empty string when the arguments
     * or the key are missing.
     */
    private fun getPictureUrl(): String = arguments?.getString("picture_url") ?: ""

    /**
     * http 주소이면 Referer 헤더를 붙인 GlideUrl로 바꾼다.
     */
    private fun String.toImageSource(): Any = when (startsWith("http")) {
        // Any string starting with http, https included, gets the header; any other string goes to
        // Glide unchanged.
        true -> GlideUrl(this, LazyHeaders.Builder().addHeader("Referer", "https://media.example").build())
        else -> this
    }

    override fun observeOutput() {
        viewModel.output().let {
            subscribeTo(it.picture()) { url ->
                pictureLoaded = true
                // The flag is set before the load starts, so taps stay blocked until the listener
                // clears it.
                Glide.with(context!!)
                    .load(url.toImageSource())
                    .fitCenter()
                    .listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            pictureLoaded = false
                            // Returning false lets Glide go on to set the drawable into the
                            // target.
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // The flag is cleared on failure too, so a failed load does not leave
                            // the buttons blocked.
                            pictureLoaded = false
                            return false
                        }
                    })
                    .into(requireView().findViewById<CropImageView>(ViewIds.iv_picture))
            }

            subscribeTo(it.finish()) { uri ->
                activity?.let {
                    // The cropped Uri is sent back as the Intent data with RESULT_OK before the
                    // activity closes.
                    it.setResult(Activity.RESULT_OK, Intent().apply { data = uri })
                }
                activity?.finish()
            }
        }

        // The URL is bound after both subscriptions, so whatever the outputs emit in response
        // already has a subscriber.
        viewModel.input().bindPicture(getPictureUrl())
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the base handling, this fragment is also popped from the back stack.
        fragmentManager?.popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_edit_picture, container, false)
    }

    /**
     * ViewModel은 Koin의 RootScope에서 가져온다.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewModel(getKoin()._scopeRegistry.rootScope.get<PictureCropViewModel>())

        view.findViewById<Button>(ViewIds.btn_cancel).setOnSingleClickListener {
            onBackPressed()
        }
        view.findViewById<ImageView>(ViewIds.btn_rotate).setOnSingleClickListener {
            runWhenImageReady {
                view.findViewById<CropImageView>(ViewIds.iv_picture).rotateImage(CropImageView.RotateDegrees.ROTATE_90D)
            }
        }
        view.findViewById<Button>(ViewIds.btn_complete).setOnSingleClickListener {
            runWhenImageReady {
                viewModel.input().clickComplete(view.findViewById(ViewIds.iv_picture))
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // An empty result array, or a first result that is not granted, counts as a denial: a
        // toast is shown and the screen is left. Only the first result is checked, and the request
        // code is ignored.
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            context?.let { it.showToast(R.string.permission_error_gallery_write) }
            onBackPressed()
        }
    }

    companion object {
        /**
         * Stores the URL under the key that getPictureUrl reads.
         */
        fun newInstance(url: String): Fragment {
            val bundle = Bundle()
            val instance = EditPictureFragment()
            bundle.putString("picture_url", url)
            instance.arguments = bundle
            return instance
        }
    }
}
