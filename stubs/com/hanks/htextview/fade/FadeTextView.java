// Stand-in for HTextView's FadeTextView: a TextView whose animateText sets the text at once and fades
// it in.
package com.hanks.htextview.fade;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FadeTextView extends AppCompatTextView {
    public FadeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateText(CharSequence text) {
        setText(text);
        setAlpha(0f);
        animate().alpha(1f).setDuration(300);
    }
}
