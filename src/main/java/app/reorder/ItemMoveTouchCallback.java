/*
 * ItemTouchHelper callback for dragging rows. Each move step reports the source and target adapter
 * positions to an OnItemMovedListener. The dragged row's holder is told when it is picked up and
 * when it is released.
 */
package app.reorder;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ItemMoveTouchCallback extends ItemTouchHelper.Callback {
    public final OnItemMovedListener listener;
    /**
     * Holds the last picked-up row so that onClear reaches it when the state returns to idle; it
     * is not reset afterwards.
     */
    public ViewHolderActions selectedViewHolder;

    public ItemMoveTouchCallback(OnItemMovedListener onItemMovedListener) {
        this.listener = onItemMovedListener;
    }

    // Movement flags: drag up/down (3), swipe start/end (48).
    @Override // ItemTouchHelper.Callback
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        return 208947;
    }

    @Override // ItemTouchHelper.Callback
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(source, "source");
        this.listener.onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking from the
        // new position.
        return true;
    }

    @Override // ItemTouchHelper.Callback
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
        // State 0 is ItemTouchHelper.ACTION_STATE_IDLE; any other state marks a row as selected,
        // and a holder that is not ViewHolderActions fails the cast.
        if (i != 0) {
            ViewHolderActions viewHolderActions = (ViewHolderActions) viewHolder;
            this.selectedViewHolder = viewHolderActions;
            if (viewHolderActions != null) {
                viewHolderActions.onSelected();
            }
        } else if (i == 0) {
            ViewHolderActions viewHolderActions2 = this.selectedViewHolder;
            if (viewHolderActions2 != null) {
                viewHolderActions2.onClear();
            }
        }
    }

    @Override // ItemTouchHelper.Callback
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // A swipe is accepted but changes no data.
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }
}
