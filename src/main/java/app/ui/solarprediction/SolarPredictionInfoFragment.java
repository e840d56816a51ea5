/*
 * Screen that inflates the solar prediction info layout, applies the activity's background to its
 * root constraint layout and sets up the web view toolbar. Hilt injects it through
 * HiltFragmentBase. onCreateView assigns the toolbar and background fields before using them,
 * which the later null checks rely on.
 */
package app.ui.solarprediction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.addcar.ActionClickListener;
import app.base.BasePresenterContract;
import helpers.ActivityLayoutHelper;

import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.toolbar.WebViewToolbar;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.jvm.internal.Intrinsics;

@AndroidEntryPoint
public final class SolarPredictionInfoFragment extends HiltFragmentBase<BasePresenterContract> {

    public static final int INITIAL_INDEX = 0;

    public WebViewToolbar toolbar;
    public ConstraintLayout backgroundLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_solar_prediction_info, container, false);

        View view2 = view.findViewById(R.id.fragment_solar_webview_toolbar);
        // Throws if the layout lacks this id, so a missing view fails while the view is created
        // rather than at first use.
        Intrinsics.checkNotNullExpressionValue(view2, "view.findViewById(R.id.f…nt_solar_webview_toolbar)");
        this.toolbar = (WebViewToolbar)view2;

        view2 = view.findViewById(R.id.fragment_solar_webview_cl);
        Intrinsics.checkNotNullExpressionValue(view2, "view.findViewById(R.id.fragment_solar_webview_cl)");
        this.backgroundLayout = (ConstraintLayout)view2;

        FragmentActivity activity = this.getActivity();
        ConstraintLayout layout = this.backgroundLayout;
        if (layout != null) {
            // The background is applied using the host activity read just above.
            ActivityLayoutHelper.applyBackground(activity, layout);
        }else {
            Intrinsics.throwUninitializedPropertyAccessException("backgroundCl");
        }

        // Every OEM except EZEE gets the close icon in place of the toolbar's default back icon.
        if (!(Oem.EZEE.isCurrent())) {
            WebViewToolbar webViewToolbar = this.toolbar;
            if (webViewToolbar != null) {
                webViewToolbar.setBackButtonIcon(R.drawable.ic_close);
            }else {
                Intrinsics.throwUninitializedPropertyAccessException("webViewToolbar");
            }
        }

        WebViewToolbar webViewToolbar = this.toolbar;
        if (webViewToolbar != null) {
            // The back listener is built with the constant 21 and a reference to this fragment.
            webViewToolbar.setOnBackClickListener(new ActionClickListener(21, this));
        }else {
            Intrinsics.throwUninitializedPropertyAccessException("webViewToolbar");
        }

        return view;
    }

}
