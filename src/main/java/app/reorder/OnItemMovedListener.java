/*
 * Receives one drag step as source and target adapter positions.
 */
package app.reorder;

public interface OnItemMovedListener {
    void onItemMoved(int i, int i2);
}
