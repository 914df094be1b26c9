/*
 * Hosts the cut-list editing step of post creation. It reads the post, the original post, the
 * create mode and the post type from the host activity's intent, and shows the cuts in a
 * RecyclerView. Menu and back actions become calls on the CreatePostPresenter2 input. Presenter
 * outputs then drive the screen: cut lists fill the adapter, and navigation events swap the
 * fl_main container for a publish or drawing fragment on the back stack. Other outputs finish the
 * activity, show a dialog or toast, or toggle the Next item. The presenter is resolved in onCreate
 * and bound to the intent's post in onInitialize.
 */
package kr.fenmenix.app.ui.createpost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import kr.fenmenix.app.di.ContextExtensionsKt;
import kr.fenmenix.app.di.R;
import kr.fenmenix.app.model.Cut;
import kr.fenmenix.app.model.Post;
import kr.fenmenix.app.model.PostType;
import kr.fenmenix.app.core.ui.BaseViewModelFragment;
import kr.fenmenix.app.core.ui.BottomAlertDialog;
import kr.fenmenix.app.core.ui.DragAndDropCallback;

public final class EditCutsFragment extends BaseViewModelFragment<CreatePostPresenter2> {
    public static final Companion Companion = new Companion();

    /**
     * Takes no arguments, because every value the screen needs is read from the host activity's
     * intent rather than from fragment arguments.
     */
    public static Fragment newInstance() {
        return Companion.newInstance();
    }
    /**
     * Captured in onCreateOptionsMenu so enableNextButton emissions can toggle it. It stays null
     * until the menu exists, or if the menu has no menu_next item.
     */
    private MenuItem nextMenuItem;
    /**
     * Assigned in onViewCreated; every cuts emission is written into it.
     */
    private CutListAdapter cutListAdapter;

