/*
 * Runs a comment editor screen in which a soft keyboard and two swappable panels, a character grid
 * and an expression grid, share the space below the text field. User actions go to
 * viewModel.input(), and the view model's outputs, observed in onBind, update the views, open or
 * close the panels, and finally call okListener or cancelListener, which set the result and
 * finish. The flags isKeyboardShown, isCharacterPanelShown, isExpressionPanelShown and
 * keyboardPending are shared between the observers, the touch handler and onKeyboardResize.
 * Together they decide whether ll_panel takes the keyboard's height or collapses to zero.
 */
package kr.fenmenix.app.ui.post

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.orhanobut.logger.Logger

import app.engine.PaiEngine
import app.keyboard.DecorLayoutHelper
import app.keyboard.KeyboardAwareLayout
import app.keyboard.KeyboardEvents
import app.keyboard.KeyboardVisibility

import kotlinx.android.synthetic.main.dialog_comment_input.*
import kotlinx.android.synthetic.main.layout_character_panel.view.*

import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.getKeyboardHeight
import kr.fenmenix.app.di.setHeight
import kr.fenmenix.app.di.setKeyboardHeight
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.di.toast
import kr.fenmenix.app.model.RequestBuilder
import kr.fenmenix.app.recycler.EndlessScrollListener
import kr.fenmenix.app.recycler.SpaceItemDecoration
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.core.ui.BaseViewModelActivity
import kr.fenmenix.app.t3.ui.component.S3ImageView
import kr.fenmenix.app.t3.ui.store.StoreItemDetailActivity
import kr.fenmenix.app.ui.createpost.CharacterAdapter

import org.koin.android.ext.android.get
import org.koin.core.qualifier.named

class CommentInputActivity : BaseViewModelActivity<CutEditPresenter>() {

    companion object {
        /**
         * These keys are used both for the launch extras and for the result intent, so a caller
         * reads the returned text and thumbnail under the same names it used to start the screen.
         */
        const val extra_comment_text = "comment_text"
        const val extra_comment_thumbnail_url = "comment_thumbnail_url"

        /**
         * Starts the screen for a result; the text becomes the editor's initial content through
         * getInitialText.
         */
        fun start(activity: Activity, requestCode: Int, text: String, thumbnailUrl: String?) {
            with(Intent(activity, CommentInputActivity::class.java)) {
                putExtra(extra_comment_text, text)
                putExtra(extra_comment_thumbnail_url, thumbnailUrl)
                activity.startActivityForResult(this, requestCode)
            }
        }

    }

    /**
     * Fetched from Koin under the qualifier "pai_single", started in onCreate and terminated in
     * onDestroy.
     */
    private lateinit var paiEngine: PaiEngine

    /**
     * Assigned in onCreate and invoked by the submit() and cancel() outputs; both must be set
     * before either output emits.
     */
    private lateinit var okListener: (text: String, thumbnail: String) -> Unit

    private lateinit var cancelListener: (text: String, thumbnail: String) -> Unit

    private lateinit var characterPanel: ViewGroup

    private lateinit var expressionPanel: GridLayout

    private lateinit var characterAdapter: CharacterAdapter

    private lateinit var characterScrollListener: EndlessScrollListener

    /**
     * When true, closing a panel reopens the keyboard through updatePanelState instead of
     * collapsing ll_panel. onKeyboardResize resets it once the keyboard closes with no panel open.
     */
    private var keyboardPending = false

    /**
     * Derived in onKeyboardResize from the content shrinking; attachPanel uses it to choose
     * between hiding the keyboard and sizing the panel directly.
     */
    private var isKeyboardShown = false

    /**
     * showCharacterPanel and showExpressionPanel set these two flags so that at most one is true.
     */
    private var isCharacterPanelShown = false

    private var isExpressionPanelShown = false

    override fun doBind() {
        super.doBind()
        // The text passed in the launch intent seeds the preview before the outputs are observed.
        viewModel.input().bindPreview(getInitialText())
    }

