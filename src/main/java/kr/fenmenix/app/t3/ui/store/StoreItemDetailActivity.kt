/*
 * Shows one store item's details and lets the user buy it through a confirmation dialog, while
 * also showing the user's point and cash balance. onCreate gets a preview engine and two view
 * models from Koin and fills the lateinit fields. The observers in onBind then write into the
 * screen, the buy dialog's view and the wallet view model. The item is picked either by a filter
 * extra or by an item id extra. A caller that asked for a result gets RESULT_OK or
 * RESULT_CANCELED, depending on whether the buy button was last disabled.
 */
package kr.fenmenix.app.t3.ui.store

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.orhanobut.logger.Logger
import com.google.android.flexbox.FlexboxLayout
import app.engine.PaiEngine
import kr.fenmenix.app.di.R
import kr.fenmenix.app.t3.analytics.Analytics
import kr.fenmenix.app.di.get
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.di.toast
import kr.fenmenix.app.core.ui.BaseViewModelActivity
import kr.fenmenix.app.core.ui.DialogWrapper
import kr.fenmenix.app.core.ui.SubscriptionViewGroup
import kr.fenmenix.app.t3.ui.component.S3ImageView
import kr.fenmenix.app.t3.ui.more.MoreViewModel2
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

/**
 * Screen state comes from StoreItemViewModel; the wallet area is driven by a separate
 * MoreViewModel2.
 */
class StoreItemDetailActivity: BaseViewModelActivity<StoreItemViewModel>() {

    companion object {
        private const val FILTER_KEY = "filter"

        /**
         * Starts the screen for one item id without asking for a result; the enter transition
         * plays only when the caller is a BaseViewModelActivity.
         */
        fun start(activity: Activity, itemId: Int) {
            activity.startActivity(Intent(activity, StoreItemDetailActivity::class.java).putExtra("item_id", itemId))
            if (activity is BaseViewModelActivity<*>) {
                activity.overridePendingTransitionEnter()
            }
        }

        /**
         * Starts the screen by filter and asks for a result, with requestCode 0 unless given; the
         * result code is set by the enableBuyButton observer.
         */
        fun start(activity: Activity, filter: String, requestCode: Int = 0) {
            activity.startActivityForResult(Intent(activity, StoreItemDetailActivity::class.java).putExtra(FILTER_KEY, filter), requestCode)
            if (activity is BaseViewModelActivity<*>) {
                activity.overridePendingTransitionEnter()
            }
        }

        /**
         * fragment.activity may be null, which fails the type check, so in that case no enter
         * transition runs.
         */
        fun start(fragment: Fragment, filter: String, requestCode: Int = 0) {
            fragment.startActivityForResult(Intent(fragment.context, StoreItemDetailActivity::class.java).putExtra(FILTER_KEY, filter), requestCode)
            fragment.activity.let {
                if (it is BaseViewModelActivity<*>) {
                    it.overridePendingTransitionEnter()
                }
            }
        }
    }

    /**
     * Started in onCreate and terminated in onDestroy, so it lives exactly as long as the
     * activity.
     */
    private lateinit var paiEngine: PaiEngine
    private lateinit var buyItemDialogView: View
    private lateinit var buyAlertDialog: DialogWrapper
    private lateinit var myWalletItemViewModel: MoreViewModel2

    /**
     * Gives an empty string when the intent has no extras, and an empty value means "use itemId
     * instead".
     */
    private val filter: String
        get() = intent.extras?.get(FILTER_KEY, "") ?: ""

    /**
     * Gives -1 when the intent has no extras; it is also sent as the analytics product id.
     */
    private val itemId: Int
        get() = intent.extras?.get("item_id", -1) ?: -1

    /**
     * The exit transition runs after super.finish, so every close path, including the up button,
     * uses it.
     */
    override fun finish() {
        super.finish()
        overridePendingTransitionExit()
    }

