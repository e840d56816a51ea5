/*
 * Adds vertical offsets to list items: topSpacing above the first item, itemSpacing below every
 * item except the last, and bottomSpacing below the last.
 */
package app.dashboard.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int topSpacing;
    public final int itemSpacing;
    public final int bottomSpacing;

    public ItemSpacingDecoration(int i, int i2, int i3) {
        this.topSpacing = i;
        this.itemSpacing = i2;
        this.bottomSpacing = i3;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        // Throws NullPointerException at once if parent is null.
        parent.getClass();
        if (parent.getChildAdapterPosition(view) == 0) {
            rect.top = this.topSpacing;
        }
        // In a single-item list, position 0 is also the last, so it gets topSpacing above and
        // bottomSpacing below. In a three-item list, position 1 gets only itemSpacing below.
        if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
            rect.bottom = this.itemSpacing;
        }
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            rect.bottom = this.bottomSpacing;
        }
    }
}
