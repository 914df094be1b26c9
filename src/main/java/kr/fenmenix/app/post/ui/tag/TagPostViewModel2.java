/*
 * Drives one tag-list item: a post pushed in through input() is remembered and turned into a
 * styled title and nickname, and a click becomes a request to open that post's detail page. Both
 * flows are subscriptions made in the constructor and added to the base class's composite
 * disposable. Because PublishSubject does not replay, each output only delivers values sent after
 * a view subscribes. A click that arrives before any post, or while the latest post is deleted, is
 * dropped.
 */
package kr.fenmenix.app.post.ui.tag;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Ref;

import kr.fenmenix.app.di.ContextExtensionsKt;
import kr.fenmenix.app.di.R;
import kr.fenmenix.app.t3.api.PostApi;
import kr.fenmenix.app.model.Post;
import kr.fenmenix.app.model.UserRole;
import kr.fenmenix.app.ui.events.UiEventType;
import kr.fenmenix.app.core.ui.BaseViewModel;

public final class TagPostViewModel2 extends BaseViewModel {


    //input
    private final PublishSubject<Post> postSubject;
    /**
     * Click events carry no data; the post to open comes from the most recently bound post.
     */
    private final PublishSubject<UiEventType> clickSubject;


    //output
    private final PublishSubject<Integer> postDetailSubject;


    private final PublishSubject<String> rankingTextSubject;
    private final PublishSubject<String> rankingImageSubject;
    private final PublishSubject<Boolean> newPostSubject;
    private final PublishSubject<Spannable> titleSubject;
    private final PublishSubject<Spannable> nickNameSubject;

    /**
     * The context is captured by the subscriptions and used to resolve strings and colors each
     * time a post arrives.
     */
    public TagPostViewModel2(Context context, PostApi postRepository,
                             app.core.threading.SchedulerProvider schedulersProvider) {
        super(schedulersProvider);

        postSubject = PublishSubject.create();
        clickSubject = PublishSubject.create();

        postDetailSubject = PublishSubject.create();
        rankingTextSubject = PublishSubject.create();
        rankingImageSubject = PublishSubject.create();
        newPostSubject = PublishSubject.create();
        titleSubject = PublishSubject.create();
        nickNameSubject = PublishSubject.create();

        PublishSubject<Throwable> errorSubject = PublishSubject.create();

        // Mutable holder shared by both subscriptions: the post stream writes it and the click
        // filter reads it, so a click refers to the most recently bound post.
        Ref.ObjectRef<Post> latestPost = new Ref.ObjectRef<>();

        // Adding both subscriptions to the composite disposable lets them be disposed together
        // with the view model.
        getCompositeDisposable()
                .addAll(postSubject
                                .subscribe(it -> {
                                    // Stored before the outputs are built, so the post is already
                                    // current for clicks even if building the title or nickname
                                    // throws afterwards.
                                    latestPost.element = it;

                                    // The deleted state picks the title: a grey deleted-by-user or
                                    // deleted-by-admin notice, otherwise the post's own title.
                                    titleSubject.onNext( buildTitle(context, it.getTitle(), it.getDeleted()));
                                    // If building the title or nickname throws, for example for a
                                    // post with no user, the error goes to Logger::d and this
                                    // subscription ends, so later posts no longer update the
                                    // outputs.
                                    nickNameSubject.onNext(ContextExtensionsKt.getNicknameString(context, it.getUser().getNickname(), it.getUser().getDeleted()));
                                }, Logger::d),
                        clickSubject
                                // Deleted posts do not open the detail page
                                .filter(it -> {
                                    // Read at click time, not at bind time, so rebinding the item
                                    // to another post changes which post a click opens.
                                    Post post = latestPost.element;
                                    // Example: with no post yet the holder is null and the click
                                    // is dropped; a post whose deleted value is User or Admin is
                                    // also dropped; only Normal passes through.
                                    return post != null && post.getDeleted() == UserRole.Normal;
                                })
                                .subscribe(
                                        it -> postDetailSubject.onNext(latestPost.element != null ? latestPost.element.getId() : -1),
                                        Logger::d)
                );
    }

    /**
     * Builds a new SpannableString on each call; a deleted notice is colored from index 0 to its
     * full length with SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at either end would not
     * take the color.
     */
    private Spannable buildTitle(Context context, String title, UserRole deleted) {
        // A null deleted value throws NullPointerException when switching on the enum, and that
        // error then reaches the caller's error handler.
        switch (deleted) {
            case User: {
                Spannable spannable = new SpannableString(context.getString(R.string.post_deleted_by_user));
                spannable.setSpan(new ForegroundColorSpan(context.getColor(R.color.pinkish_grey)),
                        0,
                        spannable.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannable;
            }
            case Admin: {
                Spannable spannable = new SpannableString(context.getString(R.string.post_deleted_by_admin));
                spannable.setSpan(new ForegroundColorSpan(context.getColor(R.color.pinkish_grey)),
                        0,
                        spannable.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannable;
            }
            // Normal, and any other UserRole value, shows the post's own title with no styling.
            default:
                return new SpannableString(title);
        }
    }

    /**
     * Each call returns a new adapter, but every adapter pushes into the same subjects, so a
     * caller may hold any instance.
     */
    @Override
    public TagItemInput input() {
        return new TagItemInput() {
            @Override
            public void subscribePost(Post post) {
                postSubject.onNext(post);
            }

            @Override
            public void clickItem() {
                // Only the fact of a click is sent; the filter on the latest post decides whether
                // it leads anywhere.
                clickSubject.onNext(UiEventType.CLICK);
            }
        };
    }

    @Override
    public PostOutput output() {
        // The returned streams are the subjects themselves typed as Observable, so a view that
        // subscribes late misses earlier title and nickname values.
        return new PostOutput() {
            @Override
            public Observable<Spannable> title() {
                return titleSubject;
            }

            @Override
            public Observable<Spannable> nickName() {
                return nickNameSubject;
            }

            public Observable<String> rankingText() {
                return rankingTextSubject;
            }

            public Observable<String> rankingImage() {
                return rankingImageSubject;
            }

            public Observable<Boolean> isNewPost() {
                return newPostSubject;
            }

            // Emits the id of the latest non-deleted post once for each click that passes the
            // filter.
            @Override
            public Observable<Integer> goPostDetail() {
                return postDetailSubject;
            }
        };
    }

}
