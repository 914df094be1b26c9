package kr.fenmenix.app.post.ui.tag;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import c.h.a.f_2;

import e.a.b0;
import e.a.g1.b_2;

import kotlin.q0.d.l0;

import kr.fenmenix.app.di.ContextExtensionsKt;
import kr.fenmenix.app.di.R;
import kr.fenmenix.app.t3.api.PostApi;
import kr.fenmenix.app.model.Post;
import kr.fenmenix.app.model.UserRole;
import kr.fenmenix.app.ui.events.UiEventType;
import kr.fenmenix.app.core.ui.BaseViewModel;

/**
 * Per-item view model. A bound post drives the title and nickname outputs, and a click on that
 * post drives goPostDetail.
 */
public final class TagPostViewModel2 extends BaseViewModel {


    //input
    private final b_2<Post> postSubject;
    private final b_2<UiEventType> clickSubject;


    //output
    private final b_2<Integer> postDetailSubject;


    private final b_2<String> rankingTextSubject;
    private final b_2<String> rankingImageSubject;
    private final b_2<Boolean> newPostSubject;
    private final b_2<Spannable> titleSubject;
    private final b_2<Spannable> nickNameSubject;

    public TagPostViewModel2(Context context, PostApi postRepository,
                             h.a.a.a.b.c.a_2 schedulersProvider) {
        super(schedulersProvider);

        postSubject = b_2.create();
        clickSubject = b_2.create();

        postDetailSubject = b_2.create();
        rankingTextSubject = b_2.create();
        rankingImageSubject = b_2.create();
        newPostSubject = b_2.create();
        titleSubject = b_2.create();
        nickNameSubject = b_2.create();

        b_2<Throwable> errorSubject = b_2.create();

        // Holds the most recently bound post for the click handler. It stays null until
        // subscribePost has been called once.
        l0<Post> latestPost = new l0<>();

        getCompositeDisposable()
                .addAll(postSubject
                                .subscribe(it -> {
                                    // Stored before anything else so that later clicks act on this
                                    // post, not on one bound earlier.
                                    latestPost.element = it;

                                    titleSubject.onNext( buildTitle(context, it.getTitle(), it.getDeleted()));
                                    // A post whose getUser() is null makes this line throw inside
                                    // the subscriber.
                                    nickNameSubject.onNext(ContextExtensionsKt.getNicknameString(context, it.getUser().getNickname(), it.getUser().getDeleted()));
                                }, f_2::d),
                        clickSubject
                                // Deleted posts do not open the detail page
                                .filter(it -> {
                                    // A click that comes before any post is bound is dropped here
                                    // as well.
                                    Post post = latestPost.element;
                                    return post != null && post.getDeleted() == UserRole.Normal;
                                })
                                .subscribe(
                                        it -> postDetailSubject.onNext(latestPost.element != null ? latestPost.element.getId() : -1),
                                        f_2::d)
                );
    }

    /**
     * User and Admin deletion replace the title with a fixed message, coloured pinkish_grey over
     * its whole length. Any other value, Normal included, shows the title unstyled. A null deleted
     * value throws in the switch.
     */
    private Spannable buildTitle(Context context, String title, UserRole deleted) {
        switch (deleted) {
            case User: {
                Spannable spannable = new SpannableString(context.getString(R.string.post_deleted_by_user));
                // With SPAN_EXCLUSIVE_EXCLUSIVE, text later inserted at either end is not
                // coloured.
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
            default:
                return new SpannableString(title);
        }
    }

    /**
     * Each call returns a new object, but every one feeds the same postSubject and clickSubject,
     * so callers may use any of them.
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
                clickSubject.onNext(UiEventType.CLICK);
            }
        };
    }

    /**
     * Each call returns a new object, but each method always hands back the same field.
     */
    @Override
    public PostOutput output() {
        return new PostOutput() {
            @Override
            public b0<Spannable> title() {
                return titleSubject;
            }

            @Override
            public b0<Spannable> nickName() {
                return nickNameSubject;
            }

            public b0<String> rankingText() {
                return rankingTextSubject;
            }

            public b0<String> rankingImage() {
                return rankingImageSubject;
            }

            public b0<Boolean> isNewPost() {
                return newPostSubject;
            }

            @Override
            public b0<Integer> goPostDetail() {
                return postDetailSubject;
            }
        };
    }

}
