// Stands in for the Kakao SDK's picker views (com.kakao.sdk:v2-friend, not served): plain Android views.
package com.kakao.sdk.friend.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

/** The message shown in place of an empty list. */
class EmptyView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)

/** A profile image (shown unclipped). */
class SquircleImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)

class SideIndexView(context: Context, attrs: AttributeSet?) : View(context, attrs)

class NestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
