/*
 * Drives the screen for drawing one cut of a post. Button clicks, text edits and touches go to the
 * CreateCutViewModel input, and its output streams update the canvas, buttons, menu and panels.
 * Below the text input sits a util panel that holds either the character grid or the expression
 * grid. It is sized to the last measured keyboard height, so a panel can take the keyboard's
 * place. Keyboard resize events set the panel and canvas heights and store them through context
 * helpers, which the next onCreateView reads back. onCreateView builds the panels and the guide
 * list before onViewCreated wires the listeners that use them.
 */
package kr.fenmenix.app.ui.createpost

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.orhanobut.logger.Logger

import app.keyboard.ContentLayoutHelper
import app.keyboard.KeyboardVisibility
import app.keyboard.KeyboardEvents
import app.keyboard.KeyboardAwareLayout

import kotlinx.android.synthetic.main.fragment_draw_cut_mode.view.*
import kotlinx.android.synthetic.main.layout_character_panel.view.*

import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.getCanvasHeight
import kr.fenmenix.app.di.setCanvasHeight
import kr.fenmenix.app.model.ExpressionSuggestion
import kr.fenmenix.app.model.Persona
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.model.RequestBuilder
import kr.fenmenix.app.di.setHeight
import kr.fenmenix.app.di.getKeyboardHeight
import kr.fenmenix.app.di.setKeyboardHeight
import kr.fenmenix.app.di.load
import kr.fenmenix.app.di.save
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.di.toast
import kr.fenmenix.app.core.ui.BaseViewModelFragment
import kr.fenmenix.app.core.ui.BottomAlertDialog
import kr.fenmenix.app.t3.ui.component.S3ImageView
import kr.fenmenix.app.t3.ui.store.StoreItemDetailActivity
import kr.fenmenix.app.recycler.EndlessScrollListener
import kr.fenmenix.app.recycler.SpaceItemDecoration
import kr.fenmenix.app.recycler.setOnSingleClickListener

import org.koin.android.ext.android.get

class DrawCutFragment : BaseViewModelFragment<CreateCutViewModel>() {

    companion object {
        /**
         * The arguments are read by bindInput ("cut_id", -1 when absent) and isEnteredFromEdit.
         * goNextCutPage builds the next cut with the default enterFromEdit = false.
         */
        fun newInstance(postId: Int, cutId: Int, enterFromEdit: Boolean = false): Fragment = DrawCutFragment().apply {
            arguments = bundleOf(
                "post_id" to postId,
                "cut_id" to cutId,
                "enter_from_edit" to enterFromEdit
            )
        }
    }

    /**
     * characterPanel and expressionPanel are inflated in onCreateView without being attached. They
     * are moved into fl_util_panel_main on demand, so the adapter and the grid outlive each show
     * and hide.
     */
    private lateinit var characterPanel: ViewGroup
    private lateinit var expressionPanel: GridLayout
    private lateinit var characterAdapter: CharacterAdapter
    /**
     * This listener is reset whenever a fresh characterList arrives, so paging starts over from
     * the first page.
     */
    private lateinit var characterScrollListener: EndlessScrollListener

    /**
     * These are the guide-mode checkboxes, filled in onCreateView; setGuideChecked makes them
     * behave as one exclusive group.
     */
    private lateinit var guideButtonList: Array<CheckBox>
    /**
     * Checks only the checkbox whose id matches and unchecks every other one; an id outside the
     * list leaves all of them unchecked.
     */
    private fun setGuideChecked(id: Int) {
        guideButtonList.forEach { it.isChecked = (it.id == id) }
    }

    /**
     * mutate() gives this button its own drawable state, so adding a state does not change other
     * users of the same resource. The checked state becomes a two-layer stack: the selection mask
     * at index 0 and the image at index 1, centred over the mask.
     */
    private fun createCheckedButtonDrawable(context: Context, @DrawableRes frameId: Int, image: Drawable?): Drawable {
        val result = context.getDrawable(frameId)?.mutate() as StateListDrawable
        if (image != null) {
            val composite = arrayOf(context.getDrawable(R.drawable.btn_img_mask_selected), image)
            val layerDrawable = LayerDrawable(composite)
            layerDrawable.setLayerGravity(1, Gravity.CENTER)
            result.addState(intArrayOf(android.R.attr.state_checked), layerDrawable)
        }
        return result
    }

