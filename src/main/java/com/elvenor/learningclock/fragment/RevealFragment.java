/*
 * Base fragment that keeps a typed link to its host while attached and can play a circular reveal
 * of its root view. A subclass calls startReveal with its root; the animation waits for the first
 * layout, since before that the view has no size to centre or measure a radius from.
 */
package com.elvenor.learningclock.fragment;

import android.animation.Animator;
import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.elvenor.learningclock.MainActivity;
import com.elvenor.learningclock.view.DampedCosineInterpolator;

/**
 * A fragment whose root is revealed in a circle from its centre.
 */
public class RevealFragment extends Fragment {
    /**
     * The MainActivity this fragment is attached to, else null
     **/
    protected MainActivity mainActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other host leaves the field null, so callers must check it before use.
        mainActivity = (activity instanceof MainActivity) ? (MainActivity) activity : null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mainActivity = null;
    }

    /**
     * Reveal the root from its centre once it is laid out
     *
     * @param root The fragment's root view
     */
    protected void startReveal(View root) {
        root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removed first so the reveal runs once, not again on every later layout.
                v.removeOnLayoutChangeListener(this);
                // Half the diagonal reaches every corner from the centre: a 300 by 400 view gives
                // radius 250.
                float radius = (float) Math.hypot(v.getWidth(), v.getHeight()) / 2;
                Animator reveal = ViewAnimationUtils.createCircularReveal(v, v.getWidth() / 2, v.getHeight() / 2, 0, radius);
                reveal.setInterpolator(new DampedCosineInterpolator(1, 10));
                reveal.start();
            }
        });
    }
}
