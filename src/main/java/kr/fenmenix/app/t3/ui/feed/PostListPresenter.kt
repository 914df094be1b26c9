/*
 * Turns view events into feed lists. A bind event loads the signed-in user and the first 20 posts
 * together and emits them behind a header row. A next-page event fetches the following 20 posts
 * using a continuation token. Both chains are subscribed in init and share the local nextToken:
 * the first load sets it, and each page response replaces it. input() pushes events into the
 * subjects, and output() exposes the result subjects to the view.
 */
package kr.fenmenix.app.t3.ui.feed

import app.core.threading.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.Single
import kr.fenmenix.app.di.EventType
import kr.fenmenix.app.t3.api.AccountApi
import kr.fenmenix.app.t3.api.FollowApi
import kr.fenmenix.app.t3.api.PostApi
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.model.User2
import kr.fenmenix.app.ui.events.UiEventType
import kr.fenmenix.app.core.ui.SchedulersViewModel

class PostListPresenter(
    authProvider: AccountApi, userRepository: FollowApi, postRepository: PostApi,
    schedulersProvider: SchedulerProvider
) : SchedulersViewModel(schedulersProvider) {
    private val bindPostListSubject = PublishSubject.create<UiEventType>()
    private val nextPageSubject = PublishSubject.create<UiEventType>()
    private val keywordSubject = PublishSubject.create<String>()

    private val postListSubject = PublishSubject.create<List<Post>>()
    private val nextPostListSubject = PublishSubject.create<List<Post>>()
    private val keywordStream = PublishSubject.create<String>()

    init {
        // Stays null until the first load succeeds, so the filter drops next-page events that
        // arrive before then.
        var nextToken: String? = null

        compositeDisposable.addAll(
            bindPostListSubject.map {
                authProvider.loadSignInId()
            }
                .flatMapMaybe {
                    singleUseCase({
                        // A failed user lookup is replaced by User2.empty(), so only a failed post
                        // request fails the zip and reaches errorOccurred.
                        Single.zip(userRepository.get(it).onErrorReturn { User2.empty() }, postRepository.getPostFeeds(null, 20, true),
                            { user, posts ->
                                user to posts
                            })
                    }, EventType.Get)
                }
                .subscribe({
                    // Stores the token for the next page request, which reads it.
                    nextToken = it.second.nextToken
                    postListSubject.onNext(buildPostList(it.first, it.second.rows))
                }, {
                    errorOccurred(it, EventType.Get)
                }),
            nextPageSubject.filter {
                // A null or empty token means there is no further page, so the event is ignored.
                !nextToken.isNullOrEmpty()
            }.concatMapMaybe {
                singleUseCase({
                    postRepository.getPostFeeds(nextToken, 20, true)
                }, EventType.Get)
            }.subscribe({
                // Replacing the token lets the next event fetch the page after this one.
                nextToken = it.nextToken
                nextPostListSubject.onNext(it.rows)
            }, {
                errorOccurred(it, EventType.Get)
            })
        )
    }

    // Prepends a header row whose view type depends on sign-in state and profile completeness
    private fun buildPostList(user: User2, list: List<Post>): List<Post> {
        val postList = arrayListOf<Post>()
        if (!user.isValid()) {
            postList.add(Post.empty(-1))
        } else {
            // For example, a non-empty birthYear with sex set to anything but Unknown gives -3. A
            // missing birth year or a null or Unknown sex gives -2.
            val viewType = if (!user.birthYear.isNullOrEmpty() && user.sex != null && user.sex != User2.Sex.Unknown) -3 else -2
            val myInfo = Post.empty(viewType).also {
                it.user = user
            }
            postList.add(myInfo)
        }
        postList.addAll(list)
        return postList
    }

    override fun input() = object : PostListView {
        override fun bindPostList() {
            bindPostListSubject.onNext(UiEventType.EVENT)
        }

        fun setKeyword(keyword: String) {
            keywordSubject.onNext(keyword)
        }

        override fun requestNextPostList() {
            nextPageSubject.onNext(UiEventType.EVENT)
        }
    }

    override fun output() = object : PostListSource {
        override fun postList(): Observable<List<Post>> = postListSubject
        override fun nextPostList(): Observable<List<Post>> = nextPostListSubject
        fun observeKeyword(): Observable<String> = keywordStream
    }
}
