/*
 * Sends a post update built from the held JSON object, under the post ID of the held cut.
 */
package kr.fenmenix.app.ui.createpost

import io.reactivex.Single
import kotlin.jvm.internal.Ref
import kr.fenmenix.app.t3.api.BaseSubscriptionApi
import kr.fenmenix.app.model.Cut
import org.json.JSONObject

internal class UpdatePostTask(
    private val api: BaseSubscriptionApi,
    private val cut: Ref.ObjectRef<Cut>,
    private val json: Ref.ObjectRef<JSONObject>
) : () -> Single<Cut> {
    /**
     * Both references are read only when invoked, so later changes to their elements are sent.
     */
    override fun invoke(): Single<Cut> {
        return api.update(cut.element.postId, Cut.fromJSONObject(json.element))
    }
}
