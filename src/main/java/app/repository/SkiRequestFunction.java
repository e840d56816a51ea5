/*
 * An RxJava mapping function that turns a status value into the next Single. For status 11 it
 * yields a one-element list holding null. For any other status it calls the user source's
 * scanEebusSki with the site and the date range stored in its fields.
 */
package app.repository;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import usecase.MediaDataSource;
import app.util.pairs.QuadHolder;

import com.fenlerel.solarmangerenduser.data.model.api.request.ski.SkiApiRequest;

import java.util.ArrayList;

public final class SkiRequestFunction implements io.reactivex.functions.Function {
    public final String siteId;
    public final String startDate;
    public final String endDate;
    public final FenleRelRepository source;

    public SkiRequestFunction(FenleRelRepository source, String siteId, String startDate, String endDate) {
        this.source = source;
        this.siteId = siteId;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public Object apply(Object status) {
        Single result = null;
        final FenleRelRepository source = this.source;
        // status must be a Long. Any other type throws ClassCastException, and null throws
        // NullPointerException when unboxed for the comparison.
        if ((Long) status == 11L) {
            ArrayList list = new ArrayList<>();
            list.add(null);
            result = Single.just(list);
        } else {
            MediaDataSource dataSource = source.configHolder;
            final QuadHolder holder1 = dataSource.userSource;
            final SkiApiRequest request = new SkiApiRequest(startDate, endDate);
            // A new SkiApiRequest is built on every call from the stored start and end dates.
            result = holder1.second.scanEebusSki(siteId, request);
        }
        return result;
    }
}
