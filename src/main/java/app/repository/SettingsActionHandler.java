/*
 * Callback and mapping object whose owner and argument are cast according to type. As a device
 * callback, type 1 starts a documentation picture download, type 2 finishes a profile update, and
 * any other type fills the tag selection screen. As an Rx function it writes the sensors from a
 * realtime API response into the user's gateway and passes the user on. UserTariffMapper builds it
 * with type 0 for this second role.
 */
package app.repository;

import android.os.BaseBundle;
import android.os.Bundle;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.api.response.realtime.RealtimeDataApiResponse;
import com.fenlerel.solarmangerenduser.data.model.local.SensorTag;
import com.fenlerel.solarmangerenduser.data.model.local.User;
import com.fenlerel.solarmangerenduser.data.model.local.realtime.RealtimeData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.api.DeviceCallback;
import documents.DocumentationPresenterImpl;
import documents.DownloadErrorCallback;
import app.tag.TagPresenter;
import app.tag.TagView;
import app.ui.endusers.EndUsersResultCallback;
import app.ui.userdetailed.RegistrationPresenter;
import app.ui.userdetailed.ProfileNavigator;
import app.view.SensorTagView;

public final class SettingsActionHandler implements io.reactivex.functions.Function, DeviceCallback {
    public final int type;
    public final Object owner;
    public final Object argument;

    public SettingsActionHandler(int i, Object obj, Object obj2) {
        this.type = i;
        this.owner = obj;
        this.argument = obj2;
    }

    @Override
    public final void onSuccess(Object obj) {
        Object owner = this.owner;
        Object argument = this.argument;
        switch (this.type) {
            case 1: {
                DocumentationPresenterImpl documentationPresenter = (DocumentationPresenterImpl) owner;
                String str = (String) argument;
                List list = (List) obj;
                // Only the first list element is used, so the list must hold at least one entry; a
                // null first entry skips the download.
                if (list.get(0) != null) {
                    String url = (String) list.get(0);
                    // The picture fetch reports back to the same presenter through
                    // EndUsersResultCallback mode 1, carrying str. Errors go through
                    // DownloadErrorCallback.
                    EndUsersResultCallback resultCallback = new EndUsersResultCallback(documentationPresenter, str, 1);
                    DownloadErrorCallback errorCallback = new DownloadErrorCallback(documentationPresenter);
                    documentationPresenter.userInteractor.fetchUserPicture(url, resultCallback, errorCallback);
                }
                return;
            }
            case 2: {
                RegistrationPresenter registrationPresenter = (RegistrationPresenter) owner;
                AppLang appLang = (AppLang) argument;
                ProfileNavigator loadingView = registrationPresenter.view;
                // Loading is hidden for both outcomes. Then a language value that differs from the
                // presenter's current one triggers onLanguageChanged, and an unchanged one
                // triggers onUserUpdated.
                if (loadingView != null) {
                    loadingView.hideLoading();
                }
                AppLang currentLanguage = registrationPresenter.getAppLang();
                ProfileNavigator registrationView = registrationPresenter.view;
                if (appLang != currentLanguage) {
                    if (registrationView != null) {
                        registrationView.onLanguageChanged();
                    }
                } else if (registrationView != null) {
                    registrationView.onUserUpdated();
                }
                return;
            }
            default: {
                TagPresenter tagSelectionPresenter = (TagPresenter) owner;
                BaseBundle bundle = (Bundle) argument;
                List list = (List) obj;
                // While the view is detached, nothing runs, so both the tag list and the bundle
                // are ignored.
                if (tagSelectionPresenter.isViewAttached()) {
                    SensorTagView tagRepository = tagSelectionPresenter.tagRepository;
                    if (bundle != null) {
                        // The bundle's user_tag_id is stored on the presenter even when null, so a
                        // bundle without it clears the earlier selection. A missing bundle keeps
                        // the previous selectedTagId, which the showTags call below still uses.
                        String tagId = bundle.getString("user_tag_id");
                        tagSelectionPresenter.selectedTagId = tagId;
                        if (tagId != null) {
                            // The stored id is looked up through findTagByName. A found tag hides
                            // the check icon, and a missing one shows it. A found tag whose id
                            // matches the default tag also has its name put into the input field.
                            SensorTag tag = tagRepository.findTagByName(tagId);
                            if (tag != null) {
                                SensorTag defaultTag = tagRepository.getDefaultTag();
                                // Objects.equals lets a null default tag or null ids compare
                                // without throwing; a missing default counts as id null.
                                if (Objects.equals(defaultTag != null ? defaultTag.getId() : null, tag.getId())) {
                                    TagView nameView = tagSelectionPresenter.view;
                                    if (nameView != null) {
                                        nameView.setTagInputText(tag.getName());
                                    }
                                }
                                TagView foundView = tagSelectionPresenter.view;
                                if (foundView != null) {
                                    foundView.hideCheckIcon();
                                }
                            } else {
                                TagView notFoundView = tagSelectionPresenter.view;
                                if (notFoundView != null) {
                                    notFoundView.showCheckIcon();
                                }
                            }
                        }
                    }
                    // An empty list hides the search view. Otherwise the search view is shown and
                    // the tags are listed, with the tag found for selectedTagId passed as the
                    // selection, or null when no id is set.
                    if (list.isEmpty()) {
                        TagView emptyView = tagSelectionPresenter.view;
                        if (emptyView != null) {
                            emptyView.hideSearchView();
                        }
                    } else {
                        TagView listView = tagSelectionPresenter.view;
                        if (listView != null) {
                            listView.showSearchView();
                        }
                        TagView tagsView = tagSelectionPresenter.view;
                        if (tagsView != null) {
                            String selectedTagId = tagSelectionPresenter.selectedTagId;
                            tagsView.showTags(list, selectedTagId != null ? tagRepository.findTagByName(selectedTagId) : null);
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Replaces the gateway's user sensors with a new list built from the converted realtime
        // data. It then returns the user from the constructor, not the response, so the chain
        // keeps emitting that user.
        EndUserRepository endUserRepository = (EndUserRepository) this.owner;
        User user = (User) this.argument;
        RealtimeData map = ((RealtimeDataApiResponse) obj).convertToRealtimeData();
        endUserRepository.sessionStore.getUser().gateway().updateUserSensors(new ArrayList(map.getSensors()));
        return user;
    }

}
