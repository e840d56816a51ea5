/*
 * Adapter that shows a list of strings in a spinner. It uses the item_spinner layout for both the
 * closed view and the dropdown rows, and adjusts colours for some OEM builds.
 */
package app.ui.dynamictariff;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.helion.R;

import java.util.ArrayList;
import java.util.List;

public final class ProviderSpinnerAdapter extends ArrayAdapter<String> {
    public final List<String> items;
    public Integer tintColor;

    public ProviderSpinnerAdapter(Context context, ArrayList<String> items) {
        super(context, android.R.layout.simple_spinner_dropdown_item, items);
        this.items = items;
    }

    /**
     * Reuses convertView when one is given and inflates item_spinner otherwise. The text comes
     * from items at position, so position must be in range.
     */
    public final View createItemView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_spinner, parent, false);
        }

        TextView textView = convertView.findViewById(R.id.item_spinner_title_tv);
        String item = items.get(position);

        textView.setText(item);

        // Text turns black only for the ENERGY_CONNECT OEM. Otherwise the layout's colour stays.
        if (Oem.ENERGY_CONNECT.isCurrent())
            textView.setTextColor(Color.BLACK);

        return convertView;
    }

    @Override
    public final View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = createItemView(position, convertView, parent);

        // Only dropdown rows get the card background, and only for RENNERGY or EKZ. The closed
        // spinner view keeps its own background.
        if (Oem.RENNERGY.isCurrent() || Oem.EKZ.isCurrent())
            view.setBackgroundColor(getContext().getColor(R.color.card_background1));

        return view;
    }

    @NonNull
    @Override
    public final View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }
}
