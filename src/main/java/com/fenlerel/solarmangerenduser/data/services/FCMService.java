/*
 * Handles Firebase Cloud Messaging callbacks. A refreshed token is passed to the registrar only
 * for a logged-in, non-demo user. Each incoming message goes to one of two push builders, chosen
 * by whether its data carries an "actions" key.
 */
package com.fenlerel.solarmangerenduser.data.services;

import app.service.hilt.FcmServiceBase;

import usecase.UserLocalUseCase;

import com.fenlerel.solarmangerenduser.utils.pushes.ActionsPush;
import com.fenlerel.solarmangerenduser.utils.pushes.StandartPush;

import com.google.firebase.messaging.RemoteMessage;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import app.view.UserView;

import app.prefs.AppPreferences;

@AndroidEntryPoint
public class FCMService extends FcmServiceBase {

    @Inject
    public AppPreferences loginState;

    @Inject
    public UserLocalUseCase userSession;

    @Inject
    public UserView pushRegistrar;

    @Override
    public void onNewToken(String s) {
        // With no session or a demo user, the token is dropped, and this class keeps no copy to
        // send later.
        if (loginState.hasSession() && !userSession.getUser().isDemo()) {
            pushRegistrar.setAuthToken(s);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage pushMessage) {
        // Only messages with an actions key get the action-capable builder; all others, including
        // those with empty data, take the standard path.
        if (pushMessage.getData().containsKey("actions")) {
            ActionsPush actionsPush = new ActionsPush(getApplicationContext(), loginState);
            actionsPush.setupPush(pushMessage);
        } else {
            StandartPush standartPush = new StandartPush(getApplicationContext(), loginState);
            standartPush.setupPush(pushMessage);
        }
    }
}
