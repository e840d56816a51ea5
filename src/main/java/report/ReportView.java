/*
 * A report screen shows either its empty state or a data list.
 */
package report;

import java.util.List;

public interface ReportView {
    void showEmpty();

    void showData(List data);
}