    override fun onBind() {
        super.onBind()
        viewModel.output().run {
            cutImageView().observe {
                it.apply {
                    // The oval background plus clipToOutline makes the image circular; disabling
                    // focus and clicks lets touches pass through to the canvas.
                    background = ShapeDrawable(OvalShape())
                    clipToOutline = true
                    isFocusable = false
                    isClickable = false
                }.also {
                    fl_canvas.addView(it, FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT))
                }
            }
            inputText().observe {
                et_comment.setText(it)
                // Moves the cursor to the end of the newly set text.
                et_comment.setSelection(it.length)
            }
            enableInputText().observe {
                et_comment.isEnabled = it
            }
            enableExpressionButton().observe {
                btn_idea.isEnabled = it
            }
            visibleCharacterButton().observe {
                btn_change_character.isEnabled = it
            }
            visibleExpressionSuggestionButton().observe {
                // Both this output and enableExpressionButton drive btn_idea.isEnabled, so
                // whichever emits last decides its state.
                btn_idea.isEnabled = it
            }
            visibleCharacterPanel().observe {
                Logger.d("visibleCharacterPanel.show: $it")
                Logger.d("visibleCharacterPanel.isShowCSPanel: $isCharacterPanelShown")
                // Hiding sets keyboardPending first, so the keyboard comes back instead of leaving
                // an empty gap; showing unchecks the other toggle so only one button looks active.
                if (!it) {
                    keyboardPending = true
                    hideCharacterPanel()
                } else {
                    btn_idea.isChecked = false
                    showCharacterPanel()
                }
            }
            visibleExpressionSuggestionPanel().observe {
                if (!it) {
                    keyboardPending = true
                    hideExpressionPanel()
                } else {
                    btn_change_character.isChecked = false
                    showExpressionPanel()
                }
            }
            // A fresh list replaces the adapter data, scrolls to the top and resets the endless
            // listener so paging starts again from the first page; nextCharacterList only appends.
            characterList().observe {
                Logger.d("characterList: %s", it)
                characterAdapter.setData(it)
                characterPanel.rv_character.scrollToPosition(0)
                characterScrollListener.resetState()
            }
            nextCharacterList().observe {
                characterAdapter.addData(it)
            }
            expressionList().observe {
                // Rebuilds the whole grid on each emission: one inflated cell per expression, with
                // the mask showing the selected state and a click sending that expression to
                // selectExpression.
                val inflater = LayoutInflater.from(this@CommentInputActivity)
                expressionPanel.removeAllViews()
                it.forEach {
                    val view = inflater.inflate(R.layout.view_expression_cell, expressionPanel, false)
                    val imageView = view.findViewById<S3ImageView>(R.id.iv_image)
                    val mask = view.findViewById<ImageView>(R.id.iv_mask)
                    imageView.setImageBitmap(it.image, R.drawable.bg_flextangle_w50_t4_radius8)
                    imageView.setOnSingleClickListener { _ -> viewModel.input().selectExpression(it) }
                    mask.setVisible(it.selected)
                    expressionPanel.addView(view)
                }
            }
            showUtilLoadingView().observe {
                rl_loading.setVisible(it)
            }
            showAlertDialog().observe {
                supportFragmentManager?.also { manager ->
                    it.show(manager, "drop dialog")
                }
            }
            showKeyboard().observe {
                // Only true acts. The 100 ms delay lets pending layout changes settle before focus
                // and the keyboard are requested.
                if (it) {
                    et_comment.postDelayed({
                        et_comment.requestFocus()
                        showKeyboard(et_comment)
                        et_comment.setSelection(et_comment.length())
                    }, 100)
                }
            }
            characterThumbnail().observe {
                // The selected character's thumbnail is layered into the checked state of
                // btn_layer_0.
                btn_layer_0.buttonDrawable = buildCheckedBackground(this@CommentInputActivity,
                    R.drawable.btn_tab_conv_1, it)
            }
            previewText().observe {
                tv_preview.text = it
            }
            submit().observe {
                okListener(it.first, it.second)
            }
            cancel().observe {
                cancelListener(it.first, it.second)
            }
        }
    }

    /**
     * mutate() keeps the added state from changing other users of the same drawable resource. The
     * cast requires the resource to be a selector. With a non-null drawable, the checked state
     * gets ic_conversate_cur underneath and the thumbnail centred as layer 1; with null the
     * selector is returned unchanged.
     */
    private fun buildCheckedBackground(
        context: Context,
        @DrawableRes id: Int,
        addedDrawable: Drawable?
    ) = (context.getDrawable(id)?.mutate() as StateListDrawable).apply {
        if (addedDrawable != null) {
            val cur = context.getDrawable(R.drawable.ic_conversate_cur)
            val layerDrawable = LayerDrawable(arrayOf(cur, addedDrawable))
            layerDrawable.setLayerGravity(1, Gravity.CENTER)
            addState(intArrayOf(android.R.attr.state_checked), layerDrawable)
        }
    }

    private fun getInitialText()
        = intent.getStringExtra(extra_comment_text) ?: ""

    private fun onKeyboardResize(keyboardLayout: KeyboardAwareLayout, it: KeyboardVisibility) {
        Logger.d("isShowKeyboard1: $isKeyboardShown")
        // The content shrinks when the soft keyboard opens
        val diff = it.contentHeight - it.contentHeightBeforeResize
        isKeyboardShown = diff < 0
        Logger.d("isShowKeyboard2: $isKeyboardShown")
        when {
            isKeyboardShown -> {
                ll_panel?.setHeight(0)
            }
            isExpressionPanelShown || isCharacterPanelShown -> {
                setKeyboardHeight(diff)
                ll_panel?.setHeight(diff)
            }
            else -> {
                clearUtilPanel()
                ll_panel?.setHeight(0)
                keyboardPending = false
            }
        }
    }

    override fun onBackPressed() {
        // Back does not finish directly; the view model's cancel output decides, through
        // cancelListener.
        dismissInput()
    }

    private fun dismissInput() {
        viewModel.input().clickDismiss(et_comment.text.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The engine and viewModel are assigned before super.onCreate, so both exist when the base
        // class's onCreate runs.
        paiEngine = get(named("pai_single"))
        paiEngine.start()

        viewModel = get()

        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_comment_input)

        paiEngine.setPAIEngineStatusListener(object : PaiEngine.PaiEngineListener {
            override fun onLoadException(e: Exception) {
                Logger.e(e, "엔진 오류 발생")
            }

            override fun onScriptException(e: Exception) {
                Logger.e(e, "엔진 오류 발생")
                this@CommentInputActivity.toast(getString(R.string.unsupport_device_create_comment))
            }
        })

            // Both panels are inflated without a parent and are only attached to
            // fl_util_panel_main when shown.
            characterPanel = LayoutInflater.from(this@CommentInputActivity).inflate(R.layout.layout_character_panel, null, false) as ViewGroup
            expressionPanel = LayoutInflater.from(this).inflate(R.layout.layout_grid_view, null, false) as GridLayout

        okListener = { text, thumbnail ->
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra(extra_comment_text, text)
                putExtra(extra_comment_thumbnail_url, thumbnail)
            })
            finish()
        }

        cancelListener = { text, thumbnail ->
            setResult(Activity.RESULT_CANCELED, Intent().apply {
                putExtra(extra_comment_text, text)
                putExtra(extra_comment_thumbnail_url, thumbnail)
            })
            finish()
        }

        val decorLayout = DecorLayoutHelper.createFrom(this)
        // The keyboard is assumed to open at start, matching the showKeyboard call and the posted
        // showSoftInput below.
        KeyboardEvents.listen(decorLayout) { onKeyboardResize(decorLayout, it) }
        this.isKeyboardShown = true

        showKeyboard(et_comment)

        // Input is capped at 300 characters.
        et_comment.filters = arrayOf(InputFilter.LengthFilter(300))
        et_comment.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Send is enabled only when the trimmed text is non-empty, and each change passes
                // the trimmed text to predict.
                btn_send_comment.isEnabled = s?.trim().isNullOrEmpty().not()
                viewModel.input().predict(s.toString().trim())
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        et_comment.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                viewModel.input().predict(et_comment.text.toString())
                keyboardPending = true
                isKeyboardShown = true
                when {
                    isCharacterPanelShown -> hideCharacterPanel()
                    isExpressionPanelShown -> hideExpressionPanel()
                }
            }
            false
        }
        et_comment.setText(getInitialText())

        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Posted so the request runs after the view is attached, with the cursor placed at the
        // end.
        et_comment.post {
            imm.showSoftInput(et_comment, InputMethodManager.SHOW_IMPLICIT)
            et_comment.setSelection(et_comment.text.length)
        }

        btn_send_comment.setOnSingleClickListener {
            viewModel.input().clickSubmit(et_comment.text.toString())
        }

        btn_change_character.setOnSingleClickListener {
            // The checked state goes to the view model, whose visibleCharacterPanel output opens
            // or closes the panel.
            viewModel.input().toggleChangeCharacter(btn_change_character.isChecked)
        }

        btn_idea.setOnSingleClickListener {
            viewModel.input().toggleExpressionSuggestion(btn_idea.isChecked)
        }

        fl_dim.setOnSingleClickListener {
            dismissInput()
        }

        // A purchased character is selected directly; any other opens the store detail screen for
        // that persona id. Returning from it with RESULT_OK reopens this panel in
        // onActivityResult.
        characterAdapter = CharacterAdapter {
            if (it.purchased) {
                viewModel.input().selectCharacter(it)
            } else {
                StoreItemDetailActivity.start(this, RequestBuilder()
                    .setType(0)
                    .setPersonaId(it.id)
                    .toString())
            }
        }

        // Four columns, matching the span count given to SpaceItemDecoration.
        val manager = GridLayoutManager(this, 4)

        characterScrollListener = object : EndlessScrollListener(manager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                // The next page arrives through nextCharacterList.
                viewModel.input().requestNextCharacterList()
            }
        }

        characterPanel.rv_character.run {
            layoutManager = manager
            addItemDecoration(SpaceItemDecoration(4, resources.getDimensionPixelSize(R.dimen.character_grid_space), true, 0))
            adapter = characterAdapter
            addOnScrollListener(characterScrollListener)
        }
    }

    private fun showKeyboard(view: View) {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
    }

    private fun clearUtilPanel() {
        fl_util_panel_main?.removeAllViews()
    }

    private fun attachPanel(view: View) {
        // With the keyboard closed, ll_panel is sized right away from the stored keyboard height.
        // Otherwise the keyboard is hidden, and onKeyboardResize sizes ll_panel once the content
        // grows back, because a panel flag is set by then.
        fl_util_panel_main?.addView(view, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        if (isKeyboardShown.not())
            ll_panel?.setHeight(getKeyboardHeight())
        else
            hideKeyboard(et_comment)
    }

    private fun hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Hiding is skipped when no input method is active.
        if (inputMethodManager.isActive)
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun showCharacterPanel() {
        clearUtilPanel()
        attachPanel(characterPanel)
        isCharacterPanelShown = true
        isExpressionPanelShown = false
    }

    private fun showExpressionPanel() {
        clearUtilPanel()
        attachPanel(expressionPanel)
        isExpressionPanelShown = true
        isCharacterPanelShown = false
    }

    private fun hideCharacterPanel() {
        // The panel's view stays in fl_util_panel_main; it is removed later by clearUtilPanel,
        // either in onKeyboardResize or when the next panel is shown.
        btn_idea.isChecked = false
        btn_change_character.isChecked = false
        updatePanelState()
        isCharacterPanelShown = false
    }

    private fun hideExpressionPanel() {
        // Grid children are dropped here and rebuilt on the next expressionList emission.
        expressionPanel.removeAllViews()
        btn_idea.isChecked = false
        btn_change_character.isChecked = false
        updatePanelState()
        isExpressionPanelShown = false
    }

    private fun updatePanelState() {
        // keyboardPending decides whether the keyboard replaces the panel or the area simply
        // collapses.
        if (keyboardPending) {
            showKeyboard(et_comment)
        } else
            ll_panel?.setHeight(0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so any OK result, such as a purchase in the store
        // screen, reopens the character panel.
        if (resultCode == Activity.RESULT_OK) {
            viewModel.input().toggleChangeCharacter(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the engine started in onCreate.
        paiEngine.terminate()
    }

}
