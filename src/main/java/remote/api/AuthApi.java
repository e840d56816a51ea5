package remote.api;

import com.fenlerel.solarmangerenduser.data.model.api.response.UserAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.local.auth.UserWithToken;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspend-style calls: each returns a result or the coroutine suspension marker, and otherwise
 * resumes the continuation.
 */
public interface AuthApi {
   Object demoLogin(Continuation<? super UserAPIResponse> continuation);

   Object forgotPasswordRequest(String email, Continuation<? super Unit> continuation);

   Object getSsoAuthUrl(Continuation<? super String> continuation);

   Object passwordLogin(String login, String password, Continuation<? super UserWithToken> continuation);

   Object resetPassword(String token, String newPassword, Continuation<? super Unit> continuation);
}
