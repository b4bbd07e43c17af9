package com.elvenor.learningclock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvenor.learningclock.R;

/**
 * Analogue clock face whose hands animate from the angles left by the previous animateHands call.
 */
public class BDClock extends RelativeLayout {
    /**
     * Minute hand
     **/
    private ImageView minuteHand;
    /**
     * Hour hand
     **/
    private ImageView hourHand;
    private ImageView frame;
    /**
     * The minute angle
     **/
    private float minuteAngle;
    /**
     * The hour angle
     **/
    private float hourAngle;

    /**
     * The hour
     **/
    private int hour;

    /**
     * the minute
     **/
    private int minute;

    public BDClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Animate the hands to the current hour and minute
     *
     */
    public void animateHands() {
        // Targets are taken before rotating so the stored angles become the start of the next
        // animation. The minute hand moves 6 degrees per minute, e.g. 15 gives 90.
        float h = getHourHandPos();
        float m = minute * 6;

        rotateHand(hourHand, hourAngle, h);
        rotateHand(minuteHand, minuteAngle, m);

        hourAngle = h;
        minuteAngle = m;
    }

    /**
     * Set the color of the hands
     *
     * @param color Color to be set
     */
    public void setHandColor(int color) {
        hourHand.setColorFilter(color);
        minuteHand.setColorFilter(color);
    }

    /**
     * Inflate the clock layout and find its views
     *
     * @param context Application context
     */
    void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.view_clock, this);
        hourHand = v.findViewById(R.id.hour_hand);
        minuteHand = v.findViewById(R.id.minute_hand);
        frame = v.findViewById(R.id.frame);
        // The first animateHands call therefore sweeps from 0 degrees.
        minuteAngle = 0;
        hourAngle = 0;
    }

    /**
     * Rotate the hand
     *
     */
    public void rotateHand(ImageView hand, float from, float to) {
        // The pivot is the hand's centre. setFillAfter keeps the hand at the end angle after the
        // 1000 ms run, because the animation does not change the view's own rotation.
        RotateAnimation rotate = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(1000);
        rotate.setFillAfter(true);
        hand.startAnimation(rotate);
    }

    public void setFrameColor(int color) {
        frame.setColorFilter(color);
    }

    /**
     * Get the hour
     *
     */
    public int getHour() {
        // The stored hour may be 0. It is reported as 12 so callers compare against a 1 to 12
        // range.
        return (hour == 0) ? 12 : hour;
    }

    /**
     * Get the hour hand angle in degrees
     *
     */
    public float getHourHandPos() {
        // 30 degrees per hour plus the fraction of the hour gone, e.g. 3:30 gives 90 + 15 = 105
        // degrees. A minute of 60 adds nothing.
        float actualMinute = (minute == 60) ? 0 : minute;
        return ((hour * 30) + (30 * (actualMinute / 60f)));
    }

    /**
     * Get the minute
     *
     */
    public int getMinute() {
        return minute;
    }

    /**
     * Set the hour
     *
     * @param hour The hour to be set
     */
    public void setHour(int hour) {
        this.hour = hour;
    }

    /**
     * Set the minute
     *
     * @param minute The minute to be set
     */
    public void setMinute(int minute) {
        this.minute = minute;
    }
}
