/*
 * Binds a list of sensor devices to rows in a RecyclerView. The devices list, the tags list and
 * the dragLocked flag are public and are read again on every bind. Each bind reads one device and
 * fills the priority, name, group or tag name, value badge, connection line, error badge, text
 * colours, power reading and drag handle. The base text colours are read from the theme once per
 * holder and cached on it. A disabled device can then be dimmed from those cached colours, and a
 * later bind of an enabled device restores them. Clicks on the error badge and on the whole row
 * are wired once per holder in DeviceViewHolder.
 */
package app.sensor;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.ui.adapter.ClickAction;
import sensor.search.ClickHandler;

import com.fenlerel.solarmangerenduser.data.model.DeviceTypeConstants;
import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorCode;
import com.fenlerel.solarmangerenduser.data.model.local.DeviceValueType;
import com.fenlerel.solarmangerenduser.data.model.local.SensorStatus;
import com.fenlerel.solarmangerenduser.data.model.local.SensorTag;
import com.fenlerel.solarmangerenduser.helion.R;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceAdapter extends RecyclerView.Adapter {
    public final DeviceActionListener listener;
    /**
     * Read by getItemCount and onBindViewHolder, so its size is the row count and its order is the
     * row order on screen.
     */
    public List<SensorWidgetData> devices;
    /**
     * When true, every bind hides the drag handle; rows that are already bound keep their handle
     * until they are bound again.
     */
    public boolean dragLocked;
    /**
     * User-defined tags. A device whose tag id matches one of these shows the tag's name instead
     * of its group. The list starts as Kotlin's shared empty list.
     */
    public List<? extends SensorTag> tags;

    public DeviceAdapter(DeviceActionListener listener) {
        this.listener = listener;
        this.devices = new ArrayList();
        this.tags = (List) EmptyList.INSTANCE;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Holders come only from onCreateViewHolder, which always builds a DeviceViewHolder, so
        // the cast holds.
        DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
        int i2;
        Intrinsics.checkNotNullParameter(deviceViewHolder, "viewHolder");
        SensorWidgetData sensorWidgetData = devices.get(i);
        deviceViewHolder.priorityView.setText(String.valueOf(sensorWidgetData.priority()));
        deviceViewHolder.nameView.setText(sensorWidgetData.translateType());
        // The group is the default description. The tag scan runs when tags exist or the device
        // has a tag. With no match the group stays, and the loop does not stop at a match, so with
        // several matching ids the last one wins.
        String str = sensorWidgetData.group();
        if (!tags.isEmpty() || !TextUtils.isEmpty(sensorWidgetData.tag())) {
            for (SensorTag sensorTag : this.tags) {
                if (Intrinsics.areEqual(sensorTag.getId(), sensorWidgetData.tag())) {
                    str = sensorTag.getName();
                }
            }
        }
        deviceViewHolder.descriptionView.setText(str);
        // Only devices with a value show the icon and the value text. The value is cut toward zero
        // before formatting, e.g. a battery at 87.9 shows "87%", and any other value type at 21.6
        // shows "21°C".
        if (sensorWidgetData.hasValue()) {
            deviceViewHolder.iconView.setVisibility(View.VISIBLE);
            deviceViewHolder.valueView.setVisibility(View.VISIBLE);
            deviceViewHolder.iconView.setImageResource(sensorWidgetData.getDeviceType().getIconRes());
            Object[] objArr = new Object[1];
            String str2 = "%s%%";
            // Both branches cast the value in the same way; only the format suffix differs.
            if (sensorWidgetData.getDeviceType().getValueType() == DeviceValueType.BATTERY) {
                i2 = (int) sensorWidgetData.getDeviceType().getValue().doubleValue();
            } else {
                i2 = (int) sensorWidgetData.getDeviceType().getValue().doubleValue();
                str2 = "%s\u00b0C";
            }
            objArr[0] = Integer.valueOf(i2);
            String format = String.format(str2, Arrays.copyOf(objArr, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            deviceViewHolder.valueView.setText(format);
        } else {
            deviceViewHolder.iconView.setVisibility(View.GONE);
            deviceViewHolder.valueView.setVisibility(View.GONE);
        }
        // Connected devices get a bullet built by AppUtils.oemColoredHtml, and disconnected ones
        // get a bullet with a fixed colour. Both are parsed as HTML ahead of the localised label.
        if (sensorWidgetData.signal()) {
            String string = deviceViewHolder.itemView.getResources().getString(R.string.connected);
            Intrinsics.checkNotNullExpressionValue(string, "itemView.resources.getString(R.string.connected)");
            deviceViewHolder.signalView.setText(Html.fromHtml(AppUtils.oemColoredHtml("\u2022 ") + string));
        } else {
            String string2 = deviceViewHolder.itemView.getResources().getString(R.string.not_connected);
            Intrinsics.checkNotNullExpressionValue(string2, "itemView.resources.getSt\u2026g(R.string.not_connected)");
            deviceViewHolder.signalView.setText(Html.fromHtml("<font color=\"#FF1C3C\">\u2022 </font>" + string2));
        }
        boolean hasError = sensorWidgetData.hasError();
        String errorCode = sensorWidgetData.errorCode();
        Intrinsics.checkNotNullExpressionValue(errorCode, "device.errorCode()");
        SensorStatus deviceActivity = sensorWidgetData.deviceActivity();
        // A missing activity counts as code 0, which is the error-code branch below.
        int code = deviceActivity != null ? deviceActivity.getCode() : 0;
        // Default badge text colour, replaced by its _bkw variant whenever the HOME_ENERGY_CONNECT
        // OEM is current.
        int i3 = R.color.color_5E6774;
        // With an error, code 0 shows the error code on the error background. Code 1 shows it on
        // the warning background. Any other code shows the localised "no" on the empty background,
        // the same as a device without an error.
        if (hasError) {
            Resources resources = deviceViewHolder.itemView.getResources();
            if (code == 0) {
                deviceViewHolder.errorCodeView.setBackground(resources.getDrawable(R.drawable.bg_error_code));
                deviceViewHolder.errorCodeView.setTextColor(deviceViewHolder.itemView.getResources().getColor(R.color.color_FF1C3C));
                deviceViewHolder.errorCodeView.setText(errorCode);
            } else if (code != 1) {
                deviceViewHolder.errorCodeView.setBackground(resources.getDrawable(R.drawable.bg_error_code_empty));
                TextView textView2 = deviceViewHolder.errorCodeView;
                if (Oem.HOME_ENERGY_CONNECT.isCurrent()) {
                    i3 = R.color.color_5E6774_bkw;
                }
                textView2.setTextColor(deviceViewHolder.itemView.getResources().getColor(i3));
                deviceViewHolder.errorCodeView.setText(deviceViewHolder.itemView.getResources().getString(R.string.no));
            } else {
                deviceViewHolder.errorCodeView.setBackground(resources.getDrawable(R.drawable.bg_warning));
                deviceViewHolder.errorCodeView.setTextColor(deviceViewHolder.itemView.getResources().getColor(R.color.warning_error_color));
                deviceViewHolder.errorCodeView.setText(errorCode);
            }
        } else {
            // Without an error the badge always shows "no" on the empty background, whatever the
            // activity code is.
            deviceViewHolder.errorCodeView.setBackground(deviceViewHolder.itemView.getResources().getDrawable(R.drawable.bg_error_code_empty));
            TextView textView3 = deviceViewHolder.errorCodeView;
            if (Oem.HOME_ENERGY_CONNECT.isCurrent()) {
                i3 = R.color.color_5E6774_bkw;
            }
            textView3.setTextColor(deviceViewHolder.itemView.getResources().getColor(i3));
            deviceViewHolder.errorCodeView.setText(deviceViewHolder.itemView.getResources().getString(R.string.no));
        }
        // Any activity other than DISABLED, including null, counts as enabled.
        boolean z = sensorWidgetData.deviceActivity() != SensorStatus.DISABLED;
        Map map = deviceViewHolder.textColors;
        // The first bind of a holder records the theme colour of five text views, and later binds
        // reuse that map. Because of this, a colour dimmed below is never read back as a base
        // colour. The priority, value and error-badge views are not in the map, so they are never
        // dimmed.
        if (map == null) {
            kotlin.Pair<TextView, Integer>[] pairArr = new kotlin.Pair[5];
            TextView textView4 = deviceViewHolder.nameView;
            pairArr[0] = new kotlin.Pair(textView4, Integer.valueOf(DeviceViewHolder.readTextColor(textView4)));
            TextView textView5 = deviceViewHolder.descriptionView;
            pairArr[1] = new kotlin.Pair(textView5, Integer.valueOf(DeviceViewHolder.readTextColor(textView5)));
            TextView textView6 = deviceViewHolder.signalView;
            pairArr[2] = new kotlin.Pair(textView6, Integer.valueOf(DeviceViewHolder.readTextColor(textView6)));
            TextView textView7 = deviceViewHolder.errorView;
            pairArr[3] = new kotlin.Pair(textView7, Integer.valueOf(DeviceViewHolder.readTextColor(textView7)));
            TextView textView8 = deviceViewHolder.currentPowerView;
            pairArr[4] = new kotlin.Pair(textView8, Integer.valueOf(DeviceViewHolder.readTextColor(textView8)));
            map = kotlin.collections.MapsKt.mapOf(pairArr);
            deviceViewHolder.textColors = map;
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            TextView textView9 = (TextView) entry.getKey();
            int intValue = ((Number) entry.getValue()).intValue();
            // Dimming keeps the low 24 colour bits and forces the alpha byte to 0x80, e.g.
            // 0xFF336699 becomes 0x80336699. Enabled devices get the stored colour back unchanged,
            // which undoes any dimming left from an earlier bind.
            if (!z) {
                // disabled devices are shown with half-transparent text
                intValue = (16777215 & intValue) | 0x80000000;
            }
            textView9.setTextColor(intValue);
        }
        // Shown again on every bind, so a recycled row never keeps a car charger's hidden power.
        deviceViewHolder.currentPowerView.setVisibility(View.VISIBLE);
        // Three OEMs get the power number in bold HTML, and all others get plain text. In both
        // paths V2X chargers show the battery power, car chargers follow their switch state, and
        // every other type shows current power. Each value is cut to whole watts, e.g. 1234.7
        // shows as "1234W".
        if (Oem.HOME_ENERGY_CONNECT.isCurrent() || Oem.ETAVIS.isCurrent() || Oem.ENVISION.isCurrent()) {
            if (Intrinsics.areEqual(sensorWidgetData.type(), DeviceTypeConstants.V2X_CHARGER.getType())) {
                // The bold tags wrap only the number, so the "W" from the format stays outside
                // them.
                String format2 = String.format("%sW", Arrays.copyOf(new Object[]{"<font><b>" + ((int) sensorWidgetData.getCurrentPowerBattery()) + "</b></font>"}, 1));
                Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
                deviceViewHolder.currentPowerView.setText(Html.fromHtml(format2));
            } else if (Intrinsics.areEqual(sensorWidgetData.type(), DeviceTypeConstants.CAR_CHARGER.getType())) {
                // Car chargers: a null state or a state other than 1 or 2 hides the power. State 1
                // shows "0W". State 2 (charging) shows the current power.
                if (sensorWidgetData.getSwitchState() == null) {
                    deviceViewHolder.currentPowerView.setVisibility(View.GONE);
                } else {
                    Integer switchState = sensorWidgetData.getSwitchState();
                    if (switchState == null || switchState.intValue() != 1) {
                        Integer switchState2 = sensorWidgetData.getSwitchState();
                        if (switchState2 == null || switchState2.intValue() != 2) {
                            deviceViewHolder.currentPowerView.setVisibility(View.GONE);
                        } else {
                            // String.format gets the HTML string as a direct vararg here, which
                            // gives the same result as the Arrays.copyOf form used in the other
                            // branches.
                            deviceViewHolder.currentPowerView.setText(Html.fromHtml(String.format("%sW", "<font><b>" + ((int) sensorWidgetData.getCurrentPower()) + "</b></font>")));
                        }
                    } else {
                        String format3 = String.format("%sW", Arrays.copyOf(new Object[]{"<font><b>" + 0 + "</b></font>"}, 1));
                        Intrinsics.checkNotNullExpressionValue(format3, "format(format, *args)");
                        deviceViewHolder.currentPowerView.setText(Html.fromHtml(format3));
                    }
                }
            } else {
                String format4 = String.format("%sW", Arrays.copyOf(new Object[]{"<font><b>" + ((int) sensorWidgetData.getCurrentPower()) + "</b></font>"}, 1));
                Intrinsics.checkNotNullExpressionValue(format4, "format(format, *args)");
                deviceViewHolder.currentPowerView.setText(Html.fromHtml(format4));
            }
        } else if (Intrinsics.areEqual(sensorWidgetData.type(), DeviceTypeConstants.V2X_CHARGER.getType())) {
            String format5 = String.format("%sW", Arrays.copyOf(new Object[]{Integer.valueOf((int) sensorWidgetData.getCurrentPowerBattery())}, 1));
            Intrinsics.checkNotNullExpressionValue(format5, "format(format, *args)");
            deviceViewHolder.currentPowerView.setText(format5);
        } else if (Intrinsics.areEqual(sensorWidgetData.type(), DeviceTypeConstants.CAR_CHARGER.getType())) {
            // Same switch-state rule as the bold branch: null, or a state other than 1 or 2, hides
            // the reading, since the view was made visible above.
            if (sensorWidgetData.getSwitchState() == null) {
                deviceViewHolder.currentPowerView.setVisibility(View.GONE);
            } else {
                Integer switchState = sensorWidgetData.getSwitchState();
                if (switchState == null || switchState.intValue() != 1) {
                    Integer switchState2 = sensorWidgetData.getSwitchState();
                    if (switchState2 == null || switchState2.intValue() != 2) {
                        deviceViewHolder.currentPowerView.setVisibility(View.GONE);
                    } else {
                        // Charging (state 2) shows the current power cut to an int, e.g. 7400.9
                        // shows "7400W".
                        deviceViewHolder.currentPowerView.setText(String.format("%sW", (int) sensorWidgetData.getCurrentPower()));
                    }
                } else {
                    // State 1 shows a fixed zero instead of the reported power.
                    String format6 = String.format("%sW", Arrays.copyOf(new Object[]{0}, 1));
                    Intrinsics.checkNotNullExpressionValue(format6, "format(format, *args)");
                    deviceViewHolder.currentPowerView.setText(format6);
                }
            }
        } else {
            String format7 = String.format("%sW", Arrays.copyOf(new Object[]{Integer.valueOf((int) sensorWidgetData.getCurrentPower())}, 1));
            Intrinsics.checkNotNullExpressionValue(format7, "format(format, *args)");
            deviceViewHolder.currentPowerView.setText(format7);
        }
        // Handle visibility is set on every bind, so a recycled row never keeps the handle state
        // of its earlier device.
        if (this.dragLocked) {
            deviceViewHolder.dragView.setVisibility(View.GONE);
        } else {
            deviceViewHolder.dragView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated with the parent's layout params but not attached, because
        // RecyclerView adds the view itself.
        View inflate = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_device, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new DeviceViewHolder(inflate);
    }

    public interface DeviceActionListener {
        void onDeviceErrorClicked(String str, ErrorCode errorCode);

        void onDeviceSelected(SensorWidgetData sensorWidgetData);
    }

    /**
     * Holds the row's views, which are looked up once when the holder is created, and the cached
     * base text colours that dimming starts from. It is an inner class, so its click objects can
     * receive the enclosing adapter.
     */
    public final class DeviceViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;
        public final TextView currentPowerView;
        public final TextView priorityView;
        /**
         * Null until the first bind fills it; after that the same map is used for the life of the
         * holder.
         */
        public Map<TextView, Integer> textColors;
        public final ImageView dragView;
        public final TextView descriptionView;
        public final TextView valueView;
        public final TextView signalView;
        public final TextView errorView;
        public final ImageView iconView;
        public final TextView errorCodeView;

        /**
         * Reads one themed colour attribute from the view's context, with no attribute set and no
         * default style, and falls back to the view's current text colour. The TypedArray is
         * recycled before returning, as Android requires.
         */
        public static int readTextColor(TextView textView) {
            TypedArray obtainStyledAttributes = textView.getContext().obtainStyledAttributes(null, new int[]{16842904}, 0, 0);
            Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "textView.context.obtainS\u2026ibutes(null, attrs, 0, 0)");
            int color = obtainStyledAttributes.getColor(0, textView.getCurrentTextColor());
            obtainStyledAttributes.recycle();
            return color;
        }

        /**
         * Each lookup is null-checked, so a layout that lacks any of these ids fails when the
         * holder is created rather than later during a bind.
         */
        public DeviceViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.item_device_priority_tv);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.\u2026.item_device_priority_tv)");
            this.priorityView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.item_device_name_tv);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.item_device_name_tv)");
            this.nameView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.item_device_description_tv);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.\u2026em_device_description_tv)");
            this.descriptionView = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.item_device_value_tv);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.item_device_value_tv)");
            this.valueView = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.item_device_current_power_tv);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.\u2026_device_current_power_tv)");
            this.currentPowerView = (TextView) findViewById5;
            View findViewById6 = view.findViewById(R.id.item_device_signal_tv);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.item_device_signal_tv)");
            this.signalView = (TextView) findViewById6;
            View findViewById7 = view.findViewById(R.id.item_device_error_code_tv);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "itemView.findViewById(R.\u2026tem_device_error_code_tv)");
            this.errorCodeView = (TextView) findViewById7;
            View findViewById8 = view.findViewById(R.id.item_device_error_tv);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "itemView.findViewById(R.id.item_device_error_tv)");
            this.errorView = (TextView) findViewById8;
            View findViewById9 = view.findViewById(R.id.item_device_icon_iv);
            Intrinsics.checkNotNullExpressionValue(findViewById9, "itemView.findViewById(R.id.item_device_icon_iv)");
            this.iconView = (ImageView) findViewById9;
            View findViewById10 = view.findViewById(R.id.item_device_drag_iv);
            Intrinsics.checkNotNullExpressionValue(findViewById10, "itemView.findViewById(R.id.item_device_drag_iv)");
            this.dragView = (ImageView) findViewById10;
            // The error-badge and whole-row clicks are wired once, with the adapter and this
            // holder instead of a fixed position, so rebinding the holder needs no new listeners.
            this.errorCodeView.setOnClickListener(new ClickAction(7, DeviceAdapter.this, this));
            view.setOnClickListener(new ClickHandler(4, DeviceAdapter.this, this));
        }
    }
}
