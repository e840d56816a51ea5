package remote.api;

import com.fenlerel.solarmangerenduser.data.model.local.User;

import kotlin.Result;
import kotlin.coroutines.Continuation;

/**
 * Callers must unwrap the Result, which may hold a failure.
 */
public interface MeApi {
   Object getMe_IoAF18A(Continuation<? super Result<? extends User>> continuation);
}
