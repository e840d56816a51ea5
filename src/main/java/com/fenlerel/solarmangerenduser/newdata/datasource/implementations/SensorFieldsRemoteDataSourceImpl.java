package com.fenlerel.solarmangerenduser.newdata.datasource.implementations;

import app.analytics.AppContext;

import app.util.Unit;

import com.fenlerel.solarmangerenduser.newdata.datasource.interfaces.SensorFieldsRemoteDataSource;

import ff.Continuation;

import me.Single;

import rx.operators.ConsumerSingleObserver;

import vf.CancellableContinuationImpl;

import app.util.pairs.BoundPair;

import z3.DimensionUtils;

/**
 * Implementation class of the [SensorFieldsRemoteDataSource] interface
 *
 * The class is responsible to fetch data from the remote source
 *
 * @property retrofitProviderFactory to get APIs providers for each API calls
 */
public final class SensorFieldsRemoteDataSourceImpl implements SensorFieldsRemoteDataSource {

    private final BoundPair retrofitProviderFactory;

    /**
     * instantiates a SensorFieldsRemoteDataSourceImpl object
     *
     * @param retrofitProviderFactory to get APIs providers
     */
    public SensorFieldsRemoteDataSourceImpl(BoundPair retrofitProviderFactory) {
        this.retrofitProviderFactory = retrofitProviderFactory;
    }

    /**
     * Retrieves the field object of the given parent
     *
     * @param parentId ID of the parent
     *
     * @return specific field object
     */
    @Override
    public Object getFieldByParent(String parentId, Continuation<? super AppContext> continuation) {
        // Same bridge as the license source: the coroutine suspends until the observer resumes it
        // with the field or a failure.
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(1, androidx.constraintlayout.widget.j_2.h(continuation));
        cancellable.initCancellability();
        Single<AppContext> request = retrofitProviderFactory.api.getField(parentId);
        // A failed request resumes through DimensionUtils.createFailure, so the suspend call
        // throws.
        ConsumerSingleObserver<AppContext> observer = new ConsumerSingleObserver<>(
                field -> cancellable.resumeWith(field),
                throwable -> cancellable.resumeWith(DimensionUtils.createFailure(throwable)));
        // The request starts here; a result that arrives early is returned without suspending.
        request.subscribe(observer);
        // stop the request when the coroutine is cancelled
        cancellable.invokeOnCancellation(cause -> {
            observer.dispose();
            return Unit.INSTANCE;
        });
        // Either the field itself or a marker that the coroutine is suspended.
        return cancellable.getResult();
    }

}
