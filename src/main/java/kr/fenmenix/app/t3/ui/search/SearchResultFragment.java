/*
 * Shows search results as two lists, tags and users, with a tab layout choosing which list is
 * visible. onViewCreated resolves SearchViewModel from Koin, creates both adapters, attaches them
 * to their RecyclerViews, and installs the tab listener that toggles visibility. observeOutput
 * feeds view-model results into the adapters and selects the tab index the view model picks;
 * selecting the tab then runs the same visibility toggle. The output subscribers use the adapters
 * and view model assigned in onViewCreated, so results must not arrive before that method has run.
 * onQueryChanged forwards text into the view model.
 */
package kr.fenmenix.app.t3.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import kr.fenmenix.app.di.R;
import kr.fenmenix.app.model.User2;
import kr.fenmenix.app.core.ui.BaseViewModelFragment;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.scope.Scope;

public final class SearchResultFragment extends BaseViewModelFragment<SearchViewModel> {

    /**
     * Null until onViewCreated assigns it, like creatorsAdapter.
     */
    private SearchTagAdapter tagsAdapter;
    private SearchCreatorAdapter creatorsAdapter;

    @Override
    protected void onInitialize() {
        // Nothing to initialize.
    }

    @Override
    protected void observeOutput() {
        // Each callback returns Unit.INSTANCE because Function1 is a Kotlin function type and must
        // return a value.
        final SearchResultOutput output = getViewModel().output();

        subscribeTo(output.resultTags(), new Function1<List<? extends String>, Unit>() {
            @Override
            public Unit invoke(List<? extends String> it) {
                tagsAdapter.updateData(it);

                return Unit.INSTANCE;
            }
        });

        subscribeTo(output.resultUsers(), new Function1<List<? extends User2>, Unit>() {
            @Override
            public Unit invoke(List<? extends User2> it) {
                // Logs the size of the list after the view model has already dropped users whose
                // getDeleted() is not UserRole.Normal.
                Logger.d("search result size: " + it.size());

                creatorsAdapter.updateData(it);

                return Unit.INSTANCE;
            }
        });

        // The emitted integer is a tab position. getTabAt returns null for a position outside the
        // tab range, hence the check. Selecting a tab that is not already selected fires
        // onTabSelected, which switches the visible list.
        subscribeTo(output.showResultPage(), new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                TabLayout.Tab tab = getView().<TabLayout>findViewById(R.id.tl_search_result).getTabAt(integer);

                if (tab != null) {
                    tab.select();
                }

                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_search_result, container, false);
    }

    /**
     * Requires the view model set in onViewCreated; calling this earlier would dereference an
     * unset view model.
     */
    public final void onQueryChanged(String text) {
        getViewModel().input().query(text);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model is taken from Koin's root scope rather than a fragment-specific scope.
        final Scope koin = ComponentCallbackExtKt.getKoin(this).get_scopeRegistry().getRootScope();

        // The two null arguments are the qualifier and the parameters, so the default
        // SearchViewModel definition is used.
        setViewModel(koin.get(Reflection.getOrCreateKotlinClass(SearchViewModel.class), null, null));

        tagsAdapter = new SearchTagAdapter(SearchTagAdapter.TagSource.SearchResult);
        creatorsAdapter = new SearchCreatorAdapter(SearchCreatorAdapter.Source.SearchResult);

        getView().<RecyclerView>findViewById(R.id.rv_result_tag).setAdapter(tagsAdapter);
        // A LinearLayoutManager built from a context alone lays items out vertically.
        getView().<RecyclerView>findViewById(R.id.rv_result_tag).setLayoutManager(new LinearLayoutManager(getContext()));

        getView().<RecyclerView>findViewById(R.id.rv_result_user).setAdapter(creatorsAdapter);
        getView().<RecyclerView>findViewById(R.id.rv_result_user).setLayoutManager(new LinearLayoutManager(getContext()));

        getView().<TabLayout>findViewById(R.id.tl_search_result).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows tags and position 1 shows users; any other position leaves
                // visibility unchanged. INVISIBLE rather than GONE keeps the hidden list laid out.
                switch (tab.getPosition()) {
                    case 0: {
                        getView().<RecyclerView>findViewById(R.id.rv_result_tag).setVisibility(View.VISIBLE);
                        getView().<RecyclerView>findViewById(R.id.rv_result_user).setVisibility(View.INVISIBLE);

                        break;
                    }
                    case 1: {
                        getView().<RecyclerView>findViewById(R.id.rv_result_tag).setVisibility(View.INVISIBLE);
                        getView().<RecyclerView>findViewById(R.id.rv_result_user).setVisibility(View.VISIBLE);

                        break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // LEFT BLANK
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // LEFT BLANK
            }
        });
    }
}
