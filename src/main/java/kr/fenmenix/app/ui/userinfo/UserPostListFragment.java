/*
 * Shows one user's post list in a RecyclerView with swipe-to-refresh and endless scrolling, backed
 * by a UserInfoViewModel taken from Koin's root scope. The "type" argument picks the adapter and
 * the view-model calls: type 1 uses UserVotedPostAdapter and the voted-post calls, and any other
 * value uses UserPostAdapter and the plain post calls. onViewCreated wires the list and the
 * refresh handler, and onResume binds the list for the user_id argument. observeOutput handles the
 * results: a full list replaces the data and restarts paging, a next page is appended, and the
 * loading streams drive the overlay and the refresh spinner. Factory creates instances with both
 * arguments in a Bundle.
 */
package kr.fenmenix.app.ui.userinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kr.fenmenix.app.di.ContextExtensionsKt;
import kr.fenmenix.app.di.R;
import kr.fenmenix.app.model.Post;
import kr.fenmenix.app.recycler.EndlessScrollListener;
import kr.fenmenix.app.core.ui.BaseViewModelFragment;
import kr.fenmenix.app.core.ui.DiffAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserPostListFragment extends BaseViewModelFragment<UserInfoViewModel> {
    /**
     * Static holder for the Factory, so callers build the fragment with
     * UserPostListFragment.Companion.newInstance(userId, type).
     */
    @NotNull
    public static final Factory Companion = new Factory((DefaultConstructorMarker)null);
    /**
     * Set in onViewCreated; the postList handler resets it so that endless-scroll paging starts
     * again after every full reload.
     */
    private EndlessScrollListener scrollListener;
    /**
     * Chosen by type in onViewCreated; the output handlers throw
     * UninitializedPropertyAccessException if a list arrives before it is set.
     */
    private DiffAdapter<Post> postListAdapter;

    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The view model is resolved by class from Koin's root scope, with no qualifier or
        // parameters, before any other code in this method calls getViewModel().
        setViewModel((UserInfoViewModel) org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this).get_scopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(UserInfoViewModel.class), null, null));
        // Type 1 gets the voted-post adapter. Every other type, including the default 0 when no
        // arguments exist, gets UserPostAdapter, which needs the host activity.
        if (this.getUserType() == 1) {
            this.postListAdapter = (DiffAdapter)(new UserVotedPostAdapter());
        } else {
            FragmentActivity activity = this.getActivity();
            // Throws if the fragment has no activity at this point, because UserPostAdapter cannot
            // be built without one.
            Intrinsics.checkNotNull(activity);
            Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
            this.postListAdapter = (DiffAdapter)(new UserPostAdapter(activity));
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
        // The RecyclerView and the scroll listener share this layout manager, which the listener
        // needs to detect when the end of the list is reached.
        this.scrollListener = (EndlessScrollListener)(new UserPostListFragment.ScrollListener(linearLayoutManager, this));
        ((RecyclerView)this.getView().findViewById(R.id.rv_list)).setLayoutManager((androidx.recyclerview.widget.RecyclerView.LayoutManager)linearLayoutManager);
        ((RecyclerView)this.getView().findViewById(R.id.rv_list)).setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter)this.postListAdapter);
        ((RecyclerView)this.getView().findViewById(R.id.rv_list)).addOnScrollListener((androidx.recyclerview.widget.RecyclerView.OnScrollListener)this.scrollListener);
        ((SwipeRefreshLayout)this.getView().findViewById(R.id.srl_list)).setOnRefreshListener(() -> refreshList(this));
    }

    /**
     * Swipe-to-refresh handler that asks for a fresh list matching the type. The spinner is
     * stopped later by the postList handler or by showLoadingView(false).
     */
    private static final void refreshList(UserPostListFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        int type = fragment.getUserType();
        UserInfoInput input = (UserInfoInput)fragment.getViewModel().input();
        if (type == 1) {
            input.refreshUserVotedPostList();
        } else {
            input.refreshUserPostList();
        }

    }

    /**
     * Reads the "type" argument, falling back to 0 when there are no arguments or no key.
     * UserTabPagerAdapter passes the page position here, so the value is 0 or 1.
     */
    private final int getUserType() {
        Bundle arguments = this.getArguments();
        return arguments != null ? arguments.getInt("type", 0) : 0;
    }

    /**
     * Reads "user_id", or -1 when it is absent; this value is passed to the bind calls unchecked.
     */
    private final int getUserId() {
        Bundle arguments = this.getArguments();
        return arguments != null ? arguments.getInt("user_id", -1) : -1;
    }

    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        View view = inflater.inflate(R.layout.activity_vertical_refresh_list, container, false);
        view.setBackgroundResource(R.color.white);
        return view;
    }

    public void onResume() {
        super.onResume();
        // Runs on every resume: it hides the overlay, then binds the list again for the user id.
        // Coming back to the screen therefore re-requests the data.
        ConstraintLayout loadingView = (ConstraintLayout)this.getView().findViewById(R.id.cl_loading_view);
        Intrinsics.checkNotNullExpressionValue(loadingView, "cl_loading_view");
        boolean visible = false;
        ContextExtensionsKt.setVisible((View)loadingView, visible);
        if (this.getUserType() == 1) {
            ((UserInfoInput)this.getViewModel().input()).bindUserVotedPostList(this.getUserId());
        } else {
            ((UserInfoInput)this.getViewModel().input()).bindUserPostList(this.getUserId());
        }

    }

    @Override
    protected void observeOutput() {
        super.observeOutput();
        UserInfoOutputs outputs = (UserInfoOutputs)this.getViewModel().output();
        // A full list replaces the adapter data, scrolls to the top, resets the endless listener's
        // page state and ends any running refresh spinner.
        this.subscribeTo((Observable)outputs.postList(), (Function1)(new Function1() {
            public Object invoke(Object value) {
                this.invoke((List)value);
                return Unit.INSTANCE;
            }

            public final void invoke(@NotNull List it) {
                Intrinsics.checkNotNullParameter(it, "it");
                DiffAdapter adapter = UserPostListFragment.this.postListAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("postListAdapter");
                }

                adapter.setData(it);
                ((RecyclerView)UserPostListFragment.this.getView().findViewById(R.id.rv_list)).scrollToPosition(0);
                EndlessScrollListener listener = UserPostListFragment.this.scrollListener;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollListener");
                }

                listener.resetState();
                if (((SwipeRefreshLayout)UserPostListFragment.this.getView().findViewById(R.id.srl_list)).isRefreshing()) {
                    ((SwipeRefreshLayout)UserPostListFragment.this.getView().findViewById(R.id.srl_list)).setRefreshing(false);
                }

            }
        }));
        // A next page is appended to the existing data without scrolling or resetting paging.
        this.subscribeTo((Observable)outputs.nextPostList(), (Function1)(new Function1() {
            public Object invoke(Object value) {
                this.invoke((List)value);
                return Unit.INSTANCE;
            }

            public final void invoke(@NotNull List it) {
                Intrinsics.checkNotNullParameter(it, "it");
                DiffAdapter adapter = UserPostListFragment.this.postListAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("postListAdapter");
                }

                adapter.addData(it);
            }
        }));
        // During a swipe refresh the overlay stays hidden because the spinner already shows
        // progress. Otherwise any value except -1 shows the overlay: 0 or 5 show it, -1 hides it.
        // The number itself is not displayed.
        this.subscribeTo((Observable)outputs.showLoadingMessage(), (Function1)(new Function1() {
            public Object invoke(Object value) {
                this.invoke(((Number)value).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(int it) {

                boolean visible;
                if (((SwipeRefreshLayout)UserPostListFragment.this.getView().findViewById(R.id.srl_list)).isRefreshing()) {
                    ConstraintLayout loadingView = (ConstraintLayout)UserPostListFragment.this.getView().findViewById(R.id.cl_loading_view);
                    Intrinsics.checkNotNullExpressionValue(loadingView, "cl_loading_view");
                    ContextExtensionsKt.setVisible((View)loadingView, false);
                } else {
                    ConstraintLayout loadingView = (ConstraintLayout)UserPostListFragment.this.getView().findViewById(R.id.cl_loading_view);
                    Intrinsics.checkNotNullExpressionValue(loadingView, "cl_loading_view");
                    if (it != -1) {
                        visible = true;
                    } else {
                        visible = false;
                    }

                    ContextExtensionsKt.setVisible((View)loadingView, visible);
                }
            }
        }));
        // Only false acts here: it stops the spinner and hides the overlay. A value of true leaves
        // both views unchanged.
        this.subscribeTo((Observable)this.getViewModel().baseOutput().showLoadingView(), (Function1)(new Function1() {
            public Object invoke(Object value) {
                this.invoke(((Boolean)value).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean it) {
                if (!it && ((SwipeRefreshLayout)UserPostListFragment.this.getView().findViewById(R.id.srl_list)).isRefreshing()) {
                    ((SwipeRefreshLayout)UserPostListFragment.this.getView().findViewById(R.id.srl_list)).setRefreshing(false);
                }

                if (!it) {
                    ConstraintLayout loadingView = (ConstraintLayout)UserPostListFragment.this.getView().findViewById(R.id.cl_loading_view);
                    Intrinsics.checkNotNullExpressionValue(loadingView, "cl_loading_view");
                    ContextExtensionsKt.setVisible((View)loadingView, false);
                }

            }
        }));
    }

    /**
     * Stores user_id and type in the fragment arguments, so both are read back through
     * getArguments() rather than held in fields.
     */
    public static final class Factory {
        private Factory() {
        }

        @NotNull
        public final Fragment newInstance(int userId, int type) {
            Fragment fragment = (Fragment)(new UserPostListFragment());
            Bundle bundle = new Bundle();
            bundle.putInt("user_id", userId);
            bundle.putInt("type", type);
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * Used only by the static Companion initializer, which passes null.
         */
        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Inner listener kept per fragment. It forwards every load-more event to the view model for
     * both types; the page and item count it receives are not passed on.
     */
    public final class ScrollListener extends EndlessScrollListener {
        private final UserPostListFragment fragment;

        public void onLoadMore(int page, int totalItemsCount, @NotNull RecyclerView view) {
            Intrinsics.checkNotNullParameter(view, "view");
            ((UserInfoInput)this.fragment.getViewModel().input()).requestNextPostList();
        }

        ScrollListener(@NotNull LinearLayoutManager linearLayoutManager, @NotNull UserPostListFragment fragment) {
            super(linearLayoutManager);
            this.fragment = fragment;
        }
    }
}
