// Stands in for TagsEditText (com.github.mabbas007:TagsEditText, not served; the app's copy adds customText): an EditText whose words become tags.
package mabbas007.tagsedittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A space or line break ends a tag: the words are then passed through the listener's customText
 * and shown as tags, each followed by one space.
 */
public class TagsEditText extends EditText {
  private TagsEditListener listener;
  private boolean formatting;

  public TagsEditText(Context context) {
    this(context, null);
  }

  public TagsEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable text) {
        String typed = text.toString();
        if (!formatting && (typed.endsWith(" ") || typed.endsWith("\n"))) show(typed.split("\\s+"));
      }
    });
  }

  public void setTagsListener(TagsEditListener listener) {
    this.listener = listener;
  }

  public void setTags(String... tags) {
    show(tags);
  }

  /** Rewrites the text in place, past the input filters, which limit typing only. */
  private void show(String[] words) {
    StringBuilder tags = new StringBuilder();
    for (String word : words) {
      String tag = listener == null ? word.trim() : listener.customText(word.trim());
      if (!tag.isEmpty()) tags.append(tag).append(' ');
    }
    Editable text = getText();
    if (tags.toString().equals(text.toString())) return;
    InputFilter[] filters = getFilters();
    formatting = true;
    setFilters(new InputFilter[0]);
    text.replace(0, text.length(), tags);
    setFilters(filters);
    formatting = false;
    setSelection(text.length());
  }

  public interface TagsEditListener {
    /** The tag shown for a word just ended. */
    String customText(String text);
  }

  public static class TagsEditListenerAdapter implements TagsEditListener {
    @Override
    public String customText(String text) {
      return text;
    }
  }
}
