/*
 * Rx mapping step for the repository, with type picking the branch. Type 0 turns a Long into a
 * Single of a list. Any other type saves a sensor in the session, swaps its tag for the gateway
 * provider's label and wraps it in a Single.
 */
package app.repository;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import usecase.MediaDataSource;
import app.users.FilterResultCallback;
import app.sensor.SensorWidgetData;

import java.util.ArrayList;

public final class ChargeTargetMapper implements io.reactivex.functions.Function {
    public final int type;
    public final FenleRelRepository repository;

    public ChargeTargetMapper(FenleRelRepository fenleRelRepository, int i) {
        this.type = i;
        this.repository = fenleRelRepository;
    }

    @Override
    public final Object apply(Object obj) {
        Single result;
        switch (this.type) {
            case 0:
                Long l = (Long) obj;
                FenleRelRepository fenleRelRepository = this.repository;
                // A value of exactly 11 short-circuits to a one-element list holding null, with no
                // user fetch. Any other value calls getUser(false) on the user source and maps the
                // result with FilterResultCallback mode 2.
                if (l.longValue() == 11) {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(null);
                    result = Single.just(arrayList);
                } else {
                    MediaDataSource mediaDataSource = fenleRelRepository.configHolder;
                    result = mediaDataSource.userSource.second.getUser(false).map(new FilterResultCallback(2, mediaDataSource));
                }
                return result;
            default:
                SensorWidgetData sensorWidgetData = (SensorWidgetData) obj;
                FenleRelRepository fenleRelRepository2 = this.repository;
                fenleRelRepository2.session.save(sensorWidgetData);
                // Only a non-null tag is looked up, and the tag is then replaced by whatever
                // getTagLabel returns for it. The session save above runs before this replacement.
                if (sensorWidgetData.tag() != null) {
                    sensorWidgetData.setTag(fenleRelRepository2.gatewayProvider.getTagLabel(sensorWidgetData.tag()));
                }
                return Single.just(sensorWidgetData);
        }
    }
}
