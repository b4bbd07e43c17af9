/*
 * A text view drawn in the digital.ttf asset font that keeps the android:textStyle given in XML,
 * and whose setText(String) renders HTML with newlines kept as line breaks.
 */
package com.elvenor.learningclock.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.util.AttributeSet;

public class DigitalFontTextView extends AppCompatTextView {
    private static String fontName = "digital.ttf";

    public DigitalFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context, attrs);
    }

    private void applyFont(Context context, AttributeSet attrs) {
        String NAMESPACE = "http://schemas.android.com/apk/res/android";
        int style = attrs.getAttributeIntValue(NAMESPACE, "textStyle", 0); // 0: normal, 1: bold, 2: italic, 3: bold-italic

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontName);
        setTypeface(typeface, style);
    }

    /**
     * Html.fromHtml returns a Spanned, so the inner call goes to TextView's setText(CharSequence)
     * rather than back here, and null becomes empty text.
     */
    public void setText(String text) {
        if (text == null) {
            text = "";
        }
        setText(Html.fromHtml(text.replace("\n", "<br>")));
    }
}
