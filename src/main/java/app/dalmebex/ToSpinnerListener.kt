package app.dalmebex

import android.view.View
import android.widget.AdapterView
import java.util.Date

class ToSpinnerListener(val payload: DalmeBexFragment) : AdapterView.OnItemSelectedListener {

    // The OnItemSelectedListener for a Spinner apparently gets called immediately and automatically
    // at initialization of the Spinner so we use this pendingSelection variable to skip the
    // call at initialization.
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The counter only grows, so only the first call is skipped; every later selection loads
        // statistics.
        payload.pendingSelection++
        if (payload.pendingSelection > 1) {
            val fromDate: Date? = payload.toAdapter?.dates?.get(position)
            // The cast fails unless fromSpinner holds Date items.
            val toDate: Date = payload.fromSpinner.selectedItem as Date
            payload.presenter?.loadStatisticsBetween(fromDate, toDate, payload.toAdapter?.granularity)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Don't do anything
    }
}
