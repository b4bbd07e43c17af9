/*
 * One confetti particle. ParticleSystem builds it, KonfettiView calls applyForce and then render
 * for it each frame, and render runs update and then display. applyForce adds the force divided by
 * mass to acceleration, update adds acceleration to velocity and moves, rotates and flips the
 * particle, and display draws it as a rotated rectangle or oval. The view removes the particle
 * once isDead sees alpha at 0.
 */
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
    private final Paint paint;

    // location, color, size and shape
    private Vector location;
    /**
     * Given to the paint once in the constructor; display then replaces its alpha each frame.
     */
    private final int color;
    /**
     * Read once in the constructor for mass and pixel length.
     */
    private final Size size;
    /**
     * Only RECT and CIRCLE draw anything; any other value falls to the empty default case.
     */
    private final Shape shape;

    // acceleration and velocity
    private Vector acceleration;
    /**
     * Changed in place by update, so it must not be shared between particles.
     */
    private Vector velocity;

    // mass
    private final float mass;
    // rotation
    private float rotation;
    // rotation speed
    private float rotationSpeed;
    // flip width
    private float flipWidth;
    // length
    private float length;
    // remaining lifespan in milliseconds
    private long lifespan;
    // speed
    private float speed;
    // alpha
    private int alpha;

    // whether to fade out once the lifespan is over
    private final boolean fadeOut;

    public final float getLength() {
        return this.length;
    }

    public final void update(float dt) {
        // Velocity gains the acceleration each step. Position moves by velocity times speed times
        // dt, with speed fixed at 60, so dt is in seconds: dt 0.016 moves 0.96 velocity units and
        // takes 16 ms off the lifespan.
        this.velocity.add(this.acceleration);
        // Copied so that mult scales only the step and leaves velocity intact.
        Vector position = this.velocity.copy();
        position.mult(this.speed * dt);
        this.location.add(position);
        // Fading starts only after the lifespan has run out.
        if (this.lifespan <= 0) {
            this.updateAlpha(dt);
        } else {
            // The cast truncates. With lifespan 100 and dt 0.05 it goes 50, then 0, and the third
            // call fades instead.
            this.lifespan -= (long) (1000 * dt);
        }

        // Rotation turns in step with movement: rotationSpeed 1 at dt 0.016 adds 0.96 degrees.
        float tempRot = this.rotationSpeed * dt * this.speed;
        this.rotation = this.rotation + tempRot;
        // Reset to 0 rather than wrapped, so any overshoot past 360 is dropped.
        if (this.rotation >= 360) {
            this.rotation = 0.0F;
        }

        // The flip width shrinks with rotation and jumps back to the full length once below 0,
        // which gives the flipping look.
        this.flipWidth -= tempRot;
        if (this.flipWidth < 0) {
            this.flipWidth = this.length;
        }
    }

    public final void display(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        // Falling below the bottom ends the lifespan so the particle fades out. Particles past the
        // right, top or left edge are not drawn.
        if (this.location.getY() > canvas.getHeight()) {
            // This frame draws nothing, and the next update starts fading because lifespan is now
            // 0.
            this.lifespan = 0L;
        } else {
            if (!(this.location.getX() > canvas.getWidth())) {
                // Particles wholly left of or above the canvas are skipped but keep living, unlike
                // those below.
                if (!(this.location.getX() + this.getLength() < 0) && !(this.location.getY() + this.getLength() < 0)) {
                    // The left edge moves right while the right edge moves left as flipWidth
                    // shrinks. With length 10 the span is x to x+10 at flipWidth 10, zero wide at
                    // flipWidth 5, and x+8 to x+2 at flipWidth 2, which the swap below corrects.
                    float min = this.location.getX() + (this.length - this.flipWidth);
                    float max = this.location.getX() + this.flipWidth;
                    // Keeps min as the left edge, e.g. min 7 and max 3 become 10 and 7, then min
                    // ends as 3.
                    if (min > max) {
                        // swap without a temporary
                        min += max;
                        max = min - max;
                        min -= max;
                    }

                    // Set on every draw because fading lowers the alpha after the constructor's
                    // setColor.
                    this.paint.setAlpha(this.alpha);
                    // Only the width flips; the height is always the full length.
                    RectF rect = new RectF(min, this.location.getY(), max, this.location.getY() + this.getLength());
                    // save and restore keep this rotation from affecting the next particle drawn.
                    canvas.save();
                    canvas.rotate(this.rotation, rect.centerX(), rect.centerY());
                    switch (this.shape) {
                        case CIRCLE:
                            canvas.drawOval(rect, this.paint);
                            break;
                        case RECT:
                            canvas.drawRect(rect, this.paint);
                            break;
                        default:
                            break;
                    }

                    canvas.restore();
                }
            }
        }
    }

    public final void render(Canvas canvas, float dt) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        // Update comes first, so the drawn position includes this frame's move, and display may
        // end the lifespan for the next update.
        this.update(dt);
        this.display(canvas);
    }

    public final void applyForce(Vector force) {
        Intrinsics.checkParameterIsNotNull(force, "force");
        // div works in place, so without the copy each particle would shrink the caller's vector.
        Vector copy = force.copy();
        // A mass of 6 turns a force of 0.01 into about 0.00167 of added acceleration per call.
        copy.div(this.mass);
        this.acceleration.add(copy);
    }

    public final void updateAlpha(float dt) {
        if (this.fadeOut) {
            float factor = 5 * dt;
            // Alpha drops by 5 times dt times speed per step, about 4 at dt 0.016. If that would
            // go negative, or fading is off, alpha goes straight to 0.
            if (!(this.alpha - factor * this.speed < 0)) {
                // The cast drops the fraction: 5 × 0.016 × 60 = 4.8 takes off 4.
                this.alpha = this.alpha - (int) (factor * this.speed);
                return;
            }
        }

        this.alpha = 0;
    }

    public final boolean isDead() {
        // A particle counts as finished once fully transparent.
        return this.alpha <= 0;
    }

    /**
     * The vectors are kept as given and changed in place, so each particle needs its own
     * instances, which ParticleSystem supplies.
     */
    public Confetti(Vector location, int color, Size size, Shape shape, long lifespan, boolean fadeOut, Vector acceleration, Vector velocity) {
        this.location = location;
        this.color = color;
        this.size = size;
        this.shape = shape;
        this.lifespan = lifespan;
        this.fadeOut = fadeOut;
        this.acceleration = acceleration;
        this.velocity = velocity;
        this.mass = this.size.getMass();
        // Fixed here from the density at construction.
        this.length = this.size.getSizeInPx();
        this.paint = new Paint();
        this.flipWidth = this.length;
        this.speed = 60.0F;
        this.alpha = 255;
        float speedFactor = 0.29F * Resources.getSystem().getDisplayMetrics().density;
        // Rotation speed is random between 1 and 4 times a density-scaled factor. At density 2
        // that range is 0.58 to 2.32.
        this.rotationSpeed = speedFactor + 3 * speedFactor * new Random().nextFloat();
        this.paint.setColor(this.color);
    }
}
