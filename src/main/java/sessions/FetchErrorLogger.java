/*
 * A two-argument suspend lambda that logs a failed remote-settings fetch as an error. create binds
 * the first argument to the message field on a new instance. invoke builds that instance and runs
 * it at once, and invokeSuspend writes the message to the error log and returns Unit.
 */
package sessions;

import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.google.firebase.sessions.settings.RemoteSettings$updateSettings$2$2", f = "RemoteSettings.kt", l = {}, m = "invokeSuspend")
public final class FetchErrorLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    // This is set only by create and must hold a String, since invokeSuspend casts it.
    public Object message;

    public FetchErrorLogger(Continuation<? super FetchErrorLogger> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each call gets its own instance, so concurrent calls never share a message.
        FetchErrorLogger logger = new FetchErrorLogger((Continuation) continuation);
        logger.message = obj;
        return (Continuation) logger;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((FetchErrorLogger) (Continuation) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here before anything is logged.
        ResultKt.throwOnFailure(result);
        String message2 = (String) message;
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + message2);
        return Unit.INSTANCE;
    }
}
