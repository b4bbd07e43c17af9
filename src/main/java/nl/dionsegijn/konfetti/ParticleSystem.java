/*
 * Builder for one confetti burst. Its setters store colours, shapes, sizes, ranges for direction
 * and speed, lifespan, fading and origin, each returning this for chaining, and burst turns them
 * into particles handed to the KonfettiView. addColors, addShapes and addSizes must get non-empty
 * arrays before burst: an empty array makes nextInt throw and a missing one gives a
 * NullPointerException. Unset ranges stay 0, so without setSpeed every particle starts with zero
 * velocity.
 */
package nl.dionsegijn.konfetti;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;
import nl.dionsegijn.konfetti.models.Vector;

public final class ParticleSystem {
    // view that draws the particles
    private final KonfettiView view;
    private final Random random = new Random();

    // colors, shapes and sizes to pick from
    private int[] colors;
    private Shape[] shapes;
    private Size[] sizes;
    // direction range in degrees
    private double minDegrees;
    private double maxDegrees;
    // speed range
    private float minSpeed;
    private float maxSpeed;
    // whether particles fade out
    private boolean fadeOut;
    // time to live in milliseconds
    private long timeToLive;
    // point the particles start from
    private float x;
    private float y;

    public ParticleSystem(KonfettiView view) {
        this.view = view;
    }

    public final ParticleSystem addColors(int[] colors) {
        // The array is stored as is, so later changes by the caller show in later bursts.
        this.colors = colors;
        return this;
    }

    /**
     * The y axis grows downward on the canvas, so 90 degrees points down and 270 up.
     */
    public final ParticleSystem setDirection(double minDegrees, double maxDegrees) {
        this.minDegrees = minDegrees;
        this.maxDegrees = maxDegrees;
        return this;
    }

    public final ParticleSystem setSpeed(float minSpeed, float maxSpeed) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        return this;
    }

    public final ParticleSystem setFadeOutEnabled(boolean fadeOut) {
        this.fadeOut = fadeOut;
        return this;
    }

    public final ParticleSystem setTimeToLive(long timeToLive) {
        this.timeToLive = timeToLive;
        return this;
    }

    public final ParticleSystem addShapes(Shape[] shapes) {
        this.shapes = shapes;
        return this;
    }

    public final ParticleSystem addSizes(Size[] sizes) {
        this.sizes = sizes;
        return this;
    }

    public final ParticleSystem setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    // bursts amount particles from the point and hands them to the view
    public final void burst(int amount) {
        List<Confetti> particles = new ArrayList<>();
        for (int n = 0; n < amount; n++) {
            // Uniform from min up to but not including max: min 0, max 180 and a draw of 0.5 give
            // 90 degrees.
            double angle = Math.toRadians(this.minDegrees
                    + (this.maxDegrees - this.minDegrees) * this.random.nextDouble());
            // min 1, max 5 and a draw of 0.25 give speed 2.
            float speed = this.minSpeed + (this.maxSpeed - this.minSpeed) * this.random.nextFloat();
            // Polar to x and y: 90 degrees at speed 2 gives about (0, 2), straight down.
            Vector velocity = new Vector((float) Math.cos(angle) * speed,
                    (float) Math.sin(angle) * speed);
            // New location and acceleration vectors for each particle, because Confetti changes
            // them in place.
            particles.add(new Confetti(new Vector(this.x, this.y),
                    this.colors[this.random.nextInt(this.colors.length)],
                    this.sizes[this.random.nextInt(this.sizes.length)],
                    this.shapes[this.random.nextInt(this.shapes.length)],
                    this.timeToLive, this.fadeOut, new Vector(0.0F, 0.0F), velocity));
        }
        // All particles go over in one call, so the view invalidates once per burst.
        this.view.addParticles(particles);
    }
}
