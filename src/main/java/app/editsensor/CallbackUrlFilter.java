/*
 * Matches form fields whose field key equals the field named by the given OAuth params, for
 * filtering a stream of fields; a null key makes test throw.
 */
package app.editsensor;

import com.fenlerel.solarmangerenduser.data.model.api.response.HomeConnectOauthModel;

import app.widget2.FormField;

import java.util.function.Predicate;

public final class CallbackUrlFilter implements Predicate {

    public final HomeConnectOauthModel.Params params;

    public CallbackUrlFilter(HomeConnectOauthModel.Params params) {
        this.params = params;
    }

    @Override
    public final boolean test(Object value) {
        return ((FormField) value).getField().key.equals(params.getField());
    }
}
