/*
 * Coroutine continuation for DemoLoginUseCase.invoke. It keeps the use case and the state fields
 * between suspensions. When resumed, invokeSuspend stores the delivered value in result, sets the
 * sign bit of label and calls invoke again with itself.
 */
package app.domain.auth;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   f = "DemoLoginUseCase.kt",
   l = 17,
   m = "invoke",
   c = "com.fenlerel.solarmangerenduser.domain.usecases.auth.DemoLoginUseCase"
)
public final class DemoLoginUseCaseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public DemoLoginUseCase cachedUseCase;
  public Object result;
  public int label;

  public final DemoLoginUseCase useCase;

  public DemoLoginUseCaseContinuation(DemoLoginUseCase useCase, kotlin.coroutines.Continuation<? super DemoLoginUseCaseContinuation> continuation) {
    super((kotlin.coroutines.Continuation) continuation);
    this.useCase = useCase;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    // Flags the call as resumed from this continuation.
    label |= 0x80000000;
    return useCase.invoke(this);
  }
}
