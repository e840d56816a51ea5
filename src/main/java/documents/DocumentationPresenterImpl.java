/*
 * Loads the current user's document list and starts single downloads through the UserView
 * interactor, showing the view's loading indicator before each request. A successful list load
 * hides the indicator and passes the list to showDocuments. Failures of either request go to a
 * DownloadErrorCallback, which also hides it. The view field may be null while detached, so every
 * use is guarded.
 */
package documents;

import android.content.Context;

import dagger.hilt.android.qualifiers.ApplicationContext;

import app.base.BasePresenter;
import java.util.List;
import app.prefs.AppPreferences;
import app.repository.SettingsActionHandler;
import app.view.UserView;

import javax.inject.Inject;

public final class DocumentationPresenterImpl extends BasePresenter <DocumentationView>
        implements DocumentationPresenter
{

    public final UserView userInteractor;

    @Inject
    public DocumentationPresenterImpl(@ApplicationContext final Context appContext,
                                      final AppPreferences preferenceHelper, final UserView userInteractor)
    {

        super(appContext, preferenceHelper);
        this.userInteractor = userInteractor;
    }

    @Override
    public void downloadDocument(final String fileName, final String fileId)
    {
        final DocumentationView view = this.view;
        if (view != null)
        {
            view.showLoading();
        }

        // The file id is the request argument; the file name goes to the success handler along
        // with this presenter.
        final SettingsActionHandler apiHandler = new SettingsActionHandler(1, this, fileName);
        final DownloadErrorCallback errorHandler = (new DownloadErrorCallback(this));
        this.userInteractor.loadUserPreferences(fileId, apiHandler, errorHandler);
    }

    @Override
    public String getTimeZone()
    {
        // Reads the zone from the current user's gateway; DocumentationFragment turns a null
        // result into an empty string.
        final String timeZone = this.userInteractor.getUser().gateway().getTimeZone();
        return timeZone;
    }

    @Override
    public void loadDocuments()
    {
        final DocumentationView view = this.view;
        if (view != null)
        {
            view.showLoading();
        }

        this.userInteractor.fetchUserDetails(this.userInteractor.getUser().id(),
                list -> {
                    // The view is read again when the result arrives, since it may have detached
                    // while the request ran.
                    if (this.view != null) {
                        this.view.hideLoading();
                        // A null result is shown as an empty list.
                        this.view.showDocuments(list == null ? kotlin.collections.EmptyList.INSTANCE : (List) list);
                    }
                },
                new DownloadErrorCallback(this));

    }
}
