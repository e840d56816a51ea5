/*
 * Handles each failure of the presenter's widget requests the same way. It hides the loading
 * indicator on the presenter's current view, then shows a snack bar with the API error message,
 * the throwable's message, or the no-internet string. The view is read from the presenter when the
 * callback runs, so if no view is attached at that point, nothing is shown.
 */
package app.widgets.reorder;

import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorAPIResponse;
import com.fenlerel.solarmangerenduser.helion.R;

import app.api.ApiCallback;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetErrorHandler implements ApiCallback {
   public final WidgetConfigPresenter presenter;

   public WidgetErrorHandler(WidgetConfigPresenter presenter) {
      super();
      this.presenter = presenter;
   }

   @Override
   public void onApiError(ErrorAPIResponse erroResponse) {
      // Each step reads the view afresh and null-checks it, so a view detached between calls is
      // skipped.
      WidgetListView view = (WidgetListView)this.presenter.view;
      if (view != null) {
         view.hideLoading();
      }

      WidgetListView listView = (WidgetListView)this.presenter.view;
      if (listView != null) {
         listView.showSnackBar(erroResponse.getMessage());
         return;
      }
   }

   @Override
   public void onError(Throwable throwable) {
      Intrinsics.checkNotNullParameter(throwable, "throwable");
      WidgetListView view = (WidgetListView)this.presenter.view;
      if (view != null) {
         view.hideLoading();
      }

      WidgetListView listView = (WidgetListView)this.presenter.view;
      if (listView != null) {
         // The message is passed on as is, whatever the throwable carries.
         listView.showSnackBar(throwable.getMessage());
         return;
      }
   }

   @Override
   public void onNetworkError() {
      WidgetListView view = (WidgetListView)this.presenter.view;
      if (view != null) {
         view.hideLoading();
      }

      WidgetListView listView = (WidgetListView)this.presenter.view;
      if (listView != null) {
         // Uses the string-resource overload, so the text comes from resources rather than the
         // response.
         listView.showSnackBar(R.string.check_internet_connection);
         return;
      }
   }
}
