/*
 * All calls on one instance share a single SpannableStringBuilder. Each append records where the
 * newest piece starts, and setForegroundColor spans from that start to the current end, so it must
 * follow the append it styles.
 */
package com.torveria.gameplatform.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Builds styled text for a TextView: append pieces, style the last one, then create() sets it.
 */
public class SpanUtils {
    private final TextView mTextView;
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    /**
     * Holds 0 before any append, so a colour set first covers an empty range.
     */
    private int mLastStart;

    private SpanUtils(TextView textView) {
        mTextView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        mLastStart = mBuilder.length();
        mBuilder.append(text);
        return this;
    }

    /**
     * Colours the piece appended last.
     */
    public SpanUtils setForegroundColor(int color) {
        // EXCLUSIVE_EXCLUSIVE keeps later text from inheriting the colour: after append("Hi ")
        // then append("Bob"), the span covers offsets 3 to 6 only.
        mBuilder.setSpan(new ForegroundColorSpan(color), mLastStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        // The view may be null, and create then just returns the builder.
        if (mTextView != null) {
            mTextView.setText(mBuilder);
        }
        return mBuilder;
    }
}
