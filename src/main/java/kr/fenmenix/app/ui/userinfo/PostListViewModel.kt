/*
 * Drives a list of posts through Rx subjects: a load event fetches the posts and fills in each
 * post's cuts before the list goes out to the view. A delete request goes to the view first as a
 * confirmation dialog. That dialog's positive action pushes the same list into the confirm stream,
 * which deletes every post and emits their ids for removal. All subscriptions are made in init and
 * held in compositeDisposable. The view only receives output emissions made after it subscribes.
 */
package kr.fenmenix.app.ui.userinfo

import android.content.Context
import android.text.SpannableString
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.Single
import app.core.threading.SchedulerProvider
import kr.fenmenix.app.di.R
import kr.fenmenix.app.ui.events.UiEventType
import kr.fenmenix.app.t3.api.BaseSubscriptionApi
import kr.fenmenix.app.t3.api.PostApi
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.core.ui.MessageDialog
import kr.fenmenix.app.core.ui.SchedulersViewModel

class PostListViewModel(
    context: Context,

    private val postRepository: PostApi,
    private val cutRepository: BaseSubscriptionApi,
    schedulersProvider: SchedulerProvider
) : SchedulersViewModel(schedulersProvider) {
    /*input*/
    private val load = PublishSubject.create<UiEventType>()
    private val editMode = PublishSubject.create<UiEventType>()
    private val deleteRequest = PublishSubject.create<List<Post>>()
    private val deleteConfirm = PublishSubject.create<List<Post>>()

    /*end input*/

    /* output*/
    private val listUpdate = PublishSubject.create<List<Post>>()
    private val changeEditMode = PublishSubject.create<String>()
    private val removeList = PublishSubject.create<List<Int>>()
    private val alertDialog = PublishSubject.create<MessageDialog>()
    /*end output*/

    init {
        // One error subject is shared by both use cases and handed to singleUseCase.
        val error = PublishSubject.create<Throwable>()

        // flatMapMaybe runs a use case for each load or confirm event, and a Maybe that completes
        // empty emits no list or removal downstream.
        compositeDisposable.addAll(
            load.flatMapMaybe { loadPost(error) }
                .subscribe({ response ->
                    listUpdate(response)
                }, Logger::d),

            deleteConfirm.flatMapMaybe { data -> deleteTempSaved(error, data) }
                .subscribe({ response ->
                    removeItem(response)
                }, Logger::d),

            deleteRequest.map { data -> deleteDialog(context, data) }
                .subscribe({ data -> showDialog(data)}, Logger::d)
        )
    }

    private fun loadPost(error: PublishSubject<Throwable>) =
        singleUseCase({
            postRepository.gets(
                null, -1, false
            ).map { response ->
                response.rows.map {post ->
                    post.apply {
                        // This call blocks inside map, so each post costs one more request, run
                        // one after another. For example, 3 posts make 1 list request and 3 cut
                        // requests. apply mutates the post itself, so the emitted list holds the
                        // same objects with cuts set.
                        cuts = cutRepository.gets(post.id, null, 0, false).blockingGet().rows
                    }
                }
            }
        }, error)

    private fun listUpdate(data: List<Post>) {
        listUpdate.onNext(data)
    }

    private fun deleteTempSaved(error: PublishSubject<Throwable>, data: List<Post>) =
        singleUseCase({
            // zipArray waits for every delete to finish and maps their results to ids in the order
            // of data. If any single delete fails, the whole zip fails.
            Single.zipArray({ postList ->
                postList.map { (it as Post).id }
            }, *data.map { postRepository.delete(it) }.toTypedArray())
        }, error)

    private fun removeItem(data: List<Int>) {
        removeList.onNext(data)
    }

    /**
     * The positive button feeds deleteConfirm with the same list, which leads on to
     * deleteTempSaved.
     */
    private fun deleteDialog(context: Context, data:List<Post>): MessageDialog {
        return MessageDialog.newInstance(
            context.getString(R.string.delete_temp_save),
            SpannableString(context.getString(R.string.message_delete)),
            true to {
                deleteConfirm.onNext(data)
            }
        )
    }

    private fun showDialog(data: MessageDialog) {
        alertDialog.onNext(data)
    }

    /*binding*/
    override fun input() = object :
        UserPostListInput {
        override fun loadPostList() {
            load.onNext(UiEventType.EVENT)
        }

        override fun deletePostList(data: List<Post>) {
            deleteRequest.onNext(data)
        }

        fun clickEditMode() {
            editMode.onNext(UiEventType.CLICK)
        }

    }

    /**
     * The outputs hand the subjects out as plain Observables, so the view can subscribe but not
     * emit.
     */
    override fun output() = object :UserPostListOutputs {
        override fun postList(): Observable<List<Post>> = listUpdate
        fun enableEditMode(): Observable<String> = changeEditMode
        override fun removePostList(): Observable<List<Int>> = removeList
        override fun showAlertDialog(): Observable<MessageDialog> = alertDialog
    }
}
