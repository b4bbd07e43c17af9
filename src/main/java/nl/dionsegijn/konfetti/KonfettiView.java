/*
 * Custom view that animates confetti. ParticleSystem adds particles through addParticles. Each
 * onDraw then applies gravity and moves and draws every particle by the time since the last frame,
 * drops the finished ones and asks for another frame while any remain, so drawing stops on its own
 * once the list is empty.
 */
package nl.dionsegijn.konfetti;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nl.dionsegijn.konfetti.models.Vector;

public class KonfettiView extends View {
    // particles still shown
    private final List<Confetti> particles = new ArrayList<>();
    // time of the last frame in milliseconds, or -1 while nothing is shown
    private long lastFrameTime = -1;
    // small downward force given to every particle each frame; each particle copies it, so one
    // serves all
    private final Vector gravity = new Vector(0.0F, 0.01F);

    public KonfettiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // a new confetti system for this view
    public final ParticleSystem build() {
        return new ParticleSystem(this);
    }

    final void addParticles(List<Confetti> particles) {
        this.particles.addAll(particles);
        // Starts the draw loop; onDraw keeps it going while particles are left.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        // The first frame after an idle spell uses dt 0, so particles show at their start point
        // instead of jumping by the idle gap; frames 16 ms apart give dt 0.016.
        float dt = (this.lastFrameTime < 0) ? 0.0F : (now - this.lastFrameTime) / 1000.0F;
        this.lastFrameTime = now;
        Iterator<Confetti> it = this.particles.iterator();
        while (it.hasNext()) {
            Confetti particle = it.next();
            particle.applyForce(this.gravity);
            particle.render(canvas, dt);
            if (particle.isDead()) {
                // Removing through the iterator avoids a ConcurrentModificationException while
                // walking the list.
                it.remove();
            }
        }
        if (this.particles.isEmpty()) {
            // Returning to -1 gives the next burst a first frame with dt 0.
            this.lastFrameTime = -1;
        } else {
            invalidate();
        }
    }
}
