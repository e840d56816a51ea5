/*
 * App bar for the cloud status screen. Its only control is a back icon looked up in the inflated
 * layout, and setOnBackClickListener attaches to it when it is present.
 */
package com.fenlerel.solarmangerenduser.ui.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.appbar.AppBarLayout;
import com.fenlerel.solarmangerenduser.helion.R;

public final class CloudStatusToolbar extends AppBarLayout {
    public ImageView backButton;

    public CloudStatusToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // inflate attaches the layout to this toolbar and returns the toolbar, so the lookup
        // searches the newly added children.
        this.backButton = (ImageView) View.inflate(getContext(), R.layout.toolbar_cloud_status, this).findViewById(R.id.toolbar_cloud_status_back_iv);
    }

    public final void setOnBackClickListener(View.OnClickListener onClickListener) {
        ImageView imageView = this.backButton;
        if (imageView != null) {
            imageView.setOnClickListener(onClickListener);
        }
    }
}
