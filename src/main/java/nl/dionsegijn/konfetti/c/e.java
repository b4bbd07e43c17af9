package nl.dionsegijn.konfetti.c;

import android.content.res.Resources;

public final class e {
    // size in pixels by the display density
    public static final float a(d size) {
        return (float) size.a() * Resources.getSystem().getDisplayMetrics().density;
    }
}
