/*
 * Handles a click on one row of IpSearchAdapter. It makes that row the single selected item, asks
 * the adapter to redraw the old and new rows, and reports the row's IP to the adapter's listener.
 */
package ui.ipsearch;

import android.view.View;

import java.util.List;

public final class IpItemClickListener implements View.OnClickListener {

    public final IpSearchAdapter.IpSearchViewHolder viewHolder;
    /**
     * Adapter position captured at bind time; it goes stale if the list changes without a rebind.
     */
    public final int position;
    public final IpSearchAdapter adapter;


    public IpItemClickListener(IpSearchAdapter.IpSearchViewHolder viewHolder, int position, IpSearchAdapter adapter, IpSearchItem ipSearchItem) {
        this.viewHolder = viewHolder;
        this.position = position;
        this.adapter = adapter;
        this.item = ipSearchItem;
    }


    public final IpSearchItem item;

    @Override
    public void onClick(View v) {
        // Looked up before any change so the previously selected row can still be found and
        // cleared.
        IpSearchItem currentSelectedItem = adapter.findSelectedItem();

        if (this.adapter.items != null) {
            List items = this.adapter.items;
            IpSearchItem newSelectedItem = (IpSearchItem)items.get(this.position);
            if (newSelectedItem != null) {
                if (currentSelectedItem != null) {
                    currentSelectedItem.deselect();
                    items = this.adapter.items;
                    // indexOf runs after deselect and relies on the items' equals, which for
                    // MutableIpSearchItem includes the selected flag. If items is null, -1 is
                    // passed.
                    adapter.notifyItemChanged(items != null ? items.indexOf(currentSelectedItem) : -1);
                }

                // Selecting after clearing the old item keeps at most one item selected, provided
                // only this listener changes selection.
                newSelectedItem.select();
                adapter.notifyItemChanged(this.position);
            }
        }

        IpSearchAdapter.IpSelectionListener ipSelectionListener = this.adapter.listener;
        if (ipSelectionListener != null) {
            // Runs even when items is null, and reports the IP of the item captured at bind time,
            // not the one looked up by position.
            ipSelectionListener.onIpSelected(this.item.getIpValue());
        }

    }
}
