package app.activityresult;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

public abstract class ActivityResultContract<I, O> {

    /**
     * Wraps the value so that a null return can mean that a launch is needed.
     */
    public static final class SynchronousResult<T> {
        public final T value;

        public SynchronousResult(T t) {
            this.value = t;
        }
    }

    /**
     * Creates the intent to launch for the given input.
     */
    public abstract Intent createIntent(ComponentActivity context, Object input);

    /**
     * Converts the returned intent and result code into the output.
     */
    public abstract Object parseResult(Intent intent, int resultCode);

    /**
     * Returns a result that is known without launching the intent, or null if it has to be launched.
     */
    public SynchronousResult getSynchronousResult(ComponentActivity context, Object input) {
        Intrinsics.checkNotNullParameter(context, "context");
        // By default the intent is always launched.
        return null;
    }
}
