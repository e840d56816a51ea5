/*
 * Drives list reordering through ItemTouchHelper. Each row swap during a drag goes to
 * ItemMoveCallback.onItemMoved, the start of a drag turns off swipe refresh, and the drop reports
 * the row's final position.
 */
package app.dragdrop;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets rows be dragged up and down after a long press, and reports each step to the callback.
 * Rows can't be swiped away.
 */
public final class ItemTouchHelperCallback extends ItemTouchHelper.Callback {
    public final ItemMoveCallback callback;

    public ItemTouchHelperCallback(ItemMoveCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The swipe flags are 0, so swipe gestures are not started and onSwiped has nothing to do.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move took effect, so the callback has to move
        // the item in its adapter.
        callback.onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // Only the drag state is forwarded. The idle state on release is passed to super
            // alone.
            callback.disableSwipeRefresh();
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The position read here comes after every onMove step. A row dragged from 0 past two rows
        // reports 2.
        callback.onPriorityChanged(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
