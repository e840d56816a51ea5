/*
 * Rx mapping step for user and provider data, with type choosing the branch. Type 0 turns a user
 * into a Single. Any other type filters provider responses into local models.
 */
package app.repository;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.fenlerel.solarmangerenduser.data.model.api.response.ProviderAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.local.User;

import java.util.ArrayList;
import java.util.List;

public final class UserTariffMapper implements io.reactivex.functions.Function {
    public final int type;
    public final EndUserRepository repository;

    public UserTariffMapper(EndUserRepository endUserRepository, int i) {
        this.type = i;
        this.repository = endUserRepository;
    }

    @Override
    public final Object apply(Object obj) {
        Single result;
        switch (this.type) {
            case 0:
                User user = (User) obj;
                EndUserRepository endUserRepository = this.repository;
                // End users and demo users first fetch realtime data, and SettingsActionHandler
                // type 0 writes its sensors into the gateway before re-emitting the same user.
                // Other users are wrapped directly with no fetch.
                if (user.isEndUser() || user.isDemo()) {
                    result = endUserRepository.cacheStore.remoteSource.second.getRealtimeData().map(new SettingsActionHandler(0, endUserRepository, user));
                } else {
                    result = Single.just(user);
                }
                return result;
            default:
                List<ProviderAPIResponse> list = (List) obj;
                ArrayList arrayList = new ArrayList();
                for (ProviderAPIResponse providerAPIResponse : list) {
                    // Only providers whose tariff types include importEnergy are kept and
                    // converted, in list order; an empty input gives an empty list.
                    if (providerAPIResponse.getTariffTypes().contains("importEnergy")) {
                        arrayList.add(providerAPIResponse.convertToLocalModel());
                    }
                }
                return arrayList;
        }
    }
}
