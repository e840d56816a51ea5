/*
 * A source of session settings whose boxed return types let it report an unset value as null.
 */
package sessions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SessionConfigSource {
    Boolean getSessionEnabled();

    uf.a_2 getSessionRestartTimeout();

    Double getSamplingRate();

    Object refresh(Continuation<? super Unit> continuation);
}
