package nl.dionsegijn.konfetti;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;
import nl.dionsegijn.konfetti.models.Vector;

public final class Confetti {
    // paint used to draw the particle
    private final Paint c;

    // location, color, size and shape
    private Vector i;
    private final int j;
    private final Size k;
    private final Shape l;

    // acceleration and velocity
    private Vector o;
    private Vector p;

    // mass
    private final float a_5;
    // rotation
    private float e_3;
    // rotation speed
    private float d;
    // flip width
    private float f_3;
    // length
    private float b_3;
    // remaining lifespan in milliseconds
    private long m;
    // speed
    private float g;
    // alpha
    private int h;

    // whether to fade out once the lifespan is over
    private final boolean n;

    public final float a() {
        return this.b_3;
    }

    public final void a(float dt) {
        // Velocity gains the acceleration each step. Position moves by velocity times g times dt,
        // with g fixed at 60, so dt is in seconds: dt 0.016 moves 0.96 velocity units and takes 16
        // ms off the lifespan.
        this.p.add(this.o);
        Vector position = this.p.copy();
        position.mult(this.g * dt);
        this.i.add(position);
        // Fading starts only after the lifespan has run out.
        if (this.m <= 0) {
            this.b(dt);
        } else {
            this.m -= (long) (1000 * dt);
        }

        float tempRot = this.d * dt * this.g;
        this.e_3 = this.e_3 + tempRot;
        // Reset to 0 rather than wrapped, so any overshoot past 360 is dropped.
        if (this.e_3 >= 360) {
            this.e_3 = 0.0F;
        }

        // The flip width shrinks with rotation and jumps back to the full length once below 0,
        // which gives the flipping look.
        this.f_3 -= tempRot;
        if (this.f_3 < 0) {
            this.f_3 = this.b_3;
        }
    }

    public final void a(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        // Falling below the bottom ends the lifespan so the particle fades out. Particles past the
        // right, top or left edge are not drawn.
        if (this.i.getY() > (float) canvas.getHeight()) {
            this.m = 0L;
        } else {
            if (!(this.i.getX() > (float) canvas.getWidth())) {
                if (!(this.i.getX() + this.a() < (float) 0) && !(this.i.getY() + this.a() < (float) 0)) {
                    float min = this.i.getX() + (this.b_3 - this.f_3);
                    float max = this.i.getX() + this.f_3;
                    // Keeps min as the left edge, e.g. min 7 and max 3 become 10 and 7, then min
                    // ends as 3.
                    if (min > max) {
                        // swap without a temporary
                        min += max;
                        max = min - max;
                        min -= max;
                    }

                    this.c.setAlpha(this.h);
                    RectF rect = new RectF(min, this.i.getY(), max, this.i.getY() + this.a());
                    // save and restore keep this rotation from affecting the next particle drawn.
                    canvas.save();
                    canvas.rotate(this.e_3, rect.centerX(), rect.centerY());
                    Shape shape = this.l;
                    switch (shape) {
                        case CIRCLE:
                            canvas.drawOval(rect, this.c);
                            break;
                        case RECT:
                            canvas.drawRect(rect, this.c);
                            break;
                        default:
                            break;
                    }

                    canvas.restore();
                }
            }
        }
    }

    public final void a(Canvas canvas, float dt) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        this.a(dt);
        this.a(canvas);
    }

    public final void a(Vector force) {
        Intrinsics.checkParameterIsNotNull(force, "force");
        Vector copy = force.copy();
        copy.div(this.a_5);
        this.o.add(copy);
    }

    public final void b(float dt) {
        if (this.n) {
            float factor = 5 * dt;
            // Alpha drops by 5 times dt times g per step, about 4 at dt 0.016. If that would go
            // negative, or fading is off, alpha goes straight to 0.
            if (!(this.h - factor * this.g < (float) 0)) {
                this.h = this.h - (int) (factor * this.g);
                return;
            }
        }

        this.h = 0;
    }

    public final boolean b() {
        // A particle counts as finished once fully transparent.
        return (float) this.h <= 0.0F;
    }

    public Confetti(Vector location, int color, Size size, Shape shape, long lifespan, boolean fadeOut, Vector acceleration, Vector velocity) {
        this.i = location;
        this.j = color;
        this.k = size;
        this.l = shape;
        this.m = lifespan;
        this.n = fadeOut;
        this.o = acceleration;
        this.p = velocity;
        this.a_5 = this.k.getMass();
        this.b_3 = this.k.getSizeInPx();
        this.c = new Paint();
        this.d = 1.0F;
        this.f_3 = this.b_3;
        this.g = 60.0F;
        this.h = 255;
        float speedFactor = (float) 0.29 * Resources.getSystem().getDisplayMetrics().density;
        // Rotation speed is random between 1 and 4 times a density-scaled factor. At density 2
        // that range is 0.58 to 2.32.
        this.d = speedFactor + (float) 3 * speedFactor * (new Random()).nextFloat();
        this.c.setColor(this.j);
    }
}
