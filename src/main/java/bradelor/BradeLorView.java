/*
 * Presenter-driven screen calls: fill the company list, optionally with a selected company, or
 * close.
 */
package bradelor;

import app.base.BaseView;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ICompany;

import java.util.List;

public interface BradeLorView extends BaseView {
    void close();

    void showFilteredCompanies(String companyId, List list);

    void showCompanies(List<? extends ICompany> list);
}
