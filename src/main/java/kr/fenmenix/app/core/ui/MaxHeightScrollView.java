/*
 * ScrollView whose height is capped by a maximum read from XML, so it wraps short content and
 * scrolls once content is taller than the cap. The cap is read only when attributes are given and
 * the view is not in the layout editor; otherwise it stays 0 and measuring is unchanged.
 */
package kr.fenmenix.app.core.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

import kr.fenmenix.app.di.R;

public class MaxHeightScrollView extends ScrollView {
    /**
     * Cap in pixels; 0 disables it.
     */
    private int mMaxHeight;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The editor preview skips attribute reading, so the view is uncapped there.
        if (!isInEditMode()) {
            applyAttributes(context, attrs);
        }
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            applyAttributes(context, attrs);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        if (!isInEditMode()) {
            applyAttributes(context, attrs);
        }
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);

            // Index 0 is the first attribute of the styleable; a layout that gives attributes but
            // omits this one gets 200 px.
            mMaxHeight = a.getDimensionPixelSize(0, 200);

            // recycle returns the TypedArray to its pool, so it must not be read afterwards.
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is kept and capped at mMaxHeight, so the view never grows
        // past mMaxHeight; a zero mMaxHeight means no cap. Smaller content still wraps.
        if (mMaxHeight > 0) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            // Example with a cap of 300: AT_MOST 800 becomes AT_MOST 300, EXACTLY 200 stays
            // EXACTLY 200, and UNSPECIFIED becomes AT_MOST 300.
            int size = mode == MeasureSpec.UNSPECIFIED
                    ? mMaxHeight : Math.min(MeasureSpec.getSize(heightMeasureSpec), mMaxHeight);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(size,
                    mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
