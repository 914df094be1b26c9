/*
 * Drives the post-composition screen. Create mode, post type and original post come from the host
 * activity's intent, and the post id comes from this fragment's arguments. Title and tag edits,
 * temp-save, share and back actions go to the view model's input. Its outputs drive navigation,
 * the share button, the loading message and the initial title and tags. Tag typing is shaped by
 * filterTagInput and HashTagFormatter.
 */
package kr.fenmenix.app.ui.createpost

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.orhanobut.logger.Logger
import kotlin.math.max
import kr.fenmenix.app.di.R
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.model.PostType
import kr.fenmenix.app.di.isKorean
import kr.fenmenix.app.di.removeHashTag
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.core.ui.BaseViewModelFragment
import kr.fenmenix.app.ui.post.PostDetailActivity
import kr.fenmenix.app.recycler.setOnSingleClickListener
import mabbas007.tagsedittext.TagsEditText
import org.koin.android.ext.android.get

internal class CreatePostFragment : BaseViewModelFragment<CreatePostViewModel2>() {

  /**
   * Read from the host activity's intent on every access, not cached; a missing or mistyped extra
   * yields New.
   */
  private val createMode
    get() = activity?.intent?.getSerializableExtra("create_mode")
      as? CreatePostActivity.CreateMode ?: CreatePostActivity.CreateMode.New

  private val originalPost
    get() = activity?.intent?.getParcelableExtra<Post>("original_post")
      ?: Post.empty()

  private val type
    get() = activity?.intent?.getSerializableExtra("post_type") as? PostType ?: PostType.NORMAL

