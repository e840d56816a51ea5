/*
 * Holds a token in a one-entry map and exposes the connect button to an outside click handler;
 * setData also hides the error text.
 */
package com.fenlerel.solarmangerenduser.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlerel.solarmangerenduser.helion.R;

import java.util.HashMap;

/**
 * Custom view component that holds the generated token for connecting a device and
 * forwards clicks on its button.
 */
public class ConnectDeviceWidget extends ConstraintLayout {

    public final HashMap<String, String> dataMap = new HashMap<>();

    public TextView connectButton;

    public TextView errorView;

    public boolean connecting;

    public ConnectDeviceWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = inflate(getContext(), R.layout.widget_connect_device, this);

        connectButton = view.findViewById(R.id.widget_connect_device_tv);

        errorView = view.findViewById(R.id.widget_connect_device_error_tv);
    }

    public HashMap<String, String> getData() {
        // Returns the live map, so later setData calls change what an earlier caller holds.
        return dataMap;
    }

    public void setData(String generatedToken) {
        // Clearing first keeps the map at exactly one entry, keyed generatedToken, across repeated
        // calls.
        dataMap.clear();
        dataMap.put("generatedToken", generatedToken);
        errorView.setVisibility(View.GONE);
    }

    public void setOnButtonClick(OnClickListener onClickListener) {
        connectButton.setOnClickListener(onClickListener);
    }
}
