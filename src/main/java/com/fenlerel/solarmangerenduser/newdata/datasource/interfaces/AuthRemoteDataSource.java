package com.fenlerel.solarmangerenduser.newdata.datasource.interfaces;

import com.fenlerel.solarmangerenduser.data.model.api.request.DemoUserRequest;
import com.fenlerel.solarmangerenduser.data.model.api.response.LoginResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.UrlApiResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.UserAPIResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Remote authentication calls. Each method is a Kotlin suspend function: it returns either its
 * result or the coroutine suspension marker, and the result is delivered through $completion.
 */
public interface AuthRemoteDataSource {
    Object demoLogin(DemoUserRequest request, Continuation<? super UserAPIResponse> $completion);

    Object forgotPassword(String email,
                          String send_mail,
                          Continuation<? super Unit> $completion);

    Object getSsoAuthUrl(Continuation<? super UrlApiResponse> $completion);

    Object passwordLogin(String email,
                         String password,
                         String mode,
                         String solcastApiKey,
                         Continuation<? super LoginResponse> $completion);

    /**
     * Both password and passwordConfirmation are passed on; nothing here checks that they match.
     */
    Object resetPassword(String email,
                         String token,
                         String password,
                         String passwordConfirmation,
                         Continuation<? super Unit> $completion);
}
