package remote.api;

import com.fenlerel.solarmangerenduser.data.model.local.DynamicPricesModel;

import kotlin.coroutines.Continuation;

/**
 * Suspending call that resumes the continuation with prices for the given id.
 */
public interface DynamicPricesApi {
   Object getDynamicPrices(String id, Continuation<? super DynamicPricesModel> continuation);
}
