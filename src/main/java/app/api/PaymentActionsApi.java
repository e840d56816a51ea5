/*
 * Fetches the list of subscription payment actions, with the reply's language chosen per call by
 * the Accept-Language header.
 */
package app.api;

import io.reactivex.Single;

import com.fenlerel.solarmangerenduser.data.model.api.response.payment.PaymentActionModel;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface PaymentActionsApi {
    @GET("/payments/subscription-actions")
    Single<List<PaymentActionModel>> getPaymentActions(
            @Header("Accept-Language") String acceptLanguageHeader);
}
