/*
 * Callback for a picked from date or to date; CustomPeriodFragment implements it.
 */
package ui.customperiod;

import java.io.Serializable;
import java.util.Date;

public interface DatePeriodCallback extends Serializable {
    void onFromDateSelected(Date date);

    void onToDateSelected(Date date);
}
