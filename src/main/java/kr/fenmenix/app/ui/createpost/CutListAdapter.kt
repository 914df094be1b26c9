/*
 * Shows the cuts of a post as a reorderable RecyclerView list, with one inflated row per cut. Each
 * row gets its own CreatePostViewModel through Koin. It sends button taps to that model's inputs
 * and updates its preview and button visibility from the model's outputs. Drawing requests go up
 * to the shared CreatePostPresenter2 with the cut id. Drag-and-drop callbacks move rows in the
 * adapter and then pass each moved row's position to its model.
 */
package kr.fenmenix.app.ui.createpost

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.logger.Logger
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.R.id as ViewIds
import kr.fenmenix.app.model.Cut
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.core.ui.BaseSubscriptionViewHolder
import kr.fenmenix.app.core.ui.DiffAdapter
import kr.fenmenix.app.core.ui.DragAndDropCallback
import kr.fenmenix.app.core.ui.SubscriptionViewGroup
import kr.fenmenix.app.t3.ui.component.S3ImageView

/**
 * The three Boolean flags decide, for every row alike, whether the move handle, clear button and
 * upload button can appear.
 */
class CutListAdapter(
    internal val editCutsViewModel: CreatePostPresenter2,
    private val showMoveHandle: Boolean,
    internal val showClearButton: Boolean,
    private val showUploadButton: Boolean
) : DiffAdapter<Cut>(diffCallback), DragAndDropCallback.RowTouchListener {

    inner class CutViewHolder(itemView: SubscriptionViewGroup) : BaseSubscriptionViewHolder(itemView) {

        /**
         * Assigned on each bind; rowMoved depends on bind having run first, because reading an
         * unassigned lateinit throws.
         */
        private lateinit var viewModel: CreatePostViewModel

        fun bind(postId: Int, cutId: Int) {

            // A model is fetched on every bind, so a recycled holder is rebound to whatever
            // instance Koin returns at that moment.
            viewModel = getKoin().get()
            itemView.setViewModel(viewModel, cutId)

            itemView.findViewById<ImageView>(ViewIds.btn_clear_cut).setOnSingleClickListener {
                viewModel.input().clickClearImage()
            }

            itemView.findViewById<ImageView>(ViewIds.btn_upload_image).setOnSingleClickListener {
                viewModel.input().clickUploadImage()
            }

            itemView.findViewById<ImageView>(ViewIds.btn_draw_image).setOnSingleClickListener {
                viewModel.input().clickDrawImage()
            }

            // Kept in a local so the visibility subscription below can toggle the preview without
            // another lookup.
            val image = itemView.findViewById<S3ImageView>(ViewIds.iv_preview_cut).apply {
                setOnSingleClickListener {
                    viewModel.input().clickImage()
                }
            }

            itemView.findViewById<ImageView>(ViewIds.btn_move_handle).setVisible(showMoveHandle)
            itemView.findViewById<ImageView>(ViewIds.btn_upload_image).setVisible(showUploadButton)
            itemView.findViewById<ImageView>(ViewIds.btn_clear_cut).setVisible(showClearButton)

            with(viewModel.output()) {

                subscribeTo(cutImage()) {
                    itemView.findViewById<S3ImageView>(ViewIds.iv_preview_cut).setImageUrl(it.toString())
                }

                subscribeTo(goDrawImagePage()) {
                    // The row model only signals the request, and the presenter receives this
                    // row's cut id so it knows which cut to draw on.
                    editCutsViewModel.input().clickDrawImage(cutId)
                }

                subscribeTo(visibleImageView()) {
                    image.setVisible(it)
                }

                subscribeTo(clearImageView()) {
                    itemView.findViewById<S3ImageView>(ViewIds.iv_preview_cut).clearImage()
                }

                subscribeTo(visibleClearButton()) {
                    // When the adapter was built with showClearButton false, the button stays
                    // hidden whatever the model emits.
                    if (showClearButton) itemView.findViewById<ImageView>(ViewIds.btn_clear_cut).setVisible(it)
                }
            }

            // Sent after the output subscriptions are in place, with the post and cut ids as a
            // pair, for example (3, 12).
            viewModel.input().subscribe(postId to cutId)
        }

        fun rowMoved(position: Int) {
            viewModel.input().rowMoved(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cut = getItem(position)

        // Holders of any other type are left unbound.
        when (holder) {
            is CutViewHolder -> holder.bind(cut.postId, cut.id)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Logger.d("create view holder")
        // The layout root must be a SubscriptionViewGroup, or this cast throws.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_create_cut, parent, false) as SubscriptionViewGroup
        return CutViewHolder(view)
    }

    /**
     * Sets the background back to transparent, undoing the gray set in onRowSelected.
     */
    override fun onRowClear(myViewHolder: RecyclerView.ViewHolder) {
        myViewHolder.itemView.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onRowMoved(from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder) {
        // The list order is changed first; each holder then passes the adapterPosition it reports
        // at that point to its model.
        moveRow(from.adapterPosition, to.adapterPosition)

        if(from is CutViewHolder) {
            from.rowMoved(from.adapterPosition)
        }
        if(to is CutViewHolder) {
            to.rowMoved(to.adapterPosition)
        }
    }

    override fun onRowSelected(myViewHolder: RecyclerView.ViewHolder) {
        myViewHolder.itemView.setBackgroundColor(Color.GRAY)
    }

    companion object {
        // Two cuts count as the same when both id and image URL match
        private val diffCallback: (old: Cut, new: Cut) -> Boolean = { old,new -> old.id == new.id && old.imageUrl == new.imageUrl }

        /**
         * Exposes the same comparison used for diffing to code outside the adapter.
         */
        val diff: (old: Cut, new: Cut) -> Boolean
            get () = diffCallback
    }
}