    override fun onBind() {
        super.onBind()

        viewModel.apply {
            output().apply {
                // Each text and image observer writes the same value to the screen and to the
                // dialog view, so the confirmation shows what the page shows.
                thumbnail().observe {
                    findViewById<S3ImageView>(R.id.iv_store_item_detail_thumbnail).setImageUrl(it, R.drawable.img_default_thumbnail)
                    buyItemDialogView.findViewById<S3ImageView>(R.id.iv_buy_item_thumbnail).setImageUrl(it, R.drawable.img_default_thumbnail)
                }

                title().observe {
                    findViewById<TextView>(R.id.tv_store_item_detail_title).text = it
                    buyItemDialogView.findViewById<TextView>(R.id.tv_buy_item_title).text = it
                }

                subtitle().observe {
                    findViewById<TextView>(R.id.tv_store_item_detail_subtitle).text = it
                    buyItemDialogView.findViewById<TextView>(R.id.tv_buy_item_subtitle).text = it
                }

                price().observe {
                    findViewById<TextView>(R.id.tv_store_item_detail_price).text = it
                    buyItemDialogView.findViewById<TextView>(R.id.tv_buy_item_price).text = it
                }

                // The preview view cannot take focus or clicks, and it is added on top of whatever
                // fl_preview already holds.
                previewImageView().observe {
                    it.isFocusable = false
                    it.isClickable = false

                    findViewById<FrameLayout>(R.id.fl_preview).addView(it, FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    )
                }

                // Existing chips are removed first, so each emission replaces the list; each chip
                // passes its own text to clickPreviewAction.
                previewText().observe { sampleList ->
                    findViewById<FlexboxLayout>(R.id.fbl_sample).removeAllViews()
                    for (sample in sampleList) {
                        (LayoutInflater.from(this@StoreItemDetailActivity)
                            .inflate(R.layout.adapter_tag_list, findViewById<FlexboxLayout>(R.id.fbl_sample), false) as TextView)
                            .apply {
                                text = sample
                                setOnSingleClickListener { viewModel.input().clickPreviewAction(sample) }
                            }
                            .also { findViewById<FlexboxLayout>(R.id.fbl_sample).addView(it) }
                    }
                }

                // When true, the button reads "buy" and the result is RESULT_CANCELED; when false,
                // the button is disabled with the completed label and the result is RESULT_OK.
                enableBuyButton().observe {
                    findViewById<Button>(R.id.btn_store_item_detail_buy).run {
                        isEnabled = it
                        setText(if (it) R.string.btn_store_item_detail_buy else R.string.btn_store_item_detail_buy_complete)
                    }

                    setResult(if (it) Activity.RESULT_CANCELED else Activity.RESULT_OK)
                }

                showAlertDialog().observe {
                    it.show(supportFragmentManager, "alert dialog")
                }

                // Reloads the wallet with the same -1 argument used for the first load at the end
                // of onBind.
                refreshWallet().observe {
                    myWalletItemViewModel.input().bindUserInfo(-1)
                }

                finish().observe {
                    this@StoreItemDetailActivity.finish()
                }
            }
        }

        myWalletItemViewModel.output().apply {
            point().observe {
                findViewById<TextView>(R.id.tv_more_my_point).text = it
            }

            cash().observe {
                findViewById<TextView>(R.id.tv_more_my_cash).text = it
            }

            // Opens the cash station screen when the wallet view model asks for the store page.
            goStorePage().observe {
                CashStationActivity.start(this@StoreItemDetailActivity)
            }
        }

        // A non-empty filter extra takes precedence over the item id
        filter.let {
            // Example: filter "abc" calls bindItemByFilter("abc") and ignores the id; an empty
            // filter calls bindItem(itemId), which is -1 when no id was passed.
            if (it.isNotEmpty()) {
                viewModel.input().bindItemByFilter(it)
            } else {
                viewModel.input().bindItem(itemId)
            }
        }

        myWalletItemViewModel.input().bindUserInfo(-1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The engine is looked up by the "pai_preview" qualifier and started before super.onCreate
        // runs.
        paiEngine = getKoin().get(named("pai_preview"))
        paiEngine.start()

        viewModel = getKoin().get<StoreItemViewModel>()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_item_detail)

        // A load error is only logged; a script error also tells the user by toast that preview is
        // unsupported on this device.
        paiEngine.setPAIEngineStatusListener(object : PaiEngine.PaiEngineListener {
            override fun onLoadException(e: Exception) {
                Logger.e(e, "엔진 오류 발생")
            }

            override fun onScriptException(e: Exception) {
                Logger.e(e, "엔진 오류 발생")
                this@StoreItemDetailActivity.toast(getString(R.string.unsupport_device_preview_item))
            }
        })

        myWalletItemViewModel = getKoin().get<MoreViewModel2>()
        // The wallet view group is bound to the same MoreViewModel2 instance whose outputs are
        // observed in onBind.
        findViewById<SubscriptionViewGroup>(R.id.vg_my_point_cash).setViewModel(myWalletItemViewModel, 0)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.title_activity_store)
        }

        // buyAlertDialog is assigned further down in onCreate, which is fine because this handler
        // only runs on a later click; an open dialog is dismissed before it is shown again.
        findViewById<Button>(R.id.btn_store_item_detail_buy).setOnSingleClickListener {
            Analytics.Event.BuyProduct(itemId.toString()).send()

            if (buyAlertDialog.isShowing) {
                buyAlertDialog.dismiss()
            }

            buyAlertDialog.show()
        }

        // Inflated with no parent because it becomes the dialog's content view; the onBind
        // observers fill its thumbnail, title, subtitle and price.
        buyItemDialogView = LayoutInflater.from(this).inflate(R.layout.view_dialog_buy_item, null, false)

        // The positive button records an analytics event, then asks the view model to buy; the
        // negative button does nothing beyond the dialog's default dismissal.
        buyAlertDialog = AlertDialog.Builder(this)
            .setTitle(R.string.title_dialog_buy_character)
            .setView(buyItemDialogView)
            .setCancelable(true)
            .setPositiveButton(R.string.button_buy) { _, _ ->
                Analytics.Event.BuyProductInAlert(itemId.toString()).send()
                viewModel.input().clickBuyItem()
            }
            .setNegativeButton(R.string.button_cancel) { _, _ -> }
            .create()
            .run {
                DialogWrapper(this)
            }

        // A shared handler, so both the wallet area and the cash station button send the same
        // event and the same clickWallet input.
        val goStation: () -> Unit = {
            Analytics.Event.GoStation.send()
            myWalletItemViewModel.input().clickWallet()
        }

        findViewById<View>(R.id.vg_my_point_cash).setOnSingleClickListener { goStation() }
        findViewById<Button>(R.id.btn_go_to_cash_station).setOnSingleClickListener { goStation() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the engine that onCreate started.
        paiEngine.terminate()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow closes the screen through the finish override.
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
