/*
 * Inflates widget_empty_devices into this ConstraintLayout on construction, so the layout's views
 * become its children. The constructor then finds the description, add-device, drag-drop and
 * pointer views by id but stores none of them in fields, so other code reaches them only through
 * the view hierarchy.
 */
package com.fenlerel.solarmangerenduser.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenlerel.solarmangerenduser.helion.R;

public class EmptyDevicesWidget extends ConstraintLayout {

    public EmptyDevicesWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(getContext(), R.layout.widget_empty_devices, this);
        TextView description = view.findViewById(R.id.description_tv);
        FloatingActionButton addDeviceButton = view.findViewById(R.id.add_device_btn);
        ImageView addDeviceButtonIV = view.findViewById(R.id.add_device_btn_iv);
        ImageView dragDropIv = view.findViewById(R.id.drag_drop_iv);
        ImageView pointToIv = view.findViewById(R.id.point_to_iv);
        ConstraintLayout parentLayout = view.findViewById(R.id.widget_empty_device_parent);
    }
}
