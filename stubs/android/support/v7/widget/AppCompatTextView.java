/*
 * Plain TextView in this stub, without appcompat's background tinting.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the support library's compat text view: appcompat-v7 comes only as an AAR, whose
 * classes need its own resources and R, so here it is a plain TextView.
 */
public class AppCompatTextView extends TextView {
    public AppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
