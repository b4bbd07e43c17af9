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
    private final List<Confetti> a = new ArrayList<>();
    // time of the last frame in milliseconds, or -1 while nothing is shown
    private long b = -1;
    // small downward force given to every particle each frame; Confetti copies it, so one serves all
    private final Vector c = new Vector(0.0F, 0.01F);

    public KonfettiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // a new confetti system for this view
    public final ParticleSystem a() {
        return new ParticleSystem(this);
    }

    final void a(List<Confetti> particles) {
        this.a.addAll(particles);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        float dt = (this.b < 0) ? 0.0F : (now - this.b) / 1000.0F;
        this.b = now;
        Iterator<Confetti> it = this.a.iterator();
        while (it.hasNext()) {
            Confetti particle = it.next();
            particle.a(this.c);
            particle.a(canvas, dt);
            if (particle.b()) {
                it.remove();
            }
        }
        if (this.a.isEmpty()) {
            this.b = -1;
        } else {
            invalidate();
        }
    }
}
