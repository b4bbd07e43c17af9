package nl.dionsegijn.konfetti;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;
import nl.dionsegijn.konfetti.models.Vector;

public final class ParticleSystem {
    // view that draws the particles
    private final KonfettiView a;
    private final Random b = new Random();

    // colors, shapes and sizes to pick from
    private int[] c;
    private Shape[] d;
    private Size[] e;
    // direction range in degrees
    private double f;
    private double g;
    // speed range
    private float h;
    private float i;
    // whether particles fade out
    private boolean j;
    // time to live in milliseconds
    private long k;
    // point the particles start from
    private float l;
    private float m;

    public ParticleSystem(KonfettiView view) {
        this.a = view;
    }

    public final ParticleSystem a(int[] colors) {
        this.c = colors;
        return this;
    }

    public final ParticleSystem a(double minDegrees, double maxDegrees) {
        this.f = minDegrees;
        this.g = maxDegrees;
        return this;
    }

    public final ParticleSystem b(float minSpeed, float maxSpeed) {
        this.h = minSpeed;
        this.i = maxSpeed;
        return this;
    }

    public final ParticleSystem a(boolean fadeOut) {
        this.j = fadeOut;
        return this;
    }

    public final ParticleSystem a(long timeToLive) {
        this.k = timeToLive;
        return this;
    }

    public final ParticleSystem a(Shape[] shapes) {
        this.d = shapes;
        return this;
    }

    public final ParticleSystem a(Size[] sizes) {
        this.e = sizes;
        return this;
    }

    public final ParticleSystem a(float x, float y) {
        this.l = x;
        this.m = y;
        return this;
    }

    // bursts amount particles from the point and hands them to the view
    public final void a(int amount) {
        List<Confetti> particles = new ArrayList<>();
        for (int n = 0; n < amount; n++) {
            double angle = Math.toRadians(this.f + (this.g - this.f) * this.b.nextDouble());
            float speed = this.h + (this.i - this.h) * this.b.nextFloat();
            Vector velocity = new Vector((float) Math.cos(angle) * speed, (float) Math.sin(angle) * speed);
            particles.add(new Confetti(new Vector(this.l, this.m), this.c[this.b.nextInt(this.c.length)],
                    this.e[this.b.nextInt(this.e.length)], this.d[this.b.nextInt(this.d.length)],
                    this.k, this.j, new Vector(0.0F, 0.0F), velocity));
        }
        this.a.a(particles);
    }
}
