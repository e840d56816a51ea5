/*
 * Operations the power-flow screen asks for: load realtime data, switch consumption between one
 * tag and the total, and find a tag's pie entry.
 */
package app.powerflow;

import app.base.BasePresenterContract;
import app.selnetix.SelneTix;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public interface PowerFlowPresenter extends BasePresenterContract {

    void loadRealtimeData ();

    void showTagConsumption (SelneTix tag);

    void showConsumption ();

    int findEntryIndex (SelneTix tag, IPieDataSet dataSet);
}
