/*
 * Runs a time-telling quiz in which the clock shows a random time and the child steps an hour
 * field (1 to 12) and a minute field (0 to 55 in fives) until both match it. Every button press
 * rewrites its field and then calls checkTarget, which compares the parsed fields with the clock.
 * On a match it reports to the activity, fires confetti, locks the buttons, and one second later
 * sets a new time and unlocks them.
 */
package com.elvenor.learningclock.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elvenor.learningclock.R;
import com.elvenor.learningclock.RandomUtil;
import com.elvenor.learningclock.view.BDClock;

import java.util.Locale;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class TellTimeFragment extends RevealFragment {
    private BDClock clock;
    private Button hourPlusButton;
    private Button hourMinusButton;
    private Button minutePlusButton;
    private Button minuteMinusButton;
    private TextView hourText;
    private TextView minuteText;
    private KonfettiView konfettiView;
    private ParticleSystem konfettiParty;

    /**
     * Sets the clock to a new random time
     */
    private void resetClock() {
        // The clock's getHour reports a stored 0 as 12, so a drawn 0 is matched by the hour field
        // showing 12.
        clock.setHour(RandomUtil.randomInRange(11, 0));
        // Minutes are a multiple of five so they can be reached with the five-minute steps of the
        // minute buttons.
        clock.setMinute(RandomUtil.randomInRange(11, 0) * 5);
        clock.animateHands();
        // Both fields restart at "00", and the first hour press wraps into range: minus gives 0 -
        // 1 = -1, which becomes 12.
        hourText.setText("00");
        minuteText.setText("00");
    }

    private void launchConfetti() {
        // Aims the burst at the horizontal centre and a third of the way down the confetti view.
        float x = konfettiView.getX() + (konfettiView.getWidth() / 2);
        float y = konfettiView.getY() + (konfettiView.getHeight() / 3);
        konfettiParty.setPosition(x, y).burst(200);
    }

    private void checkTarget() {
        int m = Integer.parseInt(minuteText.getText().toString());
        int h = Integer.parseInt(hourText.getText().toString());

        if (clock.getMinute() == m && clock.getHour() == h) {
            if(mainActivity != null) {
                mainActivity.onCorrectAnswer();
            }
            launchConfetti();
            // The buttons are locked so the matched answer cannot be changed during the one-second
            // pause before a new time.
            hourPlusButton.setEnabled(false);
            minutePlusButton.setEnabled(false);
            minuteMinusButton.setEnabled(false);
            hourMinusButton.setEnabled(false);

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // When the fragment is no longer added the buttons stay disabled and no new
                    // time is set.
                    if(isAdded()) {
                        resetClock();
                        hourPlusButton.setEnabled(true);
                        minutePlusButton.setEnabled(true);
                        minuteMinusButton.setEnabled(true);
                        hourMinusButton.setEnabled(true);
                    }
                }
            }, 1000);
        }
    }

    /**
     * called when the fragment's view is created
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tell_time, container, false);
        startReveal(root);

        clock = root.findViewById(R.id.clock);
        hourPlusButton = root.findViewById(R.id.hPositive);
        minutePlusButton = root.findViewById(R.id.mPositive);
        hourMinusButton = root.findViewById(R.id.hNegative);
        minuteMinusButton = root.findViewById(R.id.mNegative);
        hourText = root.findViewById(R.id.hour);
        minuteText = root.findViewById(R.id.minute);
        konfettiView = root.findViewById(R.id.viewKonfetti);
        // Particles fly in any direction from 0 to 359 degrees and live 1000 ms, the same as the
        // pause after a correct answer.
        konfettiParty = konfettiView.build()
                .addColors(new int[]{Color.YELLOW, Color.GREEN, Color.MAGENTA})
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(1000L)
                .addShapes(new Shape[]{Shape.RECT})
                .addSizes(new Size[]{new Size(7, 6f)});

        // set hour/minute button listeners
        hourPlusButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int hour = Integer.parseInt(hourText.getText().toString());
                hour++;

                // Wraps past 12 back to 1, so "12" becomes 1 and is shown as "01".
                if(hour > 12) {
                    hour = 1;
                }

                hourText.setText(String.format(Locale.getDefault(), "%02d", hour));
                checkTarget();
            }
        });

        hourMinusButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int hour = Integer.parseInt(hourText.getText().toString());
                hour--;

                if(hour < 1) {
                    hour = 12;
                }

                hourText.setText(String.format(Locale.getDefault(), "%02d", hour));
                checkTarget();
            }
        });

        minutePlusButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int minute = Integer.parseInt(minuteText.getText().toString());
                minute += 5;

                // Wraps after 55 to 0, so "55" + 5 = 60 is shown as "00".
                if(minute > 55) {
                    minute = 0;
                }

                minuteText.setText(String.format(Locale.getDefault(), "%02d", minute));
                checkTarget();
            }
        });

        minuteMinusButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int minute = Integer.parseInt(minuteText.getText().toString());
                minute -= 5;

                // "00" - 5 = -5 wraps to 55.
                if(minute < 0) {
                    minute = 55;
                }

                minuteText.setText(String.format(Locale.getDefault(), "%02d", minute));
                checkTarget();
            }
        });

        // This must run after the views are found, since it writes to the clock and both text
        // fields, and it gives the fields their starting "00".
        resetClock();

            return root;
    }
}
