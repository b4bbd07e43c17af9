/*
 * Eases as 1 - e^(-t/damping)·cos(frequency·t), so the output starts at 0 and swings around 1 with
 * shrinking overshoot.
 */
package com.elvenor.learningclock.view;

import android.view.animation.Interpolator;

public class DampedCosineInterpolator implements Interpolator {
    double damping = 1;
    double frequency = 10;

    public DampedCosineInterpolator(double damping, double frequency) {
        this.damping = damping;
        this.frequency = frequency;
    }

    public float getInterpolation(float input) {
        // With damping 1 and frequency 10 at t = 1, the output is about 1.31.
        double out = -1*Math.pow(Math.E,(-input/this.damping))*Math.cos(this.frequency * input)+1;
        return (float) out;
    }
}