    /**
     * Set when the keyboard should come back after a panel closes or the input is touched. It is
     * cleared in onKeyboardChanged when the keyboard hides with no panel open.
     */
    private var keyboardRequested = false
    /**
     * Normally derived from resize events, but onInputTouched and onActivityCreated set it to true
     * ahead of any event.
     */
    private var isKeyboardShown = false
    /**
     * At most one of the two panel flags is true at a time, since showCharacterPanel and
     * showExpressionPanel each clear the other.
     */
    private var isCharacterPanelShown = false
    private var isExpressionPanelShown = false

    /**
     * These are filled in onCreateOptionsMenu and stay null until then, so the observers write to
     * them through safe calls and drop values that arrive earlier.
     */
    private var nextMenuItem: MenuItem? = null
    private var guideSwitch: Switch? = null
    private var cutNumberView: TextView? = null

    /**
     * Non-null, as the view lookups below (`view.btn_idea` …) read it between onViewCreated and
     * onDestroyView.
     */
    override fun getView(): View = super.getView()!!

    override fun bindInput() {
        super.bindInput()
        // A missing cut id becomes -1. The post comes from the activity intent, and all three
        // values reach the view model as one Triple.
        val initialCutId = arguments?.getInt("cut_id", -1) ?: -1
        val enteredFromEdit = isEnteredFromEdit()
        viewModel.input().subscribe(Triple(getInitialPost(), initialCutId, enteredFromEdit))
    }

    /**
     * Unchecks both toggle buttons, then updateUtilPanelHeight either brings the keyboard back or
     * collapses the panel. The panel view stays in fl_util_panel_main until clearUtilPanelMain
     * runs.
     */
    private fun hideCharacterPanel() {
        view.btn_idea.isChecked = false
        view.btn_change_character.isChecked = false
        updateUtilPanelHeight()
        isCharacterPanelShown = false
    }

    private fun hideExpressionPanel() {
        // Dropping the cells means the next expressionList emission rebuilds the grid from empty.
        expressionPanel.removeAllViews()
        view.btn_idea.isChecked = false
        view.btn_change_character.isChecked = false
        updateUtilPanelHeight()
        isExpressionPanelShown = false
    }

    /**
     * When the keyboard is requested, the panel keeps its height here; the keyboard-shown event in
     * onKeyboardChanged later sets it to 0.
     */
    private fun updateUtilPanelHeight() {
        if (keyboardRequested) {
            showSoftKeyboard(view.et_input)
        } else {
            view.fl_util_panel?.apply { setHeight(0) }
        }
    }

    private fun isEnteredFromEdit(): Boolean = arguments?.getBoolean("enter_from_edit") ?: false

    private fun getInitialPost(): Post {
        // Falls back to Post.empty() when the fragment has no activity or the intent carries no
        // "post" extra.
        return activity?.intent?.getParcelableExtra<Post>("post") ?: Post.empty()
    }

