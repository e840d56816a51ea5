/*
 * Loads the performance model for the current user's gateway and pushes it to the attached view.
 * loadData resolves the gateway id from the locally stored user, shows a loading state and sends a
 * request through sensorsInteractor. The success callback hides loading and hands the model to
 * showGardeTec, while failures go to a PresenterErrorHandler built around this presenter.
 */
package gardetec;

import android.content.Context;

import app.base.BasePresenter;
import app.callbacks2.CommandCallback;
import app.prefs.AppPreferences;
import app.base.PresenterErrorHandler;
import usecase.UserLocalUseCase;
import app.view.ApiView;

import com.fenlerel.solarmangerenduser.data.model.local.User;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IGateway;
import com.fenlerel.solarmangerenduser.data.model.local.gardetec.GardeTecModel;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;

public final class GardeTecPresenterImpl extends BasePresenter<GardeTecView> implements GardeTecPresenter {
    public final ApiView sensorsInteractor;
    public  final UserLocalUseCase userLocalUseCase;

    @Inject public GardeTecPresenterImpl(
            @ApplicationContext Context appContext,
            AppPreferences preferenceHelper,
            ApiView sensorsInteractor,
            UserLocalUseCase userLocalUC) {
        super(appContext, preferenceHelper);

        this.sensorsInteractor = sensorsInteractor;
        this.userLocalUseCase = userLocalUC;
    }


    @Override
    public void loadData() {
        User user = userLocalUseCase.getUser();
        // Stays null when there is no user, no gateway, or a gateway without an id; all three
        // cases end in the snackbar below.
        String gatewayId = null;
        if (user != null) {
            IGateway gatewayObject = user.gateway();
            if (gatewayObject != null) {
                gatewayId = gatewayObject.getId();
            }
            if (gatewayId != null) {
                GardeTecView view1 = view;
                if (view1 != null) {
                    view1.showLoading();
                }
                // The callback reads the view field again at each step instead of reusing view1,
                // so if the view is null when the result arrives the UI updates are skipped.
                CommandCallback<GardeTecModel> resultCallback = performance -> {
                    GardeTecView view2 = view;
                    if (view2 != null) {
                        view2.hideLoading();
                    }
                    GardeTecView view3 = view;
                    if (view3 != null) {
                        view3.showGardeTec(performance);
                    }
                };
                PresenterErrorHandler errorHandler = new PresenterErrorHandler(this);
                sensorsInteractor.sendControlCommand(gatewayId, resultCallback, errorHandler);
                // Returning here keeps the no-gateway snackbar from showing after a request was
                // sent.
                return;
            }
        }
        GardeTecView view = this.view;
        if (view != null) {
            view.showSnackBar("No gateway id. Please check you gateway or reach out to support.");
        }
    }
}
