/*
 * Checks ItemMoveTouchCallback on a real laid-out RecyclerView. A drag start selects a row, and
 * onMove reports the adapter positions of the moved and target rows to the listener. Returning to
 * idle then clears the dragged row, even though no holder is passed at that point.
 */
package app.reorder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ItemMoveTouchCallbackTest {

    /**
     * Counts how often the callback selects and clears this row, so the test can require exactly
     * one of each.
     */
    static final class Row extends RecyclerView.ViewHolder implements ViewHolderActions {
        int selected;
        int cleared;

        Row(View view) {
            super(view);
        }

        @Override
        public void onSelected() {
            selected++;
        }

        @Override
        public void onClear() {
            cleared++;
        }
    }

    /**
     * Lays the list out at 100 by 100 pixels with three rows of 10 pixels each, so every row has a
     * holder that findViewHolderForAdapterPosition can return.
     */
    private RecyclerView laidOutList() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new RecyclerView.Adapter<Row>() {
            @Override
            public Row onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = new FrameLayout(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(100, 10));
                return new Row(view);
            }

            @Override
            public void onBindViewHolder(Row holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 100);
        return list;
    }

    @Test
    public void aDragReportsTheAdapterPositionsAndTheDraggedRowIsClearedWhenTheGestureEnds() {
        int[] moved = new int[2];
        ItemMoveTouchCallback callback = new ItemMoveTouchCallback((from, to) -> {
            moved[0] = from;
            moved[1] = to;
        });
        RecyclerView list = laidOutList();
        Row first = (Row) list.findViewHolderForAdapterPosition(0);
        Row third = (Row) list.findViewHolderForAdapterPosition(2);

        callback.onSelectedChanged(first, ItemTouchHelper.ACTION_STATE_DRAG);
        callback.onMove(list, first, third);
        // The idle state arrives with a null holder, so clearing the first row relies on the
        // callback keeping the row it selected at the drag start.
        callback.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);

        // Dragging row 0 onto row 2 must report from 0 and to 2.
        assertArrayEquals(new int[]{0, 2}, moved);
        assertEquals(1, first.selected);
        assertEquals(1, first.cleared);
    }
}
