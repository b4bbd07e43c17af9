/*
 * Plain JUnit checks of two pure rules: randomInRange reaches both ends of its range, and the
 * damped cosine interpolator used for reveals starts at 0 and ends above 1.
 */
package com.elvenor.learningclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvenor.learningclock.view.DampedCosineInterpolator;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class RulesTest {
    @Test
    public void randomInRangeIncludesBothBounds() {
        Set<Integer> seen = new HashSet<>();
        // With 2000 draws over 12 values a missing value is practically impossible, so reaching 12
        // distinct values shows that both 0 and 11 occur.
        for (int i = 0; i < 2000; i++) {
            // Arguments are max first, then min.
            int n = RandomUtil.randomInRange(11, 0);
            assertTrue(n >= 0 && n <= 11);
            seen.add(n);
        }
        assertEquals(12, seen.size());
    }

    @Test
    public void dampedCosineStartsAtZeroAndOvershootsOne() {
        DampedCosineInterpolator interpolator = new DampedCosineInterpolator(1, 10);
        assertEquals(0f, interpolator.getInterpolation(0f), 1e-6f);
        assertEquals(1.3087f, interpolator.getInterpolation(1f), 1e-3f);
    }
}
