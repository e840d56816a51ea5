/*
 * Validates and sends a message from the message screen. sendMessage stops at the first empty
 * field and tells the view which one. Otherwise it shows loading and passes the subject, body and
 * images to the injected UserView's updateUserRoles, with a DispatchingCallback for success and a
 * MessageErrorHandler for failures.
 */
package app.support2;

import android.content.Context;

import app.base.BasePresenter;
import app.callbacks3.DispatchingCallback;
import app.view.UserView;
import app.prefs.AppPreferences;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class MessagePresenter extends BasePresenter<MessageView> implements MessageActions {

    public final UserView userInteractor;

    @Inject
    public MessagePresenter(@ApplicationContext Context appContext,
                            AppPreferences preferenceHelper,
                            UserView userInteractor) {
        super(appContext, preferenceHelper);
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(userInteractor, "userInteractor");
        this.userInteractor = userInteractor;
    }

    @Override
    public final void sendMessage(String subject,
                                  String message,
                                  ArrayList images) {
        // Only an empty string counts as missing; a null subject passes this check and is sent as
        // is. For example, subject "" stops here with showSubjectEmpty, even when the message is
        // empty too.
        if (subject != null && subject.length() == 0) {
            MessageView mView = view;
            if (mView != null) {
                mView.showSubjectEmpty();
            }
            return;
        }
        // A null message likewise passes and reaches the request.
        if (message != null && message.length() == 0) {
            MessageView mView = view;
            if (mView != null) {
                mView.showMessageEmpty();
            }
            return;
        }
        MessageView mView = (MessageView) view;
        if (mView != null) {
            mView.showLoading();
        }
        // Loading shown above is left to the callbacks; MessageErrorHandler hides it on each
        // failure path.
        userInteractor.updateUserRoles(subject, message, images, new DispatchingCallback(6, this), new MessageErrorHandler(this));
    }
}
