/*
 * RecyclerView adapter that shows a list of ISensor rows and reports clicks to a SensorListener.
 * onCreateViewHolder inflates item_sensor into a SensorViewHolder, and onBindViewHolder fills it
 * in. Car sensors show their name and battery charge, others show their group and current power.
 * Each row also gets a coloured connection dot, an error badge styled by hasError and the
 * deviceActivity code, and text dimmed when the sensor is disabled. The sensors list is public and
 * mutable, and nothing in the adapter calls notify, so callers that change the list must notify it
 * themselves.
 */
package app.sensor;

import android.content.res.TypedArray;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorCode;
import com.fenlerel.solarmangerenduser.data.model.local.SensorStatus;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensor;
import com.fenlerel.solarmangerenduser.helion.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SensorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    public final SensorListener listener;
    @NonNull
    public List<ISensor> sensors;

    public SensorAdapter(@NonNull SensorListener listener) {
        this.listener = listener;
        sensors = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return sensors.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Safe only because onCreateViewHolder never creates any holder type other than
        // SensorViewHolder.
        SensorViewHolder holder = (SensorViewHolder) viewHolder;
        ISensor sensor = this.sensors.get(position);
        // Calling equals on the literal means a null sensorType falls into the non-car branch
        // without a NullPointerException.
        if ("car".equals(sensor.sensorType())) {
            holder.nameView.setText(sensor.getCarName());
            // Both views are set on every bind because holders are recycled, and a row could
            // otherwise keep the previous sensor's visibility.
            holder.currentPowerView.setVisibility(View.GONE);
            holder.batteryView.setVisibility(View.VISIBLE);

            // %% is a literal percent sign, so a state of charge of 80 becomes "80%".
            String battery = String.format("%s%%", sensor.getSoc());
            holder.batteryView.setText(battery);
        } else {
            holder.nameView.setText(sensor.group());
            holder.batteryView.setVisibility(View.GONE);
            holder.currentPowerView.setVisibility(View.VISIBLE);
            // -1 means no power value is known; the text is cleared
            if (sensor.getTempCurrentPower() != -1) {
                // The int cast truncates, so a power of 1234.7 shows as "1234W".
                String currentPower = String.format("%sW", ((int) sensor.getTempCurrentPower()));
                holder.currentPowerView.setText(currentPower);
            } else {
                holder.currentPowerView.setText("");
            }
        }


        // Built as HTML so the bullet can carry its own colour; Html.fromHtml turns it into styled
        // text with the localized label after the bullet.
        String connection = "";
        if (sensor.signal()) {
            connection = holder.itemView.getResources().getString(R.string.connected);
            connection = AppUtils.oemColoredHtml("• ") + connection;
        } else {
            connection = holder.itemView.getResources().getString(R.string.not_connected);
            // The not-connected bullet always uses a fixed red, whatever the OEM colour.
            connection = "<font color=\"#FF1C3C\">" + "• " + "</font>" + connection;
        }
        holder.signalView.setText(Html.fromHtml(connection));
        boolean hasError = sensor.hasError();
        String errorCode = sensor.errorCode();
        SensorStatus sensorStatus = sensor.deviceActivity();
        // Defaults to 0 when deviceActivity is null, so an erroring sensor with no activity gets
        // the red error style.
        int status = 0;
        if (sensorStatus != null) {
            status = sensorStatus.getCode();
        }
        if (hasError) {
            // Code 0 gives the red error badge, code 1 the warning badge, and any other code the
            // same neutral "no" badge used when there is no error.
            switch (status) {
                case 0:
                    holder.errorCodeView.setBackground(holder.itemView.getResources().getDrawable(R.drawable.bg_error_code));
                    holder.errorCodeView.setTextColor(holder.itemView.getResources().getColor(R.color.color_FF1C3C));
                    holder.errorCodeView.setText(errorCode);
                    break;
                case 1:
                    holder.errorCodeView.setBackground(holder.itemView.getResources().getDrawable(R.drawable.bg_warning));
                    holder.errorCodeView.setTextColor(holder.itemView.getResources().getColor(R.color.warning_error_color));
                    holder.errorCodeView.setText(errorCode);
                    break;
                default:
                    holder.errorCodeView.setBackground((holder.itemView.getResources().getDrawable(R.drawable.bg_error_code_empty)));
                    // The neutral grey depends on whether HOME_ENERGY_CONNECT is the current OEM.
                    if (Oem.HOME_ENERGY_CONNECT.isCurrent()) {
                        holder.errorCodeView.setTextColor(holder.itemView.getResources().getColor(R.color.color_5E6774_bkw));
                    } else {
                        holder.errorCodeView.setTextColor(holder.itemView.getResources().getColor(R.color.color_5E6774));
                    }
                    holder.errorCodeView.setText(holder.itemView.getResources().getString(R.string.no));
                    break;
            }
        } else {
            holder.errorCodeView.setBackground((holder.itemView.getResources().getDrawable(R.drawable.bg_error_code_empty)));
            if (!Oem.HOME_ENERGY_CONNECT.isCurrent()) {
                holder.errorCodeView.setTextColor(holder.itemView.getResources().getColor(R.color.color_5E6774));
            } else {
                holder.errorCodeView.setTextColor(holder.itemView.getResources().getColor(R.color.color_5E6774_bkw));
            }
            holder.errorCodeView.setText(holder.itemView.getResources().getString(R.string.no));
        }

        // A null deviceActivity counts as enabled.
        boolean enabled = sensor.deviceActivity() != SensorStatus.DISABLED;

        // Built once per holder from the theme's text colours, not the current ones, so rebinding
        // never dims an already dimmed colour and an enabled row gets its colours back.
        if (holder.colorTargets == null) {
            holder.colorTargets = kotlin.collections.MapsKt.mapOf(
                    new kotlin.Pair<>(holder.nameView, SensorViewHolder.readTextColor(holder.nameView)),
                    new kotlin.Pair<>(holder.descriptionView, SensorViewHolder.readTextColor(holder.descriptionView)),
                    new kotlin.Pair<>(holder.signalView, SensorViewHolder.readTextColor(holder.signalView)),
                    new kotlin.Pair<>(holder.errorView, SensorViewHolder.readTextColor(holder.errorView)),
                    new kotlin.Pair<>(holder.currentPowerView, SensorViewHolder.readTextColor(holder.currentPowerView)),
                    new kotlin.Pair<>(holder.batteryView, SensorViewHolder.readTextColor(holder.batteryView)));
        }
        for (Map.Entry<TextView, Integer> entry : holder.colorTargets.entrySet()) {
            TextView target = entry.getKey();
            int color = entry.getValue();
            if (!enabled) {
                // disabled sensors are drawn with half-transparent text
                color = 0x80000000 | (color & 0xFFFFFF);

            }
            target.setTextColor(color);
        }

        // Listeners are reassigned on every bind and capture this bind's sensor, so a recycled row
        // reports the sensor it currently shows.
        holder.errorCodeView.setOnClickListener(v -> {
            // Passes both the error code string and the ErrorCode object.
            listener.onSensorErrorSelected(sensor.errorCode(), sensor.getErrorCode());
        });
        holder.itemView.setOnClickListener(v -> {
            listener.onSensorSelected(sensor.id());
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sensor, viewGroup, false);
        return new SensorViewHolder(view);
    }

    /**
     * {@link RecyclerView.ViewHolder} holder for {@link ISensor} objects.
     */
    public final class SensorViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final TextView nameView;
        @NonNull
        public final TextView descriptionView;
        @NonNull
        public final TextView errorCodeView;
        @NonNull
        public final TextView errorView;
        @NonNull
        public final TextView signalView;
        @NonNull
        public final TextView currentPowerView;
        @NonNull
        public final TextView batteryView;
        /**
         * Null until the first bind, which fills it with the base colour of each text view.
         */
        @Nullable
        public Map<TextView, Integer> colorTargets;

        public SensorViewHolder(@NonNull View itemView) {
            super(itemView);

            View view = itemView.findViewById(R.id.item_sensor_name_tv);
            this.nameView = (TextView) view;
            view = itemView.findViewById(R.id.item_sensor_description_tv);
            this.descriptionView = (TextView) view;
            // Hidden when the holder is created and never shown by onBindViewHolder, though it is
            // still part of the dimming.
            view.setVisibility(View.GONE);

            view = itemView.findViewById(R.id.item_sensor_error_code_tv);
            this.errorCodeView = (TextView) view;
            view = itemView.findViewById(R.id.item_sensor_error_tv);
            this.errorView = (TextView) view;
            view = itemView.findViewById(R.id.item_sensor_signal_tv);
            this.signalView = (TextView) view;
            view = itemView.findViewById(R.id.item_sensor_current_power_tv);
            this.currentPowerView = (TextView) view;
            view = itemView.findViewById(R.id.item_sensor_battery_tv);
            this.batteryView = (TextView) view;
        }

        /**
         * With a null attribute set, obtainStyledAttributes reads textColor from the context's
         * theme; if the theme has none, the view's current text colour is returned. The TypedArray
         * is recycled before returning.
         */
        public static final int readTextColor(TextView textView) {
            int[] attrs = {android.R.attr.textColor};
            TypedArray array = textView.getContext().obtainStyledAttributes(null, attrs, 0, 0);
            int result = array.getColor(0, textView.getCurrentTextColor());
            array.recycle();
            return result;
        }
    }

    /**
     * Contains callback methods for {@link ISensor} actions.
     */
    public interface SensorListener {
        /**
         * Called when the user selects a {@link ISensor}.
         */
        void onSensorSelected(@NonNull String primary);

        /**
         * Called when the error badge is tapped, with the sensor's error code string and its
         * ErrorCode.
         */
        void onSensorErrorSelected(@NonNull String error, @NonNull ErrorCode code);
    }
}
