package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the support library's compat text view, which no registry here serves under this
 * name: a plain TextView.
 */
public class z extends TextView {
    public z(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
