/*
 * Touch listener that consumes every event by returning true, so the view's own touch handling
 * never runs.
 */
package app.registration;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
