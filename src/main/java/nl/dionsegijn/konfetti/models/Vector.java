/*
 * Mutable 2D float vector: add, mult and div change it in place, and copy gives an independent
 * vector for callers that must keep the original. Dividing by 0 gives infinity or NaN by float
 * rules.
 */
package nl.dionsegijn.konfetti.models;

public final class Vector {
    private float x;
    private float y;

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    public final void add(Vector v) {
        this.x += v.x;
        this.y += v.y;
    }

    public final void mult(float n) {
        this.x *= n;
        this.y *= n;
    }

    public final void div(float n) {
        this.x /= n;
        this.y /= n;
    }

    public final Vector copy() {
        return new Vector(this.x, this.y);
    }

    public Vector(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
