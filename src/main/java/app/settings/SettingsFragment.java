/*
 * Hilt-injected settings fragment: supplies a SimpleToolbar for the screen and, once the view
 * exists, titles it with the settings string and routes back clicks to a DispatchClickListener
 * holding this fragment.
 */
package app.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.addcar.DispatchClickListener;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.toolbar.SimpleToolbar;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.jvm.internal.Intrinsics;

import toolbar.UserDetailToolbarContract;

@AndroidEntryPoint
public final class SettingsFragment extends HiltFragment {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final UserDetailToolbarContract createToolBar() {
        // requireContext() throws when the fragment is not attached, so createToolBar must run
        // while attached; the context here is the Hilt-wrapped one from HiltFragment.
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        return new SimpleToolbar(requireContext, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // The toolbar field may still be null, so each step re-reads it and skips when absent; the
        // cast relies on the toolbar being the SimpleToolbar built by createToolBar.
        SimpleToolbar toolBar = (SimpleToolbar)this.toolBar;
        if (toolBar != null) {
            String string = getString(R.string.settings);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.settings)");
            toolBar.setToolbarTitle(string);
        }

        SimpleToolbar toolBar_ = (SimpleToolbar)this.toolBar;
        if (toolBar_ != null) {
            toolBar_.setOnBackClickListener(new DispatchClickListener(19, this));
        }
    }
}
