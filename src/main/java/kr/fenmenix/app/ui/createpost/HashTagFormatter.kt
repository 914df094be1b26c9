/*
 * Formats tag text: blank text loses leading spaces, a lone '#' becomes empty, and anything else
 * is start-trimmed and passed through addHashTag.
 */
package kr.fenmenix.app.ui.createpost

import kr.fenmenix.app.di.addHashTag
import mabbas007.tagsedittext.TagsEditText

class HashTagFormatter : TagsEditText.TagsEditListenerAdapter() {

  override fun customText(text: String): String {
    return if (text.isBlank()) {
      text.trimStart().toString()
    } else if (text.trim().toString() == "#") {
      ""
    } else {
      text.trimStart().toString().addHashTag()
    }
  }
}
