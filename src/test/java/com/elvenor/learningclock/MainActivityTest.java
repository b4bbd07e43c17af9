/*
 * Robolectric tests that start MainActivity and drive the tell-time screen through its buttons.
 * They check the start state and font, the wrapping of the hour and minute texts, the answer count
 * and the one-second pause, the confetti burst over many frames, hand angles and colours, and the
 * digital text view. start builds a new activity before each test, and answerClock steps the texts
 * from 00 up to the clock's time.
 */
package com.elvenor.learningclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvenor.learningclock.fragment.TellTimeFragment;
import com.elvenor.learningclock.view.BDClock;
import com.elvenor.learningclock.view.DigitalFontTextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private BDClock clock;
    private TextView hour;
    private TextView minute;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        clock = activity.findViewById(R.id.clock);
        hour = activity.findViewById(R.id.hour);
        minute = activity.findViewById(R.id.minute);
    }

    /**
     * Hour presses equal the clock hour because each press adds one from 00; minute presses step
     * by 5, so a clock minute of 35 takes seven presses.
     */
    private void answerClock() {
        for (int h = 0; h < clock.getHour(); h++) {
            activity.findViewById(R.id.hPositive).performClick();
        }
        for (int m = 0; m < clock.getMinute(); m += 5) {
            activity.findViewById(R.id.mPositive).performClick();
        }
    }

    /** Draws a frame of the confetti view: the left edge, alpha and top edge of each particle drawn. */
    private List<float[]> drawConfetti() {
        View confetti = activity.findViewById(R.id.viewKonfetti);
        List<float[]> drawn = new ArrayList<>();
        // Overriding drawRect records each rectangle instead of painting it; other draw calls
        // still go to the bitmap and are not recorded.
        confetti.draw(new Canvas(Bitmap.createBitmap(confetti.getWidth(), confetti.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                // Stored as left, alpha and top, which callers read as indexes 0, 1 and 2.
                drawn.add(new float[]{rect.left, paint.getAlpha(), rect.top});
            }
        });
        return drawn;
    }

    /**
     * Finds where a hand's rotation animation ends by sampling it at time 1000 from a start of 0
     * and reading the rotation angle from the matrix.
     */
    private static float endAngle(View hand) {
        Animation animation = hand.getAnimation();
        animation.initialize(10, 10, 10, 10);
        animation.setStartTime(0);
        Transformation t = new Transformation();
        animation.getTransformation(1000, t);
        float[] v = new float[9];
        t.getMatrix().getValues(v);
        // atan2 of the sine (MSKEW_Y) and cosine (MSCALE_X) gives -180 to 180; adding 360 and
        // taking the remainder turns -90 into 270.
        return (float) ((Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X])) + 360) % 360);
    }

    @Test
    public void startShowsTellTimeScreenInDigitalFont() {
        assertTrue(activity.getFragmentManager().findFragmentById(android.R.id.content) instanceof TellTimeFragment);
        assertEquals("00", hour.getText().toString());
        assertEquals("00", minute.getText().toString());
        // The clock starts on a random hour from 1 to 12 and a minute on a five-minute mark.
        assertTrue(clock.getHour() >= 1 && clock.getHour() <= 12);
        assertEquals(0, clock.getMinute() % 5);
        Typeface font = hour.getTypeface();
        assertEquals(Typeface.BOLD, font.getStyle());
        // The shadow typeface reports which font file was loaded.
        assertTrue(((ShadowLegacyTypeface) Shadow.extract(font)).getFontDescription().getFamilyName().endsWith("digital.ttf"));
    }

    @Test
    public void buttonsStepAndWrapTheTexts() {
        // From 00 a minus press wraps the hour to 12 and the minute to 55, and a plus press then
        // wraps them to 01 and 00.
        activity.findViewById(R.id.hNegative).performClick();
        activity.findViewById(R.id.mNegative).performClick();
        assertEquals("12", hour.getText().toString());
        assertEquals("55", minute.getText().toString());
        activity.findViewById(R.id.hPositive).performClick();
        activity.findViewById(R.id.mPositive).performClick();
        assertEquals("01", hour.getText().toString());
        assertEquals("00", minute.getText().toString());
    }

    @Test
    public void correctAnswerCountsAndSetsNewTimeAfterOneSecond() {
        int[] buttons = {R.id.hPositive, R.id.hNegative, R.id.mPositive, R.id.mNegative};
        answerClock();
        // A single answer sets the title to the count 1 and disables every step button during the
        // pause.
        assertEquals(activity.getString(R.string.correct_answers, 1), activity.getTitle().toString());
        for (int id : buttons) {
            assertFalse(activity.findViewById(id).isEnabled());
        }
        // Advancing the main looper by one second runs the delayed reset, which restores the texts
        // and buttons.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00", hour.getText().toString());
        assertEquals("00", minute.getText().toString());
        for (int id : buttons) {
            assertTrue(activity.findViewById(id).isEnabled());
        }
    }

    @Test
    public void correctAnswerBurstsConfettiThatMovesFadesAndClears() {
        View confetti = activity.findViewById(R.id.viewKonfetti);
        // With a translation of 40, getY differs from the layout top, so the check below shows
        // that the burst height is taken from getY plus a third of the height.
        confetti.setTranslationY(40);
        answerClock();
        List<float[]> first = drawConfetti();
        assertEquals(200, first.size());
        // The first frame runs with dt 0, so the first particle is still at the burst point.
        assertEquals(confetti.getY() + confetti.getHeight() / 3, first.get(0)[2], 0.01f);
        // Dirty means the view has asked for another frame.
        assertTrue(confetti.isDirty());
        boolean moved = false;
        boolean faded = false;
        // 200 frames of 16 ms, 3.2 seconds in all, are enough here for every particle to fade and
        // be removed.
        for (int frame = 0; frame < 200; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            for (float[] particle : drawConfetti()) {
                // Flip changes alone also move the left edge, as does any fall.
                moved |= particle[0] != first.get(0)[0];
                faded |= particle[1] < 255;
            }
        }
        assertTrue(moved);
        assertTrue(faded);
        assertTrue(drawConfetti().isEmpty());
        // Once the list is empty onDraw stops invalidating, so the view is no longer dirty.
        assertFalse(confetti.isDirty());
    }

    @Test
    public void handsTurnToTheTimeAndTakeColours() {
        clock.setHour(3);
        clock.setMinute(30);
        clock.animateHands();
        // At 3:30 the hour hand sits at 3 × 30 + 30 × 0.5 = 105 degrees and the minute hand at 30
        // × 6 = 180.
        assertEquals(105f, endAngle(clock.findViewById(R.id.hour_hand)), 0.01f);
        assertEquals(180f, endAngle(clock.findViewById(R.id.minute_hand)), 0.01f);

        clock.setHandColor(Color.RED);
        clock.setFrameColor(Color.BLUE);
        // The check relies on filters comparing equal by colour and mode.
        PorterDuffColorFilter red = new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        assertEquals(red, ((ImageView) clock.findViewById(R.id.hour_hand)).getColorFilter());
        assertEquals(red, ((ImageView) clock.findViewById(R.id.minute_hand)).getColorFilter());
        assertEquals(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP), ((ImageView) clock.findViewById(R.id.frame)).getColorFilter());
    }

    @Test
    public void setTextShowsNewLinesAndNullAsEmpty() {
        DigitalFontTextView text = (DigitalFontTextView) hour;
        text.setText("10\n30");
        assertEquals("10\n30", text.getText().toString());
        text.setText((String) null);
        assertEquals("", text.getText().toString());
    }
}
