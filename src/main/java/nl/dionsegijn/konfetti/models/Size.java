/*
 * Particle size in dp together with its mass; Confetti reads both once, dividing forces by the
 * mass and drawing at the pixel size.
 */
package nl.dionsegijn.konfetti.models;

import android.content.res.Resources;

public final class Size {
    private final int sizeInDp;
    private final float mass;

    public final float getMass() {
        return this.mass;
    }

    // size in pixels by the display density
    public final float getSizeInPx() {
        // 7 dp at density 2 gives 14 px.
        return this.sizeInDp * Resources.getSystem().getDisplayMetrics().density;
    }

    public Size(int sizeInDp, float mass) {
        this.sizeInDp = sizeInDp;
        this.mass = mass;
    }
}
