/*
 * Highlights a tag title while it is touched. While the finger is down or moving, the title takes
 * the accent color and 1.17 times its base size. Any other action restores the base size and the
 * C6C8D2 color. Every event passes the holder's current tag and the pressed state to the adapter's
 * onTagSelected.
 */
package app.selnetix;

import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenlerel.solarmangerenduser.helion.R;

/**
 * Highlights the tag title while it is pressed or dragged over and reports the selection state.
 */
public final class SelneTixTouchListener implements View.OnTouchListener {

    public final SelneTixAdapter.SelneTixViewHolder viewHolder;

    public final SelneTixAdapter adapter;

    public SelneTixTouchListener(SelneTixAdapter.SelneTixViewHolder viewHolder, SelneTixAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        float textSize = viewHolder.textSize;
        TextView titleTv = viewHolder.titleTv;
        SelneTix tag;
        Boolean selected;
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            titleTv.setTextColor(view.getContext().getResources().getColor(R.color.color_C6C8D2));
            tag = viewHolder.tag;
            selected = Boolean.FALSE;
        } else {
            titleTv.setTextColor(view.getContext().getResources().getColor(R.color.main_accent));
            // A 20 px base becomes 23.4 px. Scaling from the stored base keeps repeated MOVE
            // events from growing the text further.
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 1.17F);
            tag = viewHolder.tag;
            selected = Boolean.TRUE;
        }
        adapter.onTagSelected.invoke(tag, selected);
        // Consuming the DOWN event makes the following MOVE and UP events arrive here.
        return true;
    }
}
