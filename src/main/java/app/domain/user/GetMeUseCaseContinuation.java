/*
 * Holds the suspended state of one fetchValue call on the given fetcher: its resume label and the
 * value it resumes with. On resume, invokeSuspend re-enters fetchValue with this same object, so
 * the call carries on from its saved label.
 */
package app.domain.user;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.fenlerel.solarmangerenduser.domain.usecases.user.GetMeUseCase", f = "GetMeUseCase.kt", l = {10}, m = "invoke-gIAlu-s")
public final class GetMeUseCaseContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ValueFetcher useCase;

    public GetMeUseCaseContinuation(ValueFetcher getMeUseCase, Continuation<? super GetMeUseCaseContinuation> continuation) {
        super((Continuation<Object>) (Continuation<?>) continuation);
        this.useCase = getMeUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is stored before re-entry so fetchValue can read it when it continues.
        this.result = obj;
        // flags the call as resumed through this continuation
        this.label |= Integer.MIN_VALUE;
        return this.useCase.fetchValue(this);
    }
}