    override fun observeOutput() {
        super.observeOutput()

        viewModel.output().apply {
            // The rendered cut view fills fl_canvas and takes neither focus nor clicks. Each
            // emission adds another child, and earlier ones are not removed here.
            observe(cutImageView()) { v: View ->
                Logger.d("setup pai preview ${view.cl_canvas_layout?.height}")
                v.isFocusable = false
                v.isClickable = false
                view.fl_canvas.addView(v, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            }
            observe(goBackPage()) { postId: Int ->
                Logger.d("call goBackPage() postId: $postId")
                // The guide switch is unchecked and the keyboard hidden before fl_main is
                // replaced; postId is only logged.
                guideSwitch?.isChecked = false
                hideSoftKeyboard(view.et_input)
                fragmentManager?.beginTransaction()
                    ?.replace(R.id.fl_main, EditCutsFragment.newInstance())?.commit()
            }
            // When entered from the edit screen, this returns to EditCutsFragment. Otherwise it
            // opens a new DrawCutFragment. For example, postId 5 and cutId 3 give newInstance(5,
            // 3) with enterFromEdit false.
            observe(goNextCutPage()) { (postId, cutId): Pair<Int, Int> ->
                Logger.d("call goNextCutPage() postId: $postId, cutId: $cutId")

                guideSwitch?.isChecked = false
                hideSoftKeyboard(view.et_input)
                fragmentManager?.beginTransaction()?.let {
                    if (isEnteredFromEdit()) {
                        it.replace(R.id.fl_main, EditCutsFragment.newInstance())
                    } else {
                        it.replace(R.id.fl_main, newInstance(postId, cutId))
                    }
                }?.commit()
            }
            observe(inputText()) { text: String ->
                view.et_input.apply {
                    // setText fires the TextWatcher added in onViewCreated, so predict runs again
                    // with this text. setSelection then puts the cursor after the last character.
                    setText(text)
                    setSelection(text.length)
                }
            }
            observe(inputTextCount(), view.tv_input_count::setText)

            observe(enableChangeLocation(), view.btn_change_location::setEnabled)
            observe(enableChangeStyle(), view.btn_change_style::setEnabled)
            observe(enableChangeCharacter(), view.btn_change_character::setEnabled)

            observe(enableResetLayer(), view.btn_reset::setEnabled)
            observe(enableConv1LayerButton(), view.btn_layer_0::setEnabled)
            observe(enableConv2LayerButton(), view.btn_layer_1::setEnabled)
            observe(enableExplLayerButton(), view.btn_layer_2::setEnabled)

            observe(enableNextButton()) { nextMenuItem?.isEnabled = it }
            observe(enableInputText()) { view.et_input.isEnabled = it }
            observe(enableExpressionButton()) { view.btn_idea.isEnabled = it }

            observe(visibleUtilButtons()) { view.ll_buttons.setVisible(it) }
            // Hiding sets keyboardRequested first, so hideCharacterPanel brings the keyboard back.
            // Showing unchecks btn_idea, so only one toggle appears checked.
            observe(visibleCharacterPanel()) { show ->
                Logger.d("visibleCharacterPanel.show: $show")
                Logger.d("visibleCharacterPanel.isShowCSPanel: $isCharacterPanelShown")
                if (!show) {
                    keyboardRequested = true
                    hideCharacterPanel()
                } else {
                    view.btn_idea.isChecked = false
                    showCharacterPanel()
                }
            }
            // Mirrors visibleCharacterPanel with the roles of the two toggle buttons swapped.
            observe(visibleExpressionSuggestionPanel()) { show ->
                if (!show) {
                    keyboardRequested = true
                    hideExpressionPanel()
                } else {
                    view.btn_change_character.isChecked = false
                    showExpressionPanel()
                }
            }
            observe(visibleGuideLayout()) { show ->
                view.ll_guide_input.setVisible(show)
                view.cl_guide_dashboard.setVisible(show)
            }
            observe(characterList()) { list: List<Persona> ->
                Logger.d("characterList: %s", list)
                // Replaces the adapter data, scrolls to the top and resets the endless listener.
                // Together these make the list load its following pages again from the start.
                characterAdapter.updateData(list)
                characterPanel.rv_character.scrollToPosition(0)
                characterScrollListener.resetState()
            }
            observe(nextCharacterList()) { list: List<Persona> ->
                characterAdapter.addData(list)
            }
            observe(expressionList()) { list: List<ExpressionSuggestion> ->
                val inflater = LayoutInflater.from(context!!)
                // The grid is rebuilt from scratch on each emission. Each cell is inflated without
                // attaching, so it takes the grid's layout params, and is then added explicitly.
                expressionPanel.removeAllViews()
                list.forEach { suggestion ->
                    val expressionView = inflater.inflate(R.layout.view_expression_cell, expressionPanel, false)
                    expressionView.findViewById<S3ImageView>(R.id.iv_image).apply {
                        // Images load centre-inside, with noimage_frame as the placeholder.
                        setImageBitmap(suggestion.image, R.drawable.noimage_frame, glideOptions = {
                            it.centerInside()
                        })
                        setOnSingleClickListener {
                            viewModel.input().selectExpression(suggestion)
                        }
                    }
                    // The mask overlay marks the suggestion whose selected flag is set.
                    expressionView.findViewById<ImageView>(R.id.iv_mask).setVisible(suggestion.selected)
                    expressionPanel.addView(expressionView)
                }
            }
            observe(showUtilLoadingView()) { view.rl_loading.setVisible(it) }
            observe(showAlertDialog()) { dialog: BottomAlertDialog ->
                fragmentManager?.let { dialog.show(it, "drop dialog") }
            }
            // A false value does nothing. A true value waits 100 ms, then shows the keyboard,
            // focuses the input and moves the cursor to the end.
            observe(showKeyboard()) { show: Boolean ->
                if (show) {
                    view.et_input.postDelayed({
                        showSoftKeyboard(view.et_input)
                        view.et_input.requestFocus()
                        view.et_input.setSelection(view.et_input.length())
                    }, 100L)
                }
            }
            // The radio button drawable is rebuilt only for the two conversation layers. For
            // example, with btn_layer_1 checked, the btn_tab_conv_2 frame gets the icon in its
            // checked state. Layer 2 or no checked button maps to -1 and changes nothing.
            observe(characterThumbnail()) { icon: Drawable ->
                @SuppressLint("ResourceType")
                @DrawableRes
                val drawableResource = when (view.group_btn_layer.checkedRadioButtonId) {
                    R.id.btn_layer_0 -> R.drawable.btn_tab_conv_1
                    R.id.btn_layer_1 -> R.drawable.btn_tab_conv_2
                    else -> -1
                }
                if (drawableResource != -1) {
                    val checkedId = view.group_btn_layer.checkedRadioButtonId
                    val button = view.group_btn_layer.findViewById<RadioButton>(checkedId)
                    button.buttonDrawable = createCheckedButtonDrawable(context!!, drawableResource, icon)
                }
            }
            observe(cutNumber()) { text ->
                cutNumberView?.text = text
            }
            observe(nextButtonLabel()) { nextMenuItem?.title = it }
        }
    }

    private fun onKeyboardChanged(container: KeyboardAwareLayout, event: KeyboardVisibility) {
        Logger.d("isShowKeyboard1: $isKeyboardShown")
        // A negative difference means the content shrank, so the keyboard is shown. For example,
        // 1800 before and 1100 after gives -700, and the util panel collapses to 0. When the
        // keyboard hides, 1100 to 1800 gives 700, which becomes the panel height.
        val keyboardHeight = event.contentHeight - event.contentHeightBeforeResize
        isKeyboardShown = keyboardHeight < 0
        Logger.d("isShowKeyboard2: $isKeyboardShown")
        if (isKeyboardShown) {
            view.fl_util_panel?.apply { setHeight(0) }
        } else {
            // With no panel open, the panel container is emptied, given the height the keyboard
            // used, and keyboardRequested is cleared.
            if (!(isExpressionPanelShown || isCharacterPanelShown)) {
                clearUtilPanelMain()
                view.fl_util_panel?.apply { setHeight(keyboardHeight) }
                keyboardRequested = false
            } else {
                // With a panel open, the measured height is stored, and addUtilPanelView reads it
                // back when a panel is shown while the keyboard is down.
                context?.setKeyboardHeight(keyboardHeight) // save keyboard height!!
                view.fl_util_panel?.apply { setHeight(keyboardHeight) }
            }
        }
        view.fl_dummy_canvas?.let { dummy ->
            val vto = dummy.viewTreeObserver
            // This one-shot listener removes itself first, so each keyboard event measures the
            // dummy canvas after exactly one layout pass.
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    vto.removeOnGlobalLayoutListener(this)
                    // keyboardHeight here is still the outer difference, so layout passes that
                    // follow a keyboard-shown event (a difference of 0 or less) change nothing.
                    if (view.fl_dummy_canvas == null || keyboardHeight <= 0) {
                        return
                    }
                    val layoutHeight = view.fl_dummy_canvas.height
                    val minHeight = context?.resources?.getDimensionPixelSize(R.dimen.draw_cut_dashboard_min_height) ?: 0

                    val isCheckedKeyboardHeight = context?.load<Boolean>("check_keyboard_height", false) ?: false
                    Logger.d("measured width: ${view.fl_dummy_canvas.width}, height: ${view.fl_dummy_canvas.height}")
                    Logger.d("최소 대시보드 높이: $minHeight")
                    // Warns at most once per fragment view, because onViewCreated resets the flag
                    // to false.
                    if (!isCheckedKeyboardHeight && layoutHeight < minHeight) {
                        context?.let { it.toast(getString(R.string.message_check_keyboard_height)) }
                        context?.save("check_keyboard_height", true)
                    }

                    // This local shadows the outer difference and holds the stored keyboard
                    // height, -1 when no context is available. The canvas layout takes the dummy
                    // canvas's measured height when that stored value is negative or differs from
                    // it.
                    val keyboardHeight = context?.getKeyboardHeight() ?: -1
                    if (keyboardHeight < 0 || keyboardHeight != view.fl_dummy_canvas.height) {
                        view.cl_canvas_layout?.apply { setHeight(view.fl_dummy_canvas.height) }
                    }

                    // Stored so the next onCreateView can size the canvas layout before the first
                    // layout pass.
                    context?.setCanvasHeight(view.fl_dummy_canvas.height)
                }
            })
        }
    }

    private fun clearUtilPanelMain() {
        view.fl_util_panel_main?.removeAllViews()
    }

    /**
     * On finger-up, this sends the current text to predict, marks the keyboard as requested and
     * shown, and closes whichever panel is open. Closing goes through updateUtilPanelHeight and
     * brings the keyboard up. Returning false leaves the touch for the EditText's own handling.
     */
    private fun onInputTouched(touchedView: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                viewModel.input().predict(view.et_input.text.toString())
                keyboardRequested = true
                isKeyboardShown = true
                if (isCharacterPanelShown) {
                    hideCharacterPanel()
                } else if (isExpressionPanelShown) {
                    hideExpressionPanel()
                }
            }
        }
        return false
    }

    private fun focusInputDelayed() {
        // Runs from the 100 ms post in onActivityCreated.
        showSoftKeyboard(view.et_input)
    }

    /**
     * Returns early when the input method manager is not active; context!! throws if the fragment
     * is detached.
     */
    private fun hideSoftKeyboard(view: View?) {
        val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (!imm.isActive) {
            return
        }
        view?.let { imm.hideSoftInputFromWindow(view.windowToken, 0) }
    }

    private fun showSoftKeyboard(target: View?) {
        // Focus is requested first, since the input method manager shows input for the focused
        // view.
        target?.requestFocus()
        val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        target?.let { imm.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT) }
    }

    /**
     * Emptying the container first keeps exactly one panel child in it.
     */
    private fun showCharacterPanel() {
        clearUtilPanelMain()
        addUtilPanelView(characterPanel)
        isCharacterPanelShown = true
        isExpressionPanelShown = false
    }

    private fun showExpressionPanel() {
        clearUtilPanelMain()
        addUtilPanelView(expressionPanel)
        isExpressionPanelShown = true
        isCharacterPanelShown = false
    }

    /**
     * When the keyboard is down, the panel takes the stored keyboard height right away. Otherwise
     * the keyboard is hidden, and the resize event that follows sees the panel flag set by the
     * caller. That event keeps and stores the height.
     */
    private fun addUtilPanelView(utilPanel: View) {
        view.fl_util_panel_main?.addView(utilPanel, MATCH_PARENT, MATCH_PARENT)
        if (!isKeyboardShown) {
            view.fl_util_panel?.apply { setHeight(context!!.getKeyboardHeight()) }
        } else {
            hideSoftKeyboard(view.et_input)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model comes from Koin. The "check_keyboard_height" reset allows the dashboard
        // warning once more for this view.
        viewModel = get<CreateCutViewModel>()
        context?.save("check_keyboard_height", false)

        view.btn_layer_0.setOnSingleClickListener { viewModel.input().clickConversation1Layer() }
        view.btn_layer_1.setOnSingleClickListener { viewModel.input().clickConversation2Layer() }
        view.btn_layer_2.setOnSingleClickListener { viewModel.input().clickExplanationLayer() }
        // The toggle buttons pass their own checked state, read after the click has flipped it.
        view.btn_change_character.setOnSingleClickListener { viewModel.input().toggleChangeCharacter(view.btn_change_character.isChecked) }
        view.btn_idea.setOnSingleClickListener { viewModel.input().toggleExpressionSuggestion(view.btn_idea.isChecked) }

        // Guide buttons first mark themselves as the one checked guide, then send the same input
        // as their plain counterparts. The toggle ones always pass true.
        view.btn_layer_0_guide.setOnSingleClickListener { setGuideChecked(it.id); viewModel.input().clickConversation1Layer() }
        view.btn_layer_1_guide.setOnSingleClickListener { setGuideChecked(it.id); viewModel.input().clickConversation2Layer() }
        view.btn_layer_2_guide.setOnSingleClickListener { setGuideChecked(it.id); viewModel.input().clickExplanationLayer() }
        view.btn_change_character_guide.setOnSingleClickListener { setGuideChecked(it.id); viewModel.input().toggleChangeCharacter(true) }
        view.btn_idea_guide.setOnSingleClickListener { setGuideChecked(it.id); viewModel.input().toggleExpressionSuggestion(true) }

        view.btn_upload_background.setOnSingleClickListener { viewModel.input().clickSetBackground() }
        view.btn_change_location.setOnSingleClickListener { viewModel.input().clickChangeLocation() }
        view.btn_change_style.setOnSingleClickListener { viewModel.input().clickChangeStyle() }
        view.btn_reset.setOnSingleClickListener { viewModel.input().clickResetLayer() }

        view.btn_upload_background_guide.setOnSingleClickListener { setGuideChecked(it.id); viewModel.input().clickSetBackground() }
        view.btn_change_location_guide.setOnSingleClickListener { setGuideChecked(it.id); viewModel.input().clickChangeLocation() }
        view.btn_change_style_guide.setOnSingleClickListener { setGuideChecked(it.id); viewModel.input().clickChangeStyle() }
        view.btn_reset_guide.setOnSingleClickListener { setGuideChecked(it.id); viewModel.input().clickResetLayer() }

        view.tv_input_count.setVisible(false)
        view.tv_input_count_guide.setVisible(false)
        view.et_input.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Every text change, including programmatic setText, triggers a new prediction.
            override fun afterTextChanged(s: Editable?) {
                viewModel.input().predict(s.toString())
            }
        })
        view.et_input.setOnTouchListener { v, event -> onInputTouched(v, event) }

        // A purchased character goes to slot 1 when btn_layer_1 is checked and to slot 0
        // otherwise. An unpurchased one opens the store detail with request code 1000.
        characterAdapter = CharacterAdapter({ item: Persona ->
            if (item.purchased) {
                val checkedId = view.group_btn_layer.checkedRadioButtonId
                val isRight = (checkedId == R.id.btn_layer_1)
                viewModel.input().selectCharacter(if (isRight) 1 else 0, item)
            } else {
                StoreItemDetailActivity.start(
                    this,
                    RequestBuilder().setType(0)
                        .setPersonaId(item.id)
                        .toString(),
                    1000)
            }
        })

        // 初始化列表
        val layoutManager = GridLayoutManager(context!!, 4)
        // page and totalItemsCount are not used; the view model is asked for the next list and
        // keeps its own paging.
        characterScrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                viewModel.input().requestNextCharacterList()
            }
        }

        (characterPanel.rv_character).layoutManager = layoutManager
        // The 4 passed to SpaceItemDecoration is the same 4-column span as the GridLayoutManager
        // above.
        characterPanel.rv_character.addItemDecoration(SpaceItemDecoration(4, resources.getDimensionPixelSize(R.dimen.character_grid_space), true, 0))
        characterPanel.rv_character.adapter = characterAdapter
        characterPanel.rv_character.addOnScrollListener(characterScrollListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        val rootView = inflater.inflate(R.layout.fragment_draw_cut_mode, container, false)
        Logger.d("init frame height: ${rootView.findViewById<FrameLayout>(R.id.fl_util_panel).height}")
        Logger.d("saved frame height: ${rootView.context.getCanvasHeight()}")
        // A positive stored canvas height is applied before the first layout. The util panel takes
        // the stored keyboard height, so the first frame matches earlier measurements.
        if (rootView.context.getCanvasHeight() > 0) {
            rootView.findViewById<ConstraintLayout>(R.id.cl_canvas_layout).apply {
                setHeight(rootView.context.getCanvasHeight())
            }
        }
        rootView.findViewById<FrameLayout>(R.id.fl_util_panel).apply {
            setHeight(rootView.context.getKeyboardHeight())
        }
        // Inflated with container for layout params only, not attached; the show methods add them
        // to fl_util_panel_main later.
        characterPanel = inflater.inflate(R.layout.layout_character_panel, container, false) as ViewGroup
        expressionPanel = inflater.inflate(R.layout.layout_grid_view, container, false) as GridLayout
        guideButtonList = arrayOf(
            rootView.btn_layer_0_guide,
            rootView.btn_layer_1_guide,
            rootView.btn_layer_2_guide,
            rootView.btn_change_character_guide,
            rootView.btn_idea_guide,
            rootView.btn_change_style_guide,
            rootView.btn_change_location_guide,
            rootView.btn_upload_background_guide,
            rootView.btn_reset_guide)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val container = ContentLayoutHelper.createFrom(activity!!, R.id.fl_main)
        // ADJUST_RESIZE makes the keyboard shrink the content. onKeyboardChanged relies on that
        // shrink through contentHeight - contentHeightBeforeResize.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // The isAdded check drops keyboard events that arrive after the fragment is detached.
        KeyboardEvents.listen(container) { if (isAdded) onKeyboardChanged(container, it) }
        // Assumed shown because the input is focused and the keyboard requested 100 ms later.
        isKeyboardShown = true
        view.et_input?.postDelayed({ focusInputDelayed() }, 100L)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code with RESULT_OK reopens the character panel, including the store's 1000.
        if (resultCode == Activity.RESULT_OK) {
            viewModel.input().toggleChangeCharacter(true)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_draw_cut, menu)
        // These views come from the action bar's custom view, not from the inflated menu, so any
        // of them may be null.
        cutNumberView = (supportActionBar?.customView?.findViewById<TextView>(R.id.menu_cut_page))
        supportActionBar?.customView?.findViewById<TextView>(R.id.menu_guide_title)?.setVisible(true)
        guideSwitch = supportActionBar?.customView?.findViewById<Switch>(R.id.menu_guide_button)
        guideSwitch?.setVisible(true)
        guideSwitch?.isChecked = false
        // Turning the switch on unchecks every guide checkbox; either way the new state goes to
        // toggleHelpMode.
        guideSwitch?.setOnSingleClickListener {
            val switch = it as Switch
            if (switch.isChecked) {
                uncheckGuideButtons()
            }
            viewModel.input().toggleHelpMode(switch.isChecked)
        }
        nextMenuItem = menu.findItem(R.id.menu_next)
        menu.findItem(android.R.id.home)
    }

    private fun uncheckGuideButtons() {
        guideButtonList.forEach { it.isChecked = false }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Home is handled the same as a back press, and Next asks the view model to save.
                onBackPressed()
            }
            R.id.menu_next -> {
                viewModel.input().save()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * With guide mode on, back clicks the switch, as a tap would, instead of dropping the cut.
     * With no switch, or with the switch off, the cut is dropped.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val switch = guideSwitch
        if (switch == null || !switch.isChecked) {
            viewModel.input().drop()
        } else {
            guideSwitch?.performClick()
        }
    }
}
