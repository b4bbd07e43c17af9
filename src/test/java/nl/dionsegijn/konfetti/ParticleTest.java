/*
 * Robolectric test of Confetti's lifespan: fading starts only once the lifespan reaches 0, and
 * rendering below the canvas bottom ends the lifespan at once. The helper builds a still,
 * non-fading 7 dp particle at x 10, so a fade sets alpha straight to 0.
 */
package nl.dionsegijn.konfetti;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;
import nl.dionsegijn.konfetti.models.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParticleTest {
    private static Confetti particle(float y, long lifespan) {
        return new Confetti(new Vector(10, y), Color.RED, new Size(7, 6f), Shape.RECT, lifespan, false, new Vector(0, 0), new Vector(0, 0));
    }

    @Test
    public void fadesOnlyAfterLifespanAndFallingBelowEndsIt() {
        Confetti p = particle(10, 100);
        // A lifespan of 100 minus 50 per step reaches 0 after two updates; the third update fades
        // and, with fading off, kills the particle.
        p.update(0.05f);
        p.update(0.05f);
        assertFalse(p.isDead());
        p.update(0.05f);
        assertTrue(p.isDead());

        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        Confetti inside = particle(50, 10000);
        Confetti below = particle(150, 10000);
        // On the 100 px canvas, the first render at y 150 ends the lifespan and the second fades
        // it, while the particle at 50 never moves and stays alive.
        inside.render(canvas, 0.01f);
        below.render(canvas, 0.01f);
        inside.render(canvas, 0.01f);
        below.render(canvas, 0.01f);
        assertFalse(inside.isDead());
        assertTrue(below.isDead());
    }
}
