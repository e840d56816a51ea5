/*
 * Static info screen that inflates its layout and applies the shared activity background. It hides
 * the toolbar's title and info icon and wires the back button. It uses no presenter logic of its
 * own; injection comes from HiltBaseFragment.
 */
package ui.obnofen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.addcar.ActionClickListener;
import app.base.BasePresenterContract;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.toolbar.ToolbarInfo;

import dagger.hilt.android.AndroidEntryPoint;

import helpers.ActivityLayoutHelper;

import kotlin.jvm.internal.Intrinsics;

@AndroidEntryPoint
public final class ObnofenInfoFragment extends HiltBaseFragment<BasePresenterContract> {

	public static final int DEFAULT_VALUE = 0;
	public ToolbarInfo toolbar;
	public ConstraintLayout backgroundCl;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The container is only used for layout params; the fragment manager attaches the returned
		// view itself.
		View view = inflater.inflate(R.layout.fragment_device_obnofen_info, container, false);
		View findViewById = view.findViewById(R.id.fragment_device_obnofen_info_toolbar);
		// The check throws if the toolbar id is missing from the layout, so the cast below never
		// sees null.
		Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.f\u2026ce_obnofen_info_toolbar)");
		this.toolbar = (ToolbarInfo) findViewById;
		View findViewById2 = view.findViewById(R.id.fragment_device_obnofen_info_lt);
		Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.f\u2026_device_obnofen_info_lt)");
		this.backgroundCl = (ConstraintLayout) findViewById2;
		FragmentActivity activity = getActivity();
		ConstraintLayout constraintLayout = this.backgroundCl;
		// The field was just set from a non-null view, so this throw path is only reached if the
		// assignment above changes.
		if (constraintLayout == null) {
			Intrinsics.throwUninitializedPropertyAccessException("backgroundCl");
			throw null;
		}
		ActivityLayoutHelper.setupBackground(activity, constraintLayout);
		ToolbarInfo toolbarInfo = this.toolbar;
		if (toolbarInfo != null) {
			// GONE, not INVISIBLE, so the title and info icon take no layout space.
			toolbarInfo.titleTextView.setVisibility(View.GONE);
			toolbarInfo.infoImageView.setVisibility(View.GONE);
			// Back clicks are handled by an ActionClickListener holding this fragment.
			toolbarInfo.setOnBackClickListener(new ActionClickListener(11, this));
			return view;
		}
		Intrinsics.throwUninitializedPropertyAccessException("toolbar");
		throw null;
	}
}
