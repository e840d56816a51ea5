/*
 * Callback contract a dashboard screen implements to receive sub-users, consumption, production,
 * energy status, personalization modes, details and an empty state, plus loading and recreate
 * hooks. It only declares methods, so the order in which they are called is set by the caller.
 */
package app.subuser;

import app.base.BaseView;

import com.fenlerel.solarmangerenduser.data.model.api.response.subuser.SubUserDashboardResponse;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;
import com.fenlerel.solarmangerenduser.data.model.local.subuser.SubUserConsumption;
import com.fenlerel.solarmangerenduser.data.model.local.subuser.SubUserProduction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface SubUserDashboardView extends BaseView {
   void hideLoading2();

   void recreate();

   void showConsumption(SubUserConsumption consumption);

   void showDashboard(HashMap<String, Object> data);

   /**
    * Takes the same three ints and two strings as SubUserBaseView.showSummary.
    */
   void showDetails(int first, int second, int third, String firstText, String secondText);

   void showEmpty();

   void showEnergyStatus(SubUserDashboardResponse.EnergyStatusInfo info);

   void showPersonalizationModes(List<? extends IPersonalizationMode> modes);

   void showProduction(SubUserProduction production, boolean flag);

   void showSubUsers(ArrayList subUsers);
}
