/*
 * Screen that inflates the cloud status layout, wires the toolbar's back action and asks the
 * presenter to load the status as soon as the view exists. The presenter later pushes text back
 * through setStatusInformation, which writes into the text view found during inflation.
 */
package app.cloudstatus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adddevice.MultiClickListener;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.toolbar.CloudStatusToolbar;

import dagger.hilt.android.AndroidEntryPoint;

import helpers.ActivityLayoutHelper;

@AndroidEntryPoint
public final class CloudStatusFragment extends HiltFragmentBase<CloudStatusPresenter> implements CloudStatusView {

    public TextView statusInformationView;
    public ConstraintLayout cloudStatusLayout;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void setStatusInformation(String statusInformation) {
        // A call that comes before onCreateView has found the text view is ignored.
        if (statusInformationView != null) {
            statusInformationView.setText(statusInformation);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        final View view = inflater.inflate(R.layout.fragment_cloud_status, container, false);
        // The views are looked up before loadCloudStatus runs, so setStatusInformation has a
        // target once the presenter responds.
        statusInformationView = view.findViewById(R.id.cloud_status_information_tv);
        cloudStatusLayout = view.findViewById(R.id.fragment_cloud_status_cl);

        final CloudStatusToolbar toolbar = view.findViewById(R.id.fragment_cloud_status_toolbar);
        if (toolbar != null) {
            toolbar.setOnBackClickListener(new MultiClickListener(9, this));
        }

        ActivityLayoutHelper.adjustLayout(getActivity(), cloudStatusLayout);

        // presenter is filled by injection during onAttach in HiltFragmentBase; if it is absent,
        // no load is started.
        if (presenter != null) {
            presenter.loadCloudStatus();
        }

        return view;
    }
}
