package com.fenlerel.solarmangerenduser.newdata.datasource.implementations;

import okhttp3.ResponseBody;

import kotlin.Unit;

import com.fenlerel.solarmangerenduser.newdata.datasource.interfaces.SensorFieldsRemoteDataSource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import io.reactivex.Single;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import kotlinx.coroutines.CancellableContinuationImpl;

import app.util.pairs.BoundPair;

import kotlin.ResultKt;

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
    public Object getFieldByParent(String parentId, Continuation<? super ResponseBody> continuation) {
        // Same bridge as the license source: the coroutine suspends until the observer resumes it
        // with the field or a failure.
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cancellable.initCancellability();
        Single<ResponseBody> request = retrofitProviderFactory.second.getParentFields(parentId);
        // A failed request resumes through ResultKt.createFailure, so the suspend call
        // throws.
        ConsumerSingleObserver<ResponseBody> observer = new ConsumerSingleObserver<>(
                field -> cancellable.resumeWith(field),
                throwable -> cancellable.resumeWith(ResultKt.createFailure(throwable)));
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