  /**
   * Set by newInstance; -1 when the arguments or the key are missing.
   */
  private val postId
    get() = arguments?.getInt("post_id", -1) ?: -1

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    activity?.window?.let {
      it.setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
      )
    }
  }

  override fun onBackPressed() {
    super.onBackPressed()
    viewModel.input().back()
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    menu.clear()
    inflater.inflate(R.menu.menu_publish, menu)
    supportActionBar?.customView
      ?.findViewById<TextView>(R.id.menu_cut_page)?.setText(R.string.title_activity_create_post)

    supportActionBar?.customView?.findViewById<TextView>(R.id.menu_guide_title)?.setVisible(false)
    supportActionBar?.customView?.findViewById<Switch>(R.id.menu_guide_button)?.setVisible(false)
    if (createMode == CreatePostActivity.CreateMode.EditUploaded) {
      menu.findItem(R.id.menu_temp_save).isVisible = false
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
    // fragment.
    setHasOptionsMenu(true)
    return inflater.inflate(R.layout.fragment_publish_post, container, false)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Dropping focus fires onTagsFocusChanged, which appends a space so the tag still being typed
    // is closed and sent to the view model before the action runs.
    view!!.findViewById<TagsEditText>(R.id.et_tags).clearFocus()
    return when (item.itemId) {
      R.id.menu_temp_save -> {
        viewModel.input().tempSave(createMode)
        true
      }
      android.R.id.home -> {
        Logger.d("drop the beat.")
        viewModel.input().back()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewModel = get()

    if (type != PostType.NORMAL) {
      this.view!!.findViewById<TagsEditText>(R.id.et_tags).isEnabled = false
      this.view!!.findViewById<EditText>(R.id.et_title).isEnabled = false
    }

    this.view!!.findViewById<Button>(R.id.btn_upload_post).setOnSingleClickListener {
      this.view!!.findViewById<TagsEditText>(R.id.et_tags).clearFocus()
      viewModel.input().share(createMode)
    }

    this.view!!.findViewById<TagsEditText>(R.id.et_tags).addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

      override fun afterTextChanged(s: Editable?) {
        // Sends the whole space-separated tag text, trimmed at both ends.
        viewModel.input().tags(s.toString().trim())
      }
    })

    this.view!!.findViewById<TagsEditText>(R.id.et_tags).setTagsListener(HashTagFormatter())

    this.view!!.findViewById<TagsEditText>(R.id.et_tags).setOnFocusChangeListener { v, hasFocus ->
      onTagsFocusChanged(v, hasFocus)
    }

    // Assigning the array replaces any filters the widget already had with filterTagInput alone.
    this.view!!.findViewById<TagsEditText>(R.id.et_tags).filters = arrayOf(
      InputFilter { source, start, end, dest, dstart, dend ->
        filterTagInput(source, start, end, dest, dstart, dend)
      }
    )

    this.view!!.findViewById<EditText>(R.id.et_title).addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

      override fun afterTextChanged(s: Editable?) {
        viewModel.input().title(s.toString())
      }
    })
  }

  override fun onInitialize() {
    super.onInitialize()
  }

  override fun observeOutput() {
    super.observeOutput()

    with(viewModel.output()) {
      subscribeTo(goBackPage()) { fragmentManager?.popBackStack() }
      subscribeTo(finish()) { activity?.finish() }
      // Finishes the create screen before opening the detail page; without a context only the
      // finish happens.
      subscribeTo(goPostDetailPage()) {
        activity?.finish()
        PostDetailActivity.start(context ?: return@subscribeTo, it)
      }
      subscribeTo(enableShareButton()) { view!!.findViewById<Button>(R.id.btn_upload_post).isEnabled = it }
      subscribeTo(displayTitle()) { view!!.findViewById<EditText>(R.id.et_title).setText(it) }
      subscribeTo(displayTags()) {
        Logger.d("display tags: $it")
        if (it.isNotEmpty()) {
          // Skipped when empty, since splitting an empty string would yield one empty tag.
          view!!.findViewById<TagsEditText>(R.id.et_tags).setTags(*it.split(" ").toTypedArray())
        }
      }
      subscribeTo(enableAllInputs()) { }
      subscribeTo(showLoadingViewWithMessage()) { setLoadingMessage(it) }
    }

    viewModel.input().bindPost(postId, originalPost)
  }

  private fun onTagsFocusChanged(v: View, hasFocus: Boolean) {
    if (!hasFocus) {
      view!!.findViewById<TagsEditText>(R.id.et_tags).append(" ")
    }
  }

  // Caps the number of tags and closes a tag with a space once it grows long enough.
  @Suppress("ComplexMethod")
  private fun filterTagInput(
    source: CharSequence,
    start: Int,
    end: Int,
    dest: Spanned,
    dstart: Int,
    dend: Int
  ): CharSequence? {
    // Counts tags in the text before this edit. Leading spaces are ignored, and a trailing space
    // leaves an empty last piece, e.g. '#a #b ' gives ['#a','#b',''] with lastIndex 2.
    val tags = dest.trimStart().toString().split(" ")

    // Null keeps the typed text, empty text discards it, and any other value replaces it. A
    // lastIndex above 5 keeps this empty value and blocks typing.
    var result: CharSequence? = ""

    when (tags.lastIndex) {
      0, 1, 2, 3, 4 -> {
        result = null
        // The tag being typed, after removeHashTag; when blank, such as right after a space, the
        // input passes unchanged.
        val lastTag = tags.lastOrNull().orEmpty().removeHashTag()
        val isTagSizeZero = source.isBlank() || lastTag.isBlank()
        Logger.d("post tag lastTag: $lastTag")

        if (!isTagSizeZero) {
          val lastSourceChar = source.subSequence(source.lastIndex, source.length)
          val lastTagChar = lastTag.subSequence(lastTag.lastIndex, lastTag.length)
          // When isKorean holds for the last typed character, the net number of added characters
          // decides the outcome.
          if (lastSourceChar.isKorean()) {
            // dend - dstart characters are replaced and end characters are offered, e.g. replacing
            // one character with source '가나' (end 2) gives diffCount 1.
            val deletedCount = dend - dstart
            val newInputCount = end

            val diffCount = newInputCount - deletedCount

            if (diffCount > 0) {
              // Keeps source up to the newly added characters: with length 2 and diffCount 1 that
              // is the first character, then a space, once the tag has 10 or more characters.
              val start = max(0, source.length - diffCount)
              if (lastTag.length >= 10) {
                result = source.subSequence(0, start).toString() + " "
              }
            }
          } else {
            // Other input: once the tag has 9 characters, the typed text is kept and a space is
            // appended, so the tag closes at 10.
            if (lastTag.length >= 9) {
              result = "$source "
            }
          }
        }
      }
      // With six pieces already, only blank input such as a space or a deletion passes; anything
      // else is discarded.
      5 -> {
        if (source.isBlank()) {
          result = null
        }
      }
    }

    return result
  }

  companion object {

    fun newInstance(postId: Int): Fragment {
      val fragment = CreatePostFragment()
      fragment.arguments = bundleOf("post_id" to postId)
      return fragment
    }
  }
}
