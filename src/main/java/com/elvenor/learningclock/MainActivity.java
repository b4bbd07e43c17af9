/*
 * Hosts the tell-time fragment as the whole screen content and keeps a running count of correct
 * answers, which it shows in the title each time the fragment reports one.
 */
package com.elvenor.learningclock;

import android.app.Activity;
import android.os.Bundle;

import com.elvenor.learningclock.fragment.TellTimeFragment;

/**
 * The start: shows the tell-time screen and counts the correct answers in the title bar.
 */
public class MainActivity extends Activity {
    /**
     * Correct answers so far
     **/
    private int correctAnswers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start, because after recreation the fragment manager restores the
        // fragment by itself and replacing again would build a second one.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new TellTimeFragment())
                    .commit();
        }
    }

    /**
     * Called by the tell-time screen when both texts match the clock
     */
    public void onCorrectAnswer() {
        correctAnswers++;
        // With one answer so far this sets the title to the correct_answers string formatted with
        // 1.
        setTitle(getString(R.string.correct_answers, correctAnswers));
    }
}
