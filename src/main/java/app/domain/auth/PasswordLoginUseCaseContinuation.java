/*
 * Coroutine continuation for PasswordLoginUseCase.invoke. When resumed, invokeSuspend stores the
 * delivered value in result and sets the sign bit of label. It then calls invoke again, passing
 * null as the first argument and itself as the continuation.
 */
package app.domain.auth;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   f = "PasswordLoginUseCase.kt",
   l = 15,
   m = "invoke",
   c = "com.fenlerel.solarmangerenduser.domain.usecases.auth.PasswordLoginUseCase"
)
public final class PasswordLoginUseCaseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public PasswordLoginUseCase cachedUseCase;
  public Object result;
  public int label;

  public final PasswordLoginUseCase useCase;

  public PasswordLoginUseCaseContinuation(PasswordLoginUseCase useCase, kotlin.coroutines.Continuation<? super PasswordLoginUseCaseContinuation> continuation) {
    super((kotlin.coroutines.Continuation) continuation);
    this.useCase = useCase;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    // Flags the call as resumed from this continuation.
    label |= 0x80000000;
    return useCase.invoke(null, this);
  }
}
