/*
 * Renders the push settings list, mixing switch rows for valid InboxSetting items with plain
 * spacer rows for the rest. The diff callback treats two settings as equal when both type and
 * enabled match. On every bind, each switch row pulls its own EnableSettingViewModel from Koin,
 * sends taps to it and lets its settingEnable output set the switch.
 */
package kr.fenmenix.app.t3.ui.more.setpush

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.adapter_set_push_item_list.view.*
import kr.fenmenix.app.di.R
import kr.fenmenix.app.model.InboxSetting
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.core.ui.BaseSubscriptionViewHolder
import kr.fenmenix.app.core.ui.BaseViewModelActivity
import kr.fenmenix.app.core.ui.DiffAdapter
import kr.fenmenix.app.core.ui.SubscriptionViewGroup

/**
 * [한국어]
 *
 * 설정 > 푸시 알림 설정 recyclerview adapter
 */
class SetPushAdapter(activity: BaseViewModelActivity<*>) : DiffAdapter<InboxSetting>(DIFF_CALLBACK) {

    override fun getItemViewType(position: Int): Int {
        // Valid items give type 1 (switch row) and anything else gives type 0 (spacer), and
        // onCreateViewHolder relies on exactly these two values.
        return if (getItem(position).isValid()) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            SettingViewHolder(inflater.inflate(R.layout.adapter_set_push_item_list, parent, false) as SubscriptionViewGroup)
        } else {
            SpaceViewHolder(inflater.inflate(R.layout.adapter_set_push_item_space, parent, false))
        }
    }

    /**
     * Spacer rows have nothing to fill, so only SettingViewHolder is bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SettingViewHolder -> holder.bind(getItem(position))
        }
    }

    companion object {
        private val DIFF_CALLBACK = SetPushDiffCallback

        private object SetPushDiffCallback : (InboxSetting, InboxSetting) -> Boolean {
            override fun invoke(oldItem: InboxSetting, newItem: InboxSetting): Boolean {
                return oldItem.type == newItem.type && oldItem.enabled == newItem.enabled
            }
        }

        val diff: (InboxSetting, InboxSetting) -> Boolean
            get() = DIFF_CALLBACK
    }

    private class SpaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class SettingViewHolder(itemView: SubscriptionViewGroup)
        : BaseSubscriptionViewHolder(itemView) {

        fun bind(item: InboxSetting) {
            val type = item.type.value
            val viewModel = getKoin().get<EnableSettingViewModel>()
            itemView.setViewModel(viewModel, type)
            // A failed update puts the switch back.
            subscribeTo(viewModel.output().settingEnable()) { itemView.sw_setting_enable.isChecked = it }

            itemView.tv_setting_title.text = item.title
            // The description is hidden when desc is null or empty.
            itemView.tv_setting_desc.setVisible(item.desc?.isNotEmpty() == true)
            itemView.tv_setting_desc.text = item.desc

            itemView.sw_setting_enable.setOnSingleClickListener {
                // The switch has already toggled by the time the click arrives, so its state is
                // copied into the item before the item goes to the view model.
                item.enabled = itemView.sw_setting_enable.isChecked
                viewModel.input().clickSettingEnable(item)
            }
            // Setting isChecked in code fires no click listener, so restoring the item's state
            // here does not send an update.
            itemView.sw_setting_enable.isChecked = item.enabled
        }
    }
}
