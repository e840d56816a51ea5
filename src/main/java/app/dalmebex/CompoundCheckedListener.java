/*
 * Routes one checked-change callback by the integer kind fixed at construction, and the target
 * must match that kind or the cast throws ClassCastException. Kind 0 treats the target as a
 * DalmeBexFragment and asks its presenter for yearly statistics. Kind 1 passes the checked state
 * to an IPersonalizationMode's visibility. Every other kind shows or hides a LandaVoFragment's
 * winterSeasonLayout.
 */
package app.dalmebex;

import android.view.View;
import android.widget.CompoundButton;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;

import landavo.LandaVoFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CompoundCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Picks the branch in onCheckedChanged: 0, 1, or anything else for the default branch.
     */
    public final int kind;
    public final Object target;

    public CompoundCheckedListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0: {
                DalmeBexFragment fragment = (DalmeBexFragment) this.target;
                // Only a transition to checked loads data, so unchecking this radio when its
                // sibling is chosen does not start a second load.
                if (z) {
                    DalmeBexPresenter presenter = fragment.presenter;
                    if (presenter != null) {
                        presenter.loadYearlyStatistics();
                    }
                }
                return;
            }
            case 1: {
                IPersonalizationMode mode = (IPersonalizationMode) this.target;
                mode.setVisibility(z);
                return;
            }
            default: {
                LandaVoFragment tariffFragment = (LandaVoFragment) this.target;
                View container = tariffFragment.winterSeasonLayout;
                // The layout is assigned outside this class; if it is still null, an
                // UninitializedPropertyAccessException is thrown, and the throw after it never
                // runs.
                if (container == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("winterTariffContainer");
                    throw null;
                }
                // Unchecking sets GONE, so the container leaves the layout.
                container.setVisibility(z ? View.VISIBLE : View.GONE);
                return;
            }
        }
    }
}
