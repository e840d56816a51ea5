package com.fenlerel.solarmangerenduser.newdata.datasource.implementations;

import com.fenlerel.solarmangerenduser.data.model.api.response.payment.LicenseApiResponse;
import com.fenlerel.solarmangerenduser.newdata.datasource.interfaces.LicenseRemoteDataSource;

import okhttp3.ResponseBody;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import kotlinx.coroutines.CancellableContinuationImpl;

import app.util.pairs.QuadHolder;

import kotlin.ResultKt;

/**
 * Implementation of the [LicenseRemoteDataSource] interface.
 *
 * The class is responsible to load data from the remote source
 *
 * @property retrofitProviderFactory to get APIs providers for each API calls
 */
public final class LicenseRemoteDataSourceImpl implements LicenseRemoteDataSource {
    /**
     * Sent as the query value on every license fetch.
     */
    private static final String QUERY_TYPE_VALUE = "initial";
    private static final String LICENSE_UPDATE_BODY_PARAM_KEY = "license";

    /**
     * Holds nothing; the private constructor leaves this as the only instance.
     */
    public static final Companion Companion = new Companion();

    private final QuadHolder retrofitProviderFactory;

    /**
     * Instantiates a LicenseRemoteDataSourceImpl object
     *
     * @param retrofitProviderFactory to get API providers
     */
    public LicenseRemoteDataSourceImpl(QuadHolder retrofitProviderFactory) {
        this.retrofitProviderFactory = retrofitProviderFactory;
    }

    /**
     * Fetches all available user licenses
     *
     * @return List of [LicenseApiResponse] objects
     */
    @Override
    public Object loadAllLicenses(Continuation<? super List<LicenseApiResponse>> continuation) {
        // Bridges the Single to a suspending call: the coroutine waits here until the observer
        // resumes it with the licenses or a failure.
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cancellable.initCancellability();
        Single<List<LicenseApiResponse>> request = retrofitProviderFactory.second.getLicenseList(QUERY_TYPE_VALUE);
        // Errors go through ResultKt.createFailure, so the caller's suspend call throws
        // instead of receiving the throwable as a value.
        ConsumerSingleObserver<List<LicenseApiResponse>> observer = new ConsumerSingleObserver<>(
                licenses -> cancellable.resumeWith(licenses),
                throwable -> cancellable.resumeWith(ResultKt.createFailure(throwable)));
        // Subscribing starts the request; a result that arrives before getResult is returned
        // directly instead of suspending.
        request.subscribe(observer);
        // stop the request when the coroutine is cancelled
        cancellable.invokeOnCancellation(cause -> {
            observer.dispose();
            return Unit.INSTANCE;
        });
        // Gives the value if already resumed, otherwise a marker that the coroutine is suspended.
        return cancellable.getResult();
    }

    /**
     * Updates user Licenses
     *
     * @param licenseId
     * @param licenseContent
     */
    @Override
    public Object updateUserLicense(String licenseId, String licenseContent, Continuation<? super Object> continuation) {
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cancellable.initCancellability();
        // The body is a one-entry map, e.g. {"license": licenseContent}; licenseId is passed
        // beside it, not inside.
        Map body = Collections.singletonMap(LICENSE_UPDATE_BODY_PARAM_KEY, licenseContent);
        // The response comes back untyped as Object to the caller.
        Single<ResponseBody> request = retrofitProviderFactory.second.updateLicense(licenseId, body);
        ConsumerSingleObserver<ResponseBody> observer = new ConsumerSingleObserver<>(
                response -> cancellable.resumeWith(response),
                throwable -> cancellable.resumeWith(ResultKt.createFailure(throwable)));
        request.subscribe(observer);
        // stop the request when the coroutine is cancelled
        cancellable.invokeOnCancellation(cause -> {
            observer.dispose();
            return Unit.INSTANCE;
        });
        return cancellable.getResult();
    }

    /**
     * Nested Companion class
     *
     * The purpose of this class is to include a companion object in the LicenseRemoteDataSourceImpl
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
