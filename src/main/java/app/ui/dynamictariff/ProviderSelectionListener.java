/*
 * Spinner listener that keeps the fragment's stored provider index in step with the spinner and
 * forwards each chosen position to the presenter.
 */
package app.ui.dynamictariff;

import android.view.View;
import android.widget.AdapterView;

public final class ProviderSelectionListener implements AdapterView.OnItemSelectedListener {

    public final DynamicTariffFragment fragment;

    public ProviderSelectionListener(final DynamicTariffFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        if (fragment.providerAdapter != null) {
            fragment.providerAdapter.tintColor = position;
        }
        fragment.presenter.onProviderSelected(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // When nothing is selected, the index is cleared to null, so the connect-state info and
        // auth completion skip their provider lookup; the presenter is not told.
        if (fragment.providerAdapter != null) {
            fragment.providerAdapter.tintColor = null;
        }
    }
}
