/*
 * Binds a list of end-user items into RecyclerView rows and reports row events back through
 * EndUsersAdapterListener. The hosting fragment creates the adapter with itself as listener, then
 * fills or appends to the public items list and calls the notify methods. onBindViewHolder formats
 * the name, production, consumption, access, connection and error fields of each EndUserItem.
 * Binding the final row drives paging through onLastItemBound, and each row's click handlers are
 * dispatcher objects that receive the adapter and the item. The nested view holder caches the
 * row's text views and styles the error badge.
 */
package com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.endusers;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorCode;
import com.fenlerel.solarmangerenduser.helion.R;

import app.dashboard.widgets.ClickDispatcher;
import app.dashboard.widgets.WidgetClickListener;

import app.ui.endusers.EndUserItem;

import java.util.ArrayList;

public final class EndUsersAdapter
extends RecyclerView.Adapter {
    /**
     * Set once at construction; it receives the paging request from onBindViewHolder.
     */
    public final EndUsersAdapterListener listener;
    /**
     * Public and mutable: the fragment swaps in a copied list for the first page and appends later
     * pages directly, so getItemCount and binding read whatever list is held here.
     */
    public ArrayList<EndUserItem> items;

    public EndUsersAdapter(EndUsersAdapterListener endUsersAdapterListener) {
        super();
        this.listener = endUsersAdapterListener;
        this.items = new ArrayList();
    }

    /**
     * Notifies only when there is something to remove, so clearing an already empty adapter
     * triggers no redraw.
     */
    public final void clear() {
        if (this.getItemCount() != 0) {
            this.items.clear();
            this.notifyDataSetChanged();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(R.layout.item_end_user, viewGroup, false);
        EndUsersViewHolder endUsersViewHolder = new EndUsersViewHolder(view);
        return endUsersViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EndUsersViewHolder endUsersViewHolder = (EndUsersViewHolder)holder;
        EndUserItem endUserItem = this.items.get(position);
        // Each part goes through StringBuilder.append, so a null first or last name is written as
        // the four letters null.
        String name = new StringBuilder().append(endUserItem.firstName()).append(' ').append(endUserItem.lastName()).toString();
        endUsersViewHolder.nameTv.setText(name);
        // Production and consumption get a trailing w, so a value of 1500 is shown as "1500w".
        String productionIn = new StringBuilder().append(endUserItem.production()).append('w').toString();
        endUsersViewHolder.productionInTv.setText(productionIn);
        String productionOut = new StringBuilder().append(endUserItem.consumption()).append('w').toString();
        endUsersViewHolder.productionOutTv.setText(productionOut);
        String permission = endUserItem.getPermission();
        View view = endUsersViewHolder.itemView;
        Context context = view.getContext();
        // Only the exact strings read_and_write and read map to localized labels. equals is called
        // on the literal, so a null permission falls through to the empty string instead of
        // throwing.
        String accessText = "read_and_write".equals(permission) ? context.getString(R.string.read_write_access) : ("read".equals(permission) ? context.getString(R.string.read_only_access) : "");
        // Unknown permissions fall back to the short read/write label
        boolean bl = accessText.length() == 0 ? true : false;
        if (bl) {
            accessText = "R/W";
        }
        endUsersViewHolder.accessTv.setText(accessText);
        if (endUserItem.isConnected()) {
            // The dot's color pair depends only on whether the EZEE brand is current.
            // Html.fromHtml turns the font tag into a colored span that is placed before the
            // connection label.
            String connStatus = Oem.EZEE.isCurrent() ? "<font color=\"#00975F\">\u2022 </font>" : "<font color=\"#4CCD37\">\u2022 </font>";
            String connectedText = connStatus + endUsersViewHolder.itemView.getResources().getString(R.string.connected);
            TextView textView = endUsersViewHolder.connectedTv;
            Spanned result2 = Html.fromHtml(connectedText);
            textView.setText(result2);
        } else {
            String connStatus = Oem.EZEE.isCurrent() ? "<font color=\"#7C828B\">\u2022 </font>" : "<font color=\"#FF1C3C\">\u2022 </font>";
            String notConnectedText = connStatus + endUsersViewHolder.itemView.getResources().getString(R.string.not_connected);
            TextView textView = endUsersViewHolder.connectedTv;
            Spanned result3 = Html.fromHtml(notConnectedText);
            textView.setText(result3);
        }
        boolean hasError = endUserItem.hasError();
        String errorCode = endUserItem.errorCode();
        // deviceActivity picks the badge colors in both branches. hasError decides whether the
        // badge text is the error code or a yes/no label taken from showErrorIfNotConnected.
        int status = endUserItem.deviceActivity();
        boolean notConnected = endUserItem.showErrorIfNotConnected();
        if (hasError) {
            endUsersViewHolder.setErrorCode(status, errorCode);
        } else {
            String errorText = endUsersViewHolder.itemView.getResources().getString(notConnected ? R.string.yes : R.string.no);
            endUsersViewHolder.setErrorCode(status, errorText);
        }
        // Binding the last row asks the listener for the next page
        int size = this.items.size() + -1;
        // With 20 items, binding position 19 calls onLastItemBound(19). This fires again whenever
        // that row is rebound, for example after scrolling back to it.
        if (position == size) {
            this.listener.onLastItemBound(position);
        }
        // The listeners are recreated on every bind, so a recycled row never keeps the handlers of
        // the item it showed before.
        endUsersViewHolder.errorCodeTv.setOnClickListener(new WidgetClickListener(2, endUserItem, this));
        endUsersViewHolder.itemView.setOnClickListener(new ClickDispatcher(1, this, endUserItem));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Holds the row's text views, which are looked up once per inflated row so that binding does
     * no view searches.
     */
    public final class EndUsersViewHolder
    extends RecyclerView.ViewHolder {
        public final TextView nameTv;
        public final TextView productionInTv;
        public final TextView productionOutTv;
        public final TextView connectedTv;
        public final TextView errorCodeTv;
        public final TextView accessTv;
        public static final int DEFAULT_VIEW_TYPE = 0;

        public EndUsersViewHolder(View view) {
            super(view);
            View nameView = view.findViewById(R.id.item_end_user_name_tv);
            this.nameTv = (TextView)nameView;
            View productionInView = view.findViewById(R.id.item_end_user_production_in_tv);
            this.productionInTv = (TextView)productionInView;
            View productionOutView = view.findViewById(R.id.item_end_user_production_out_tv);
            this.productionOutTv = (TextView)productionOutView;
            View connectedView = view.findViewById(R.id.item_end_user_connected_tv);
            this.connectedTv = (TextView)connectedView;
            View errorView = view.findViewById(R.id.item_end_user_error_tv);
            TextView textView = (TextView)errorView;
            View errorCodeView = view.findViewById(R.id.item_end_user_error_code_tv);
            this.errorCodeTv = (TextView)errorCodeView;
            View companyView = view.findViewById(R.id.item_end_user_company_tv);
            TextView textView2 = (TextView)companyView;
            View accessView = view.findViewById(R.id.item_end_user_access_tv);
            this.accessTv = (TextView)accessView;
        }

        /**
         * Status 0 gets the error background and color, status 1 the warning style, and any other
         * value the empty style. The text is set last and does not depend on the status.
         */
        public final void setErrorCode(int status, String errorCode) {
            TextView textView = this.errorCodeTv;
            if (status != 0) {
                if (status != 1) {
                    textView.setBackgroundResource(R.drawable.bg_error_code_empty);
                    textView.setTextColor(this.itemView.getResources().getColor(R.color.color_5E6774));
                } else {
                    textView.setBackgroundResource(R.drawable.bg_warning);
                    textView.setTextColor(this.itemView.getResources().getColor(R.color.warning_error_color));
                }
            } else {
                textView.setBackgroundResource(R.drawable.bg_error_code);
                textView.setTextColor(this.itemView.getResources().getColor(R.color.color_FF1C3C));
            }
            textView.setText(errorCode);
        }
    }

    /**
     * Callbacks the adapter's host must handle: row clicks, a request for more rows once the last
     * row binds, and error-badge taps carrying a device name and an error code.
     */
    public static interface EndUsersAdapterListener {
        public void onEndUserClick(EndUserItem endUser);

        public void onLastItemBound(int position);

        public void onErrorClick(String deviceName, ErrorCode errorCode);
    }
}
