/*
 * A RecyclerView adapter that shows each SelectableValue's name as a row. Restricted values are
 * faded, and every row gets a click listener built from this adapter and its position. onItemClick
 * holds the callback, a ValueSelectionForwarder from HeatPumpSettingsDialog, to which selections
 * are delivered.
 */
package app.ui.dialogs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.helion.R;

import app.addcar.PositionClickListener;
import app.field.SelectableValue;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValuesAdapter extends RecyclerView.Adapter {
    public final List<SelectableValue> values;
    public final Function1<SelectableValue, Unit> onItemClick;

    /**
     * Holds the single title TextView found in the item layout.
     */
    public final class ValueViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_FLAG = 0;
        public final TextView titleView;

        public ValueViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.item_thermondo_heat_pump_title);
            this.titleView = (TextView) findViewById;
        }
    }

    /**
     * The list is stored as given. A null list makes getItemCount return 0.
     */
    public ValuesAdapter(List<SelectableValue> list, int i, ValueSelectionForwarder valueSelectionForwarder) {
        SelectableValue obj;
        this.values = list;
        this.onItemClick = valueSelectionForwarder;
        // Looks up the value matching the given settings type; the result is not used
        Iterator<SelectableValue> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (obj.value == i) {
                break;
            }
        }
        SelectableValue selectableValue = obj;
    }

    /**
     * A null list yields zero rows instead of failing.
     */
    @Override
    public final int getItemCount() {
        List<SelectableValue> list = this.values;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ValueViewHolder valueViewHolder2 = (ValueViewHolder) viewHolder;
        List<SelectableValue> list = this.values;
        SelectableValue item;
        String name;
        // The name falls back to null, and the row text is empty, when the list or the entry is
        // null.
        if (list != null && (item = list.get(i)) != null) {
            name = item.name;
        } else {
            name = null;
        }
        TextView textView = valueViewHolder2.titleView;
        textView.setText(name);
        List<SelectableValue> list2 = this.values;
        SelectableValue item2;
        boolean z;
        if (list2 != null && (item2 = list2.get(i)) != null && item2.isRestricted) {
            z = true;
        } else {
            z = false;
        }
        // Alpha is reset to 1.0 for unrestricted rows because recycled holders may still carry 0.3
        // from a restricted row bound earlier.
        if (z) {
            textView.setAlpha(0.3f);
        } else {
            textView.setAlpha(1.0f);
        }
        // A listener is attached to every row, restricted or not. The position is captured at bind
        // time.
        textView.setOnClickListener(new PositionClickListener(this, i, 1));
    }

    /**
     * The parent is passed with attachToRoot false, so the item keeps its layout params and
     * RecyclerView attaches it itself.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View g = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_thermondo_heat_pump_settings, viewGroup, false);
        return new ValueViewHolder(g);
    }
}
