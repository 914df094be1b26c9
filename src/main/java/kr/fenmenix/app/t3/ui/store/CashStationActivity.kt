/*
 * Store screen that lists cash items and point-to-cash exchanges, fed by the StoreViewModel's
 * items() output. Two click paths come out of the adapter. A point entry opens a single reusable
 * exchange dialog, and its confirm button calls purchaseCashFromPoint with the amount of the entry
 * that last opened it. A cash entry (SkuDetails) goes straight to purchaseCash together with this
 * activity. onCreate builds the dialog's content view before the adapter, so that view exists
 * before any click can reach showCashDialog.
 */
package kr.fenmenix.app.t3.ui.store

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.logger.Logger
import com.android.billingclient.api.SkuDetails
import kr.fenmenix.app.di.R
import kr.fenmenix.app.core.ui.BaseViewModelActivity
import kr.fenmenix.app.core.ui.DialogWrapper
import org.koin.android.ext.android.get

class CashStationActivity : BaseViewModelActivity<StoreViewModel>() {

    private lateinit var cashItemAdapter: CashItemListAdapter
    private lateinit var dialogContentView: View
    private var dialogWrapper: DialogWrapper? = null
    /**
     * Holds the entry the dialog was most recently opened for; the confirm button reads it at
     * click time rather than capturing it at build time.
     */
    private var dialogData: CashItemListAdapter.Currency? = null

    private fun createDialogContentView() {
        dialogContentView = LayoutInflater.from(this)
            .inflate(R.layout.adapter_cash_station_point, null, false)
    }

    private fun showCashDialog(data: CashItemListAdapter.Currency) {
        // The dialog is built once and reused; a dialog still showing is dismissed first
        dialogWrapper?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        } ?: let {
            dialogWrapper = DialogWrapper(
                let {
                    AlertDialog.Builder(this)
                        .setTitle(R.string.title_dialog_point_to_cash)
                        .setView(dialogContentView)
                        .setPositiveButton(R.string.button_exchange) { _, _ ->
                            viewModel.input().purchaseCashFromPoint(dialogData?.amount ?: 0)
                        }
                        .setNegativeButton(R.string.button_cancel) { _, _ -> }
                        .create()
                }
            )
        }
        // The shared content view is refilled on each opening: data.to fills the cash amount and
        // data.from fills the point amount.
        dialogContentView.findViewById<ImageView>(R.id.iv_cash_station_point_thumbnail)
            .setImageResource(data.iconResId)
        dialogContentView.findViewById<TextView>(R.id.tv_cash_station_point_cash_amount).text =
            data.to
        dialogContentView.findViewById<TextView>(R.id.tv_cash_station_point_point_amount).text =
            data.from
        // Set before show() so the confirm button acts on the entry now displayed, not an earlier
        // one.
        dialogData = data
        dialogWrapper?.show()
    }

    override fun finish() {
        super.finish()
        overridePendingTransitionExit()
    }

    override fun onBind() {
        super.onBind()
        viewModel.output().run {
            observe(items()) {
                Logger.d(it)
                cashItemAdapter.setData(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // viewModel is assigned from Koin before super.onCreate, so it is already set when the
        // base class's onCreate runs.
        viewModel = get<StoreViewModel>()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cash_station)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.title_activity_cash_station)
        }

        createDialogContentView()
        cashItemAdapter = CashItemListAdapter(
            activity = this,
            pointItemClickListener = { data ->
                showCashDialog(data)
            },
            cashItemClickListener = { data: SkuDetails ->
                viewModel.input().purchaseCash(Pair(this@CashStationActivity, data))
            },
            cashStationViewModel = viewModel
        )
        findViewById<RecyclerView>(R.id.rv_list).run {
            layoutManager = LinearLayoutManager(this@CashStationActivity)
            adapter = cashItemAdapter
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    companion object {
        fun getIntent(activity: Activity) = Intent(activity, CashStationActivity::class.java)

        fun start(activity: Activity) {
            activity.startActivity(getIntent(activity))
            // The enter transition is applied only when the caller is a BaseViewModelActivity,
            // because that is where overridePendingTransitionEnter is reached.
            if (activity is BaseViewModelActivity<*>) {
                activity.overridePendingTransitionEnter()
            }
        }
    }
}
