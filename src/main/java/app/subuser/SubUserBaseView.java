/*
 * View contract that adds progress toggling and a summary of three numbers and two texts to
 * BasePresenterContract.
 */
package app.subuser;

import app.base.BasePresenterContract;

public interface SubUserBaseView extends BasePresenterContract {
   void hideProgress();

   void showProgress();

   void showSummary(int first, int second, int third, String firstText, String secondText);
}
