/*
 * Holds a report view and a loading flag that finishLoading clears.
 */
package report;

public class ReportPresenter {
    public ReportView view;
    public boolean loading;

    public final void finishLoading() {
        this.loading = false;
    }
}
