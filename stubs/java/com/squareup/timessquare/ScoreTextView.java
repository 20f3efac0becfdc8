/*
 * Stand-in for ScoreTextView of the modified android-times-square the app was built with, which
 * cannot be had here (the served times-square 1.6.5 has no such class). The day number's text
 * view in the app's custom day cell: a plain TextView.
 */
package com.squareup.timessquare;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScoreTextView extends TextView {

    public ScoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
