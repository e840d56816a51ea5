/*
 * Robolectric tests that feed the rotary knobs synthetic scroll events at points around a 100 by
 * 100 view and check the value and listener calls that result.
 */
package com.fenlerel.solarmangerenduser.ui.widget.knob;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import com.fenlerel.solarmangerenduser.helion.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // views only: no app start needed
public class KnobViewsTest {

    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /**
     * Builds the second event the tests pass to onScroll, placed at x, y; the first event is
     * always null in these tests.
     */
    private static MotionEvent at(float x, float y) {
        return MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_MOVE, x, y, 0);
    }

    @Test
    public void rotaryKnobStepsEveryFifthScrollAndStopsAtMax() {
        RotaryKnobView knob = new RotaryKnobView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.minValue, "1").addAttribute(R.attr.maxValue, "21").build());
        knob.layout(0, 0, 100, 100);
        List<Integer> heard = new ArrayList<>();
        knob.setListener(heard::add);

        // Ten samples turning clockwise from the top towards the right edge.
        for (int i = 1; i <= 10; i++) {
            // The angle is measured from the positive x axis, so i from 1 to 10 runs from 85 down
            // to 40 degrees. On a circle of radius 40 round the centre (50, 50), the points move
            // clockwise, since screen y grows downward.
            double angle = Math.toRadians(90 - 5 * i);
            knob.onScroll(null, at((float) (50 + 40 * Math.cos(angle)), (float) (50 - 40 * Math.sin(angle))), 0f, 0f);
        }

        // Ten samples must bring the knob from min 1 to max 21, and the listener must have heard
        // only the value 21.
        assertEquals(21, knob.getValue());
        assertEquals(List.of(21), heard);
    }

    @Test
    public void timeKnobMapsTheAngleOntoItsRange() {
        TimeRotaryKnobView knob = new TimeRotaryKnobView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.minValue, "1").addAttribute(R.attr.maxValue, "8")
                .addAttribute(R.attr.initialValue, "4").build());
        knob.layout(0, 0, 100, 100);
        // initialValue sets the starting value before any scroll.
        assertEquals(4, knob.getValue());

        knob.onScroll(null, at(100f, 50f), 0f, 0f);   // right edge: 90 degrees
        assertEquals(3, knob.getValue());
        knob.onScroll(null, at(50f, 100f), 0f, 0f);   // bottom: 180 degrees
        assertEquals(5, knob.getValue());
    }
}
