/*
 * A Robolectric test that lays out the slider, configures two thumbs and drags one of them with
 * raw touch events, then checks where it stops and what its listener hears.
 */
package com.fenlerel.solarmangerenduser.ui.widget;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.MotionEvent;

import com.fenlerel.solarmangerenduser.helion.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // views only: no app start needed
public class MultipleThumbSliderTest {

    @Test
    public void draggedThumbStopsShortOfItsNeighbourAndReportsTheRangeValue() {
        MultipleThumbSlider slider = new MultipleThumbSlider(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), null);
        // The slider gets a 410 by 200 size so valueToX and the touch coordinates have a width to
        // map onto.
        slider.layout(0, 0, 410, 200);
        // A LinkedHashMap keeps thumb 0 at 30 and thumb 1 at 60 in insertion order.
        Map<Integer, Float> thumbs = new LinkedHashMap<>();
        thumbs.put(0, 30f);
        thumbs.put(1, 60f);
        List<String> heard = new ArrayList<>();
        MultipleThumbSlider.configure(slider, new Pair<>(0, 200), thumbs, List.of(0xFF00FF00, 0xFFFF0000),
                (thumb, value) -> { heard.add(thumb + ":" + value); return Unit.INSTANCE; }, false, 0);

        float thumbX = slider.valueToX(1);
        slider.onTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, thumbX, 100f, 0));
        // Moving to x 0 would carry thumb 1 past thumb 0, so thumb 1 must halt at 31, one above
        // thumb 0's 30. The listener must get exactly one call, reporting 62.
        slider.onTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_MOVE, 0f, 100f, 0));

        assertEquals(31f, slider.getThumbsValues().get(1), 0.001f);
        assertEquals(List.of("1:62"), heard);
    }
}
