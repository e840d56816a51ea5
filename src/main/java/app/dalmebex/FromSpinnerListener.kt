/*
 * Reacts to a pick in the from spinner by pairing the picked date with the to spinner's current
 * date and asking the fragment's presenter to reload statistics for that range.
 */
package app.dalmebex

import android.view.View
import android.widget.AdapterView
import java.util.Date

class FromSpinnerListener(val payload: DalmeBexFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // The position indexes the from adapter's dates list, and the result is null when the
        // adapter or its list is null.
        val fromDate = payload.fromAdapter?.dates?.get(position)
        // The cast throws if the to spinner's selected item is not a Date or is null.
        val toDate = payload.toSpinner.selectedItem as Date
        payload.presenter?.reloadStatisticsBetween(toDate, fromDate, payload.fromAdapter?.granularity)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Don't do anything
    }
}
