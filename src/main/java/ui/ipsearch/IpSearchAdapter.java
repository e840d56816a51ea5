/*
 * RecyclerView adapter for a list of IP search results. Each row shows a sensor group name, an IP
 * and a check mark for the single selected row. onBindViewHolder formats the IP according to
 * searchType and attaches an IpItemClickListener. That listener uses findSelectedItem, items and
 * listener to move the selection and report the chosen IP. items is assigned from outside, and a
 * null list simply shows no rows.
 */
package ui.ipsearch;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.helion.R;

import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import enums.IntHasher;

public class IpSearchAdapter extends RecyclerView.Adapter {
    /**
     * Captured from the parent in onCreateViewHolder and used by the HTML helpers in
     * onBindViewHolder. RecyclerView creates a holder before binding one, so it is set by then.
     */
    public Context context;
    public final IpSelectionListener listener;
    /**
     * Replacing this field does not notify the adapter by itself; the caller must trigger a
     * refresh.
     */
    public List<? extends IpSearchItem> items;
    /**
     * The value is mapped through IntHasher.ordinal. Ordinal 0 formats the IP as HTML, ordinals
     * 1 and 2 show it raw, and any other value throws NoWhenBranchMatchedException at bind time.
     */
    public final int searchType;

    public IpSearchAdapter(IpSelectionListener listener, int searchType) {
        super();
        this.listener = listener;
        this.searchType = searchType;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Overwritten on every holder creation; all rows share the same parent, so the value is
        // the same each time.
        this.context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_seacrh_ip, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new IpSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IpSearchViewHolder viewHolder = (IpSearchViewHolder)holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        if (this.items != null) {
            List<? extends IpSearchItem> list = this.items;
            IpSearchItem ipSearchItem = (IpSearchItem)list.get(position);
            if (ipSearchItem != null) {
                // 4 and 0 are View.INVISIBLE and View.VISIBLE, so unselected rows hide the check
                // mark but keep its space and the text stays aligned.
                int visibility = !ipSearchItem.isSelected() ? 4 : 0;
                viewHolder.checkImageView.setVisibility(visibility);
                viewHolder.sensorGroupTextView.setText(ipSearchItem.getSensorGroupName());
                CharSequence ipText = null;
                switch(IntHasher.ordinal(this.searchType)) {
                    case 0: {
                        String ipValue = ipSearchItem.getIpValue();
                        String formattedIp;
                        // The OEM check picks which HTML helper formats the raw IP. The result is
                        // inserted into the ip_value string resource and parsed with
                        // Html.fromHtml.
                        if (Oem.THERMONDO.isCurrent()) {
                            formattedIp = AppUtils.htmlBlackBold(context, ipValue);
                        } else {
                            formattedIp = AppUtils.valueHtml(context, ipValue);
                        }
                        ipText = Html.fromHtml(viewHolder.itemView.getContext().getString(R.string.ip_value, formattedIp));
                        break;
                    }
                    case 1:
                    case 2:
                        ipText = ipSearchItem.getIpValue();
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                viewHolder.ipTextView.setText(ipText);
                // A new listener is created on each bind, so it always holds the item and position
                // from the latest bind of this holder.
                viewHolder.itemView.setOnClickListener(new IpItemClickListener(viewHolder, position, this, ipSearchItem));
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound until items is set.
        return this.items != null ? this.items.size() : 0;
    }

    /**
     * Inner class tied to the adapter instance. It looks up its three views once, so binding only
     * sets values on them.
     */
    public class IpSearchViewHolder extends RecyclerView.ViewHolder {
        public final ImageView checkImageView;
        public final TextView ipTextView;
        public final TextView sensorGroupTextView;

        public IpSearchViewHolder(@NotNull View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.item_search_ip_check_iv);
            // Each lookup throws immediately if the row layout lacks the id, instead of failing at
            // bind time.
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.….item_search_ip_check_iv)");
            this.checkImageView = (ImageView) view;
            view = itemView.findViewById(R.id.item_search_ip_ip_tv);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.item_search_ip_ip_tv)");
            this.ipTextView = (TextView) view;
            view = itemView.findViewById(R.id.item_search_ip_sensor_group_tv);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.…earch_ip_sensor_group_tv)");
            this.sensorGroupTextView = (TextView) view;
        }
    }

    public interface IpSelectionListener {
        void onIpSelected(String selectedIp);
    }

    @Nullable
    public final IpSearchItem findSelectedItem() {
        List<? extends IpSearchItem> list = this.items;
        if (list == null) {
            return null;
        }

        Iterator iterator = list.iterator();
        IpSearchItem ipSearchItem;
        while(true) {
            if (!iterator.hasNext()) {
                ipSearchItem = null;
                break;
            }

            ipSearchItem = (IpSearchItem)iterator.next();
            if (ipSearchItem.isSelected()) {
                break;
            }
        }
        return ipSearchItem;
    }
}
