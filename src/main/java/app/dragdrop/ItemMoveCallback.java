package app.dragdrop;

/**
 * Receives the steps of a drag in a reorderable list: the drag starts, rows move, the row is
 * dropped at its new position.
 */
public interface ItemMoveCallback {
    void onItemMoved(int fromPosition, int toPosition);

    void disableSwipeRefresh();

    void onPriorityChanged(int position);
}
