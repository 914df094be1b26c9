/*
 * Shows background photos in a three-column grid and opens a tapped photo in EditPictureFragment.
 * onViewCreated gets GalleryViewModel from Koin and sets up rv_picture with the adapter, layout
 * manager, spacing and GalleryScrollListener. observeOutput then subscribes three observers to the
 * view model's outputs before it asks for the first load. A full list replaces the grid and resets
 * paging, and a next page is appended. A tap goes through the view model and comes back as a
 * navigation event. The adapter and scroll listener fields are shared between this setup and the
 * observers.
 */
package kr.fenmenix.app.ui.createpost;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionInflater;

import androidx.transition.Fade;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import kr.fenmenix.app.di.ContextExtensionsKt;
import kr.fenmenix.app.di.R;
import kr.fenmenix.app.model.BackgroundImage;
import kr.fenmenix.app.recycler.EndlessScrollListener;
import kr.fenmenix.app.recycler.SpaceItemDecoration;
import kr.fenmenix.app.core.ui.BaseViewModelFragment;

/**
 * 배경 사진 갤러리 화면
 */
public final class GalleryFragment extends BaseViewModelFragment<GalleryViewModel> {
    /**
     * Companion holding the factory; the static newInstance below delegates to it.
     */
    public static final Companion Companion = new Companion();

    public static Fragment newInstance() {
        return Companion.newInstance();
    }

    public static final class Companion {
        private Companion() {
        }

        @NonNull
        public final Fragment newInstance() {
            return new GalleryFragment();
        }
    }

    /**
     * Both fields are assigned in onViewCreated and used by the observers, so those observers
     * expect the view to be set up first.
     */
    private PictureAdapter pictureAdapter;
    private EndlessScrollListener scrollListener;

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        this.setHasOptionsMenu(true);

        return inflater.inflate(R.layout.fragment_gallery, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Resolves the view model from Koin's root scope by class, with no qualifier or
        // parameters. It is passed to the base class so that getViewModel() returns it.
        setViewModel((GalleryViewModel) ComponentCallbackExtKt.getKoin(this).get_scopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(GalleryViewModel.class), null, null));

        // Taps are not handled here. The tapped view and the picture URL go to the view model,
        // which sends them back on goDetailPage, and GoDetailObserver then does the navigation.
        pictureAdapter = new PictureAdapter((v,p) -> {
            getViewModel().input().clickPicture(v, p.getUrl());
            return Unit.INSTANCE;
        });
        AppCompatSpinner albumSpinner = getView().findViewById(R.id.sp_album);
        // The album selector stays in the layout but is hidden.
        ContextExtensionsKt.setVisible(albumSpinner,false);

        // Three columns; SpaceItemDecoration below gets the same count so the spacing matches the
        // grid.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        // The listener gets the same layout manager that is installed on rv_picture, plus this
        // fragment so it can reach the view model.
        scrollListener = new GalleryScrollListener(layoutManager, this);

        ((RecyclerView) getView().findViewById(R.id.rv_picture)).setLayoutManager(layoutManager);
        ((RecyclerView) getView().findViewById(R.id.rv_picture))
                .addItemDecoration(new SpaceItemDecoration(3,
                        getResources().getDimensionPixelSize(R.dimen.gallery_item_space),
                        getResources().getDimensionPixelSize(R.dimen.margin_default), 0));
        ((RecyclerView) getView().findViewById(R.id.rv_picture)).setAdapter(pictureAdapter);
        ((RecyclerView) getView().findViewById(R.id.rv_picture)).addOnScrollListener(scrollListener);
    }

    @Override
    protected void observeOutput() {
        PictureListOutput output = getViewModel().output();

        subscribeTo(output.pictureList(), new PictureListObserver());
        subscribeTo(output.nextPictureList(), new NextPictureListObserver());
        subscribeTo(output.goDetailPage(), new GoDetailObserver());

        // The load is requested only after the subscriptions above exist. The outputs are
        // PublishSubjects, which do not replay, so any list sent before subscribing would be lost.
        getViewModel().input().bindAllPicture();
    }

    /**
     * 같은 패키지의 스크롤 리스너가 ViewModel 에 접근하기 위한 통로
     */
    static GalleryViewModel viewModelOf(GalleryFragment fragment) {
        // Static accessor that GalleryScrollListener uses to reach the view model.
        return fragment.getViewModel();
    }

    private class PictureListObserver implements Function1<List<BackgroundImage>, Unit> {
        @Override
        public Unit invoke(@NonNull List<BackgroundImage> list) {
            // Paging state is reset before the data is replaced so counting starts over for the
            // new list. One first load sends two lists here, and each one replaces the grid and
            // scrolls back to the top.
            scrollListener.resetState();
            pictureAdapter.setData(list);
            ((RecyclerView)getView().findViewById(R.id.rv_picture)).scrollToPosition(0);
            return Unit.INSTANCE;
        }
    }

    private class NextPictureListObserver implements Function1<List<BackgroundImage>, Unit> {
        @Override
        public Unit invoke(@NonNull List<BackgroundImage> list) {
            // Pages from requestNextPictures are appended to the grid, not replaced.
            pictureAdapter.addData(list);
            return Unit.INSTANCE;
        }
    }

    private class GoDetailObserver implements Function1<Pair<View, String>, Unit> {
        @Override
        public Unit invoke(@NonNull Pair<View, String> viewStringPair) {
            View view = viewStringPair.component1();
            String url = viewStringPair.component2();

            // The destination gets the URL. The tapped view becomes its shared element, with one
            // transition used for both enter and return so the picture animates in both
            // directions.
            Fragment fragment = EditPictureFragment.Companion.newInstance(url);
            fragment.setSharedElementEnterTransition(TransitionInflater.from(getContext()).inflateTransition(R.transition.tr_post_detail));
            fragment.setSharedElementReturnTransition(TransitionInflater.from(getContext()).inflateTransition(R.transition.tr_post_detail));
            fragment.setEnterTransition(new Fade());
            // The gallery itself fades out while the shared element moves.
            setExitTransition(new Fade());

            FragmentManager fragmentManager = getFragmentManager();
            // This is null when the fragment is not attached; the tap is then dropped.
            if(fragmentManager != null) {
                String name = ViewCompat.getTransitionName(view);

                // addSharedElement takes a non-null name, so a view with no transition name uses
                // an empty one.
                if(name == null) {
                    name = "";
                }

                // Replacing fl_main and adding to the back stack lets Back bring the gallery back.
                fragmentManager
                        .beginTransaction()
                        .addSharedElement(view, name)
                        .addToBackStack(null)
                        .replace(R.id.fl_main, fragment)
                        .commit();
            }
            return Unit.INSTANCE;
        }
    }
}
