/*
 * Shows recommended tags and recommended creators in two vertical lists. Once the view exists, it
 * resolves RecommendViewModel from the Koin root scope, builds one adapter per list and attaches
 * each adapter to its RecyclerView. observeOutput feeds each list the view model emits into the
 * matching adapter, and onInitialize asks the view model to load recommendations. Both
 * subscription callbacks dereference the adapters, so they must not receive data before
 * onViewCreated has assigned them.
 */
package kr.fenmenix.app.t3.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import kr.fenmenix.app.di.R;
import kr.fenmenix.app.core.ui.BaseViewModelFragment;

public final class RecommendFragment extends BaseViewModelFragment<RecommendViewModel> {

    private SearchTagAdapter tagsAdapter;
    private SearchCreatorAdapter creatorsAdapter;

    @Override
    protected void observeOutput() {

        // ----- 주제별 태그
        subscribeTo(getViewModel().output().recommendTags(), tags -> {
            tagsAdapter.setData(tags);
            // The callback is a Kotlin function type returning Unit, so the Java lambda must
            // return Unit.INSTANCE.
            return Unit.INSTANCE;
        });

        // ----- 추천 크리에이터
        subscribeTo(getViewModel().output().recommendCreators(), creators -> {
            creatorsAdapter.setData(creators);
            return Unit.INSTANCE;
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_search_recommend, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up in the Koin root scope by its Kotlin class, with no qualifier and no
        // parameters.
        setViewModel(org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this).get_scopeRegistry()
                .getRootScope().get(Reflection.getOrCreateKotlinClass(RecommendViewModel.class), null, null));

        // 0. 어댑터 초기화
        tagsAdapter = new SearchTagAdapter(SearchTagAdapter.TagSource.Recommend);
        creatorsAdapter = new SearchCreatorAdapter(SearchCreatorAdapter.Source.Recommend);

        // 1. 리사이클러뷰 초기화
        ((RecyclerView)getView().findViewById(R.id.rv_recommend_tags))
                .setAdapter(this.tagsAdapter);
        ((RecyclerView)getView().findViewById(R.id.rv_recommend_tags))
                .setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerView)getView().findViewById(R.id.rv_recommend_creator))
                .setAdapter(this.creatorsAdapter);
        ((RecyclerView)getView().findViewById(R.id.rv_recommend_creator))
                .setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void onInitialize() {
        // The view model's outputs are PublishSubjects, which replay nothing, so a list appears
        // only if observeOutput subscribed before that request's results arrive.
        getViewModel().input().requestRecommend();
    }
}
