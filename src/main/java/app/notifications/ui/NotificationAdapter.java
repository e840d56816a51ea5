/*
 * Binds a list of Notification items to date header, information and message rows in a
 * RecyclerView. The AsyncListDiffer holds the only list, so item count, view type and binding all
 * index into its current list, and onCreateViewHolder turns each view type back into a layout and
 * holder. Binding a message row fills its texts, unread badge and type label, posts an
 * ExpandChecker to size the description, and gives the expand arrow a ClickAction with a fresh
 * flag. The time zone given at construction is used only to format message dates.
 */
package app.notifications.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.ui.adapter.ClickAction;

import com.fenlerel.solarmangerenduser.data.model.local.notifications.Notification;
import com.fenlerel.solarmangerenduser.data.model.local.notifications.NotificationInfoType;
import com.fenlerel.solarmangerenduser.data.model.local.notifications.NotificationItemType;
import com.fenlerel.solarmangerenduser.data.model.local.notifications.NotificationType;
import com.fenlerel.solarmangerenduser.helion.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Shows notifications as three row kinds, picked by the ordinal of each item's
 * NotificationItemType. Count, view type and binding all read the same list, the differ's current list.
 */
public final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed to Notification.getFormattedDate for each message row, and fixed for the adapter's
     * lifetime.
     */
    public final String timeZone;

    /**
     * areItemsTheSame treats two notifications with the same id as the same row. areContentsTheSame requires the whole
     * Notification to be equal.
     */
    public final class NotificationDiffCallback extends DiffUtil.ItemCallback {

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return Intrinsics.areEqual((Notification)oldItem, (Notification)newItem);
        }

        /**
         * Example: an item whose id stays the same but whose read state changes counts as the same
         * row with changed contents, so DiffUtil reports a change at that position rather than a
         * removal plus an insertion.
         */
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            Notification notification = (Notification)oldItem;
            Notification newNotification = (Notification)newItem;
            return Intrinsics.areEqual(notification.getId(), newNotification.getId());
        }
    }

    /**
     * Holder for date header rows. It shares item_notification_info and its title view with
     * InformationViewHolder; the two differ only in how onBindViewHolder fills and aligns the
     * title.
     */
    public final class DateViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public DateViewHolder(View itemView) {
            super(itemView);
            View view = this.itemView.findViewById(R.id.item_notification_title_tv);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.\u2026em_notification_title_tv)");
            this.titleView = (TextView)view;
        }
    }

    public final class InformationViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public InformationViewHolder(View itemView) {
            super(itemView);
            View view = this.itemView.findViewById(R.id.item_notification_title_tv);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.\u2026em_notification_title_tv)");
            this.titleView = (TextView)view;
        }
    }

    /**
     * Holder for message rows. All views are looked up once here, so each bind only sets values on
     * them.
     */
    public final class MessageViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_TYPE = 0;
        public final TextView titleView;
        public final TextView descriptionView;
        public final TextView dateView;
        public final ImageView badgeView;
        public final TextView typeView;
        public final ImageView expandView;
        public final Drawable backgroundDrawable;
        public final LinearLayout typeContainer;

        public MessageViewHolder(View itemView) {
            super(itemView);
            View view = this.itemView.findViewById(R.id.item_message_title);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.item_message_title)");
            this.titleView = (TextView)view;
            View view2 = this.itemView.findViewById(R.id.item_message_description);
            Intrinsics.checkNotNullExpressionValue(view2, "itemView.findViewById(R.\u2026item_message_description)");
            this.descriptionView = (TextView)view2;
            View view3 = this.itemView.findViewById(R.id.item_message_date);
            Intrinsics.checkNotNullExpressionValue(view3, "itemView.findViewById(R.id.item_message_date)");
            this.dateView = (TextView)view3;
            View view4 = this.itemView.findViewById(R.id.item_message_badge);
            Intrinsics.checkNotNullExpressionValue(view4, "itemView.findViewById(R.id.item_message_badge)");
            this.badgeView = (ImageView)view4;
            View view5 = this.itemView.findViewById(R.id.item_message_type_tv);
            Intrinsics.checkNotNullExpressionValue(view5, "itemView.findViewById(R.id.item_message_type_tv)");
            this.typeView = (TextView)view5;
            View view6 = this.itemView.findViewById(R.id.item_message_expand_iv);
            Intrinsics.checkNotNullExpressionValue(view6, "itemView.findViewById(R.id.item_message_expand_iv)");
            this.expandView = (ImageView)view6;
            Context context = this.itemView.getContext();
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.cardview_stroke);
            // mutate gives this holder its own drawable state, so the setTint in onBindViewHolder
            // colors only this row and not every drawable loaded from the same resource. If the
            // resource yields null the field stays null, and each bind then sets a null container
            // background.
            this.backgroundDrawable = drawable != null ? drawable.mutate() : null;
            View view7 = this.itemView.findViewById(R.id.item_message_type_container);
            Intrinsics.checkNotNullExpressionValue(view7, "itemView.findViewById(R.\u2026m_message_type_container)");
            this.typeContainer = (LinearLayout)view7;
        }
    }

    /**
     * The differ is built with this adapter as its update target. A list submitted to it is diffed
     * with NotificationDiffCallback, and the resulting inserts, removals and changes are
     * dispatched to this adapter.
     */
    public NotificationAdapter(String timeZone) {
        super();
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        this.timeZone = timeZone;
        this.differ = new AsyncListDiffer<>(this, new NotificationDiffCallback());
    }

    @Override
    public int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the ordinal of the item's NotificationItemType. onCreateViewHolder and
        // onBindViewHolder compare against the same ordinals, so the mapping holds whatever order
        // the enum constants are declared in.
        return this.differ.getCurrentList().get(position).getItemType().ordinal();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The item comes from the differ's current list at the bound position. The row kind is
        // read from the holder, which was created for this position's view type.
        final Notification notification = this.differ.getCurrentList().get(position);
        if (holder.getItemViewType() == NotificationItemType.DATE.ordinal()) {
            DateViewHolder dateHolder = (DateViewHolder)holder;
            Intrinsics.checkNotNullExpressionValue(notification, "notification");
            // Each info type subclass supplies a string resource. An info type that matches none
            // of these branches leaves the title text unchanged.
            NotificationInfoType infoviewType = notification.getInfoType();
            if (infoviewType instanceof NotificationInfoType.Info) {
                final String notificationInfo = dateHolder.itemView.getContext().getString(((NotificationInfoType.Info)notification.getInfoType()).getStringRes());
                dateHolder.titleView.setText(notificationInfo);
            } else if (infoviewType instanceof NotificationInfoType.DaysAgo) {
                final String time = dateHolder.itemView.getContext().getString(((NotificationInfoType.DaysAgo)notification.getInfoType()).getStringRes());
                Intrinsics.checkNotNullExpressionValue(time, "itemView.context.getStri\u2026(item.infoType.stringRes)");
                // Counted kinds put the amount and a space before the string: an amount of 3 with
                // a resource reading "days ago" gives "3 days ago".
                dateHolder.titleView.setText(((NotificationInfoType.DaysAgo)notification.getInfoType()).getAmount() + " " + time);
            } else if (infoviewType instanceof NotificationInfoType.WeeksAgo) {
                final String time = dateHolder.itemView.getContext().getString(((NotificationInfoType.WeeksAgo)notification.getInfoType()).getStringRes());
                Intrinsics.checkNotNullExpressionValue(time, "itemView.context.getStri\u2026(item.infoType.stringRes)");
                dateHolder.titleView.setText(((NotificationInfoType.WeeksAgo)notification.getInfoType()).getAmount() + " " + time);
            } else if (infoviewType instanceof NotificationInfoType.Today) {
                dateHolder.titleView.setText(dateHolder.itemView.getContext().getString(((NotificationInfoType.Today)notification.getInfoType()).getStringRes()));
            } else if (infoviewType instanceof NotificationInfoType.Yesterday) {
                dateHolder.titleView.setText(dateHolder.itemView.getContext().getString(((NotificationInfoType.Yesterday)notification.getInfoType()).getStringRes()));
            } else if (infoviewType instanceof NotificationInfoType.WeekAgo) {
                dateHolder.titleView.setText(dateHolder.itemView.getContext().getString(((NotificationInfoType.WeekAgo)notification.getInfoType()).getStringRes()));
            }

            // 2 is View.TEXT_ALIGNMENT_TEXT_START. Information rows use the same layout but set 4,
            // View.TEXT_ALIGNMENT_CENTER, so each kind sets its alignment on every bind.
            dateHolder.titleView.setTextAlignment(2);
        } else if (holder.getItemViewType() == NotificationItemType.NOTIFICATION.ordinal()) {
            MessageViewHolder messageHolder = (MessageViewHolder)holder;
            Intrinsics.checkNotNullExpressionValue(notification, "notification");
            messageHolder.titleView.setText(notification.getTitle());
            messageHolder.descriptionView.setText(notification.getDescription());
            messageHolder.dateView.setText(notification.getFormattedDate(this.timeZone));
            // Only an isRead equal to true hides the badge; 8 is View.GONE and 0 is View.VISIBLE.
            messageHolder.badgeView.setVisibility(Intrinsics.areEqual(notification.isRead(), true) ? 8 : 0);
            String notificationDescription = notification.getDescription();
            if (notificationDescription != null && notificationDescription.length() != 0) {
                // a recycled holder may still have the description hidden
                messageHolder.descriptionView.setVisibility(View.VISIBLE);
                // The check is posted rather than run here, so it measures after this bind
                // finishes and uses the width the view has when the runnable executes. It may show
                // the arrow and limit the text to two lines.
                messageHolder.descriptionView.post(new ExpandChecker(this, notification, messageHolder));
                // A new flag is made on each bind, so nothing in it carries over from the item this
                // holder showed before.
                final Ref.BooleanRef valueHolder = new Ref.BooleanRef();
                // The listener is replaced on every bind, which pairs the arrow with this holder
                // and this bind's flag.
                messageHolder.expandView.setOnClickListener(new ClickAction(6, valueHolder, messageHolder));
            } else {
                messageHolder.descriptionView.setVisibility(View.GONE);
            }

            // The tint and the type text color come from the same color resource. With no type,
            // the type label and the background are cleared.
            NotificationType type = notification.getType();
            if (type != null) {
                int colorRes = type.getColorRes();
                Drawable backgroundDrawable = messageHolder.backgroundDrawable;
                // backgroundDrawable is null only when the stroke drawable resource could not be
                // loaded. In that case the container gets no background, but the type text is
                // still colored.
                if (backgroundDrawable != null) {
                    Context context = messageHolder.itemView.getContext();
                    backgroundDrawable.setTint(ContextCompat.getColor(context, colorRes));
                }
                messageHolder.typeContainer.setBackground(backgroundDrawable);
                TextView typeView = messageHolder.typeView;
                Context context = messageHolder.itemView.getContext();
                typeView.setTextColor(ContextCompat.getColor(context, colorRes));
            } else {
                // The container also holds the unread badge and the expand arrow, so it stays
                // shown.
                messageHolder.typeContainer.setBackground(null);
                messageHolder.typeView.setText("");
            }
            // The label text is set after the colors. When type is null it stays as the empty
            // string set above; when it is present, setText takes a string resource id.
            type = notification.getType();
            if (type != null) {
                messageHolder.typeView.setText(type.getTitleRes());
            }
        } else if (holder.getItemViewType() == NotificationItemType.INFORMATION.ordinal()) {
            InformationViewHolder informationHolder = (InformationViewHolder)holder;
            Intrinsics.checkNotNullExpressionValue(notification, "notification");
            // Only the Info kind fills an information row. With any other info type the title is
            // not set on this bind.
            if (notification.getInfoType() instanceof NotificationInfoType.Info) {
                informationHolder.titleView.setText(informationHolder.itemView.getContext().getString(((NotificationInfoType.Info)notification.getInfoType()).getStringRes()));
            }

            informationHolder.titleView.setTextAlignment(4);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view;
        if (viewType == NotificationItemType.DATE.ordinal()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_info, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new DateViewHolder(view);
        } else if (viewType == NotificationItemType.NOTIFICATION.ordinal()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new MessageViewHolder(view);
        } else if (viewType == NotificationItemType.INFORMATION.ordinal()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_info, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new InformationViewHolder(view);
        } else {
            throw new IllegalArgumentException("Invalid view type");
        }
    }

    /**
     * Created in the constructor. AsyncListDiffer computes diffs off the main thread and replaces
     * its current list on the main thread before dispatching updates, so the list read here
     * matches the updates this adapter has been notified of.
     */
    public final AsyncListDiffer<Notification> differ;
}
