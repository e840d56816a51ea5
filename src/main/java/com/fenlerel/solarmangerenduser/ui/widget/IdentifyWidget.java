/*
 * Small card with an identify button and an info icon, inflated from a layout. Callers attach
 * their own click handlers through the two setters.
 */
package com.fenlerel.solarmangerenduser.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlerel.solarmangerenduser.helion.R;

public final class IdentifyWidget extends ConstraintLayout {

	public TextView identifyButton;
	public ImageView infoIcon;

	public IdentifyWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		View inflated = View.inflate(getContext(), R.layout.widget_identify, this);
		identifyButton = inflated.findViewById(R.id.identify_btn);
		infoIcon = inflated.findViewById(R.id.widget_identify_hint_iv);
	}

	public final void setOnIdentifyButtonClick(View.OnClickListener listener) {
		// If the layout lacks the view, findViewById returned null and the call is skipped. The
		// same holds for the info icon setter.
		if (identifyButton != null) {
			identifyButton.setOnClickListener(listener);
		}
	}

	public final void setOnInfoClickListener(View.OnClickListener clickListener) {
		if (infoIcon != null) {
			infoIcon.setOnClickListener(clickListener);
		}
	}
}