    /**
     * Falls back to New when the fragment is detached, the activity has no intent, or the
     * create_mode extra is absent or not a CreateMode.
     */
    private final CreatePostActivity.CreateMode getCreateMode() {
        Activity activity = this.getActivity();
        Serializable createMode = null;
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                createMode = intent.getSerializableExtra("create_mode");
            }
        }

        if (createMode instanceof CreatePostActivity.CreateMode) {
            return (CreatePostActivity.CreateMode) createMode;
        }

        return CreatePostActivity.CreateMode.New;
    }

    /**
     * Only the drop path uses this value. An absent original_post extra or a detached fragment
     * gives Post.Companion.empty() instead of null.
     */
    private final Post getOriginalPost() {
        Activity activity = this.getActivity();
        Post originalPost = null;
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                originalPost = (Post) intent.getParcelableExtra("original_post");
            }
        }

        if (originalPost == null) {
            originalPost = Post.Companion.empty();
        }

        return originalPost;
    }

    /**
     * Supplies the post bound into the presenter in onInitialize. It falls back to
     * Post.Companion.empty() the same way as the original post.
     */
    private final Post getPost() {
        Activity activity = this.getActivity();
        Post post = null;
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                post = (Post) intent.getParcelableExtra("post");
            }
        }

        if (post == null) {
            post = Post.Companion.empty();
        }

        return post;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up the presenter in Koin's root scope by class, with no qualifier and no
        // parameters. It must be set before anything calls getViewModel().
        this.setViewModel((CreatePostPresenter2) ComponentCallbackExtKt.getKoin(this).get_scopeRegistry().getRootScope()
                .get(Reflection.getOrCreateKotlinClass(CreatePostPresenter2.class), null, null));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this flag the fragment's onCreateOptionsMenu is not called, so the Next item
        // would never be created or captured.
        this.setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_edit_cuts, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Drops items contributed earlier by the activity or other fragments, so only the
        // menu_nextable items remain.
        menu.clear();
        inflater.inflate(R.menu.menu_nextable, menu);
        // The action bar's custom view carries a title, a guide title and a guide switch. This
        // step sets the title and hides both guide controls. Each lookup is null-checked because
        // the action bar, its custom view or either view may be missing.
        ActionBar actionBar = this.getSupportActionBar();
        View customView;
        if (actionBar != null) {
            customView = actionBar.getCustomView();
            if (customView != null) {
                TextView cutPageTitle = (TextView) customView.findViewById(R.id.menu_cut_page);
                if (cutPageTitle != null) {
                    cutPageTitle.setText(R.string.title_activity_create_post);
                }
            }
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            customView = actionBar.getCustomView();
            if (customView != null) {
                TextView guideTitle = (TextView) customView.findViewById(R.id.menu_guide_title);
                if (guideTitle != null) {
                    ContextExtensionsKt.setVisible(guideTitle, false);
                }
            }
        }

        actionBar = this.getSupportActionBar();
        Switch guideButton;
        if (actionBar == null) {
            guideButton = null;
        } else {
            customView = actionBar.getCustomView();
            guideButton = customView == null ? null : (Switch) customView.findViewById(R.id.menu_guide_button);
        }

        if (guideButton != null) {
            ContextExtensionsKt.setVisible(guideButton, false);
        }

        this.nextMenuItem = menu.findItem(R.id.menu_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int itemId = item.getItemId();
        // Next only notifies the presenter. Navigation follows later through outputs such as
        // goPublishPage or goDrawImagePage.
        if (itemId == R.id.menu_next) {
            this.getViewModel().input().clickNext();
        } else if (itemId == android.R.id.home) {
            this.getViewModel().input().drop(this.getCreateMode(), this.getOriginalPost());
        } else {
            // Any other item is delegated to the superclass, and its answer is returned.
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity activity = this.getActivity();
        Serializable postTypeExtra = null;
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                postTypeExtra = intent.getSerializableExtra("post_type");
            }
        }

        // A missing post_type extra defaults to NORMAL.
        PostType postType = (PostType) postTypeExtra;
        if (postType == null) {
            postType = PostType.NORMAL;
        }

        CreatePostPresenter2 viewModel = this.getViewModel();
        // All three adapter flags are true for NORMAL posts and false for every other post type.
        this.cutListAdapter = new CutListAdapter(viewModel,
                postType == PostType.NORMAL,
                postType == PostType.NORMAL,
                postType == PostType.NORMAL);
        Context context = this.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Drag-and-drop reordering is attached only for NORMAL posts, so other types keep their
        // cut order fixed.
        if (postType == PostType.NORMAL) {
            DragAndDropCallback dragAndDropCallback = new DragAndDropCallback(this.cutListAdapter);
            new ItemTouchHelper(dragAndDropCallback)
                    .attachToRecyclerView((RecyclerView) this.getView().findViewById(R.id.rv_cut_list));
        }

        ((RecyclerView) this.getView().findViewById(R.id.rv_cut_list)).setLayoutManager(layoutManager);
        RecyclerView cutList = (RecyclerView) this.getView().findViewById(R.id.rv_cut_list);
        cutList.setAdapter(this.cutListAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The presenter's drop runs after the superclass's own back handling.
        this.getViewModel().input().drop(this.getCreateMode(), this.getOriginalPost());
    }

    @Override
    protected void observeOutput() {
        DrawOutput output = this.getViewModel().output();
        // Replaces the adapter contents with each emitted list. This depends on cutListAdapter
        // having been created in onViewCreated before the first emission.
        this.observe(output.cuts(), new Function1<List<Cut>, Unit>() {
            @Override
            public Unit invoke(List<Cut> it) {
                EditCutsFragment.this.cutListAdapter.setData(it);
                return Unit.INSTANCE;
            }
        });
        // The emitted Integer is passed to CreatePostFragment.newInstance. The new fragment
        // replaces fl_main and is added to the back stack, so back returns to this list. If the
        // fragment has no manager, nothing happens.
        this.observe(output.goPublishPage(), new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer it) {
                Fragment fragment = CreatePostFragment.Companion.newInstance(it);
                FragmentManager fragmentManager = EditCutsFragment.this.getFragmentManager();
                if (fragmentManager != null) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    if (transaction != null) {
                        FragmentTransaction replaceTransaction = transaction.replace(R.id.fl_main, fragment);
                        if (replaceTransaction != null) {
                            FragmentTransaction backStackTransaction = replaceTransaction.addToBackStack(null);
                            if (backStackTransaction != null) {
                                backStackTransaction.commit();
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        });
        // The pair is read as (post id, cut id), and DrawCutFragment opens on the back stack in
        // place of fl_main. Unboxing either half throws if it is null.
        this.observe(output.goDrawImagePage(), new Function1<Pair<Integer, Integer>, Unit>() {
            @Override
            public Unit invoke(Pair<Integer, Integer> ids) {
                int postId = ids.component1().intValue();
                int cutId = ids.component2().intValue();
                Fragment fragment = DrawCutFragment.Companion.newInstance(postId, cutId, true);
                FragmentManager fragmentManager = EditCutsFragment.this.getFragmentManager();
                if (fragmentManager != null) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    if (transaction != null) {
                        FragmentTransaction replaceTransaction = transaction.replace(R.id.fl_main, fragment);
                        if (replaceTransaction != null) {
                            FragmentTransaction backStackTransaction = replaceTransaction.addToBackStack(null);
                            if (backStackTransaction != null) {
                                backStackTransaction.commit();
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        });
        // Closes the whole host activity, not just this fragment; it does nothing while detached.
        this.observe(output.finish(), new Function1<Unit, Unit>() {
            @Override
            public Unit invoke(Unit it) {
                Activity activity = EditCutsFragment.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
            }
        });
        // The dialog is shown under the tag "drop post dialog" and is skipped when there is no
        // fragment manager.
        this.observe(output.showAlertDialog(), new Function1<BottomAlertDialog, Unit>() {
            @Override
            public Unit invoke(BottomAlertDialog dialog) {
                FragmentManager fragmentManager = EditCutsFragment.this.getFragmentManager();
                if (fragmentManager != null) {
                    dialog.show(fragmentManager, "drop post dialog");
                }
                return Unit.INSTANCE;
            }
        });
        // Emissions that arrive before the menu is created are lost, because nextMenuItem is still
        // null. A null Boolean would throw on unboxing.
        this.observe(output.enableNextButton(), new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean enabled) {
                MenuItem menuItem = EditCutsFragment.this.nextMenuItem;
                if (menuItem != null) {
                    menuItem.setEnabled(enabled);
                }
                return Unit.INSTANCE;
            }
        });
        // The toast is shown only while a context is available.
        this.observe(output.showAlertMessage(), new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                Context context = EditCutsFragment.this.getContext();
                if (context != null) {
                    ContextExtensionsKt.showToast(context, it);
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    protected void onInitialize() {
        super.onInitialize();
        // Binds the intent's post, or the empty fallback, into the presenter.
        this.getViewModel().input().bindPost(this.getPost());
    }

    public static final class Companion {
        private Companion() {
        }

        public final Fragment newInstance() {
            return new EditCutsFragment();
        }
    }
}
