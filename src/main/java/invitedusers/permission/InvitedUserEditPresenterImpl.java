/*
 * Saves an invited user's permission. It shows loading on the view, wraps the email and permission
 * in a model, and sends it through the user interactor's inviteUser call together with the current
 * user's id. On success it closes the screen; failures go to PresenterErrorHandler.
 */
package invitedusers.permission;

import android.content.Context;

import app.base.BasePresenter;
import app.base.PresenterErrorHandler;
import app.prefs.AppPreferences;
import app.view.UserView;

import com.fenlerel.solarmangerenduser.data.model.local.InvitedUserPermissionModel;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;

public final class InvitedUserEditPresenterImpl extends BasePresenter<InvitedUserEditView> implements InvitedUserEditPresenter {
    public final UserView userInteractor;

    @Inject
    public InvitedUserEditPresenterImpl(
            @ApplicationContext Context appContext,
            AppPreferences preferenceHelper,
            UserView userInteractor) {
        super(appContext, preferenceHelper);

        this.userInteractor = userInteractor;
    }

    @Override
    public void savePermission(String selectedPermission, String userEmail) {
        // Uses view without a null check, so it expects a view to be attached when savePermission
        // is called.
        this.view.showLoading();

        // The model takes the email first and the permission second, the reverse of this method's
        // parameter order.
        final InvitedUserPermissionModel data = new InvitedUserPermissionModel(
                userEmail,
                selectedPermission
        );
        final UserView userInteractor = this.userInteractor;
        userInteractor.inviteUser(
                data,
                userInteractor.getUser().id(),
                (model) ->{
                    // On success the screen closes and the list behind it reloads.
                    if (view != null) view.navigateBack();
                },
                new PresenterErrorHandler(this)
        );
    }
}
