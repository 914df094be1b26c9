/*
 * Glide request transform that applies circle cropping to a drawable request, so the loaded image
 * renders clipped to a circle.
 */
package kr.fenmenix.app.ui.post

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions.circleCropTransform
import android.graphics.drawable.Drawable

object CircleCropOption : Function1<RequestBuilder<Drawable>, RequestBuilder<Drawable>> {
    override fun invoke(opt: RequestBuilder<Drawable>) = opt.apply(circleCropTransform())
}
