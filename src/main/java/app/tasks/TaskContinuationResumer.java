/*
 * Completion listener that bridges a Play services Task to a suspended Kotlin continuation. It
 * resumes with the task's result or with a failure wrapping its exception, and it cancels the
 * continuation when the task was cancelled without an exception.
 */
package app.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

public final class TaskContinuationResumer<TResult> implements OnCompleteListener {
    public final CancellableContinuation<Object> completer;


    public TaskContinuationResumer(CancellableContinuation completer) {
        this.completer = completer;
    }

    @Override
    public final void onComplete(Task task) {
        Exception exception = task.getException();
        CancellableContinuation<Object> cont = this.completer;
        Object continuation;

        if (exception == null) {

            // A cancelled task cancels the continuation, and resumeWith is not called.
            if (task.isCanceled()) {
                cont.cancel(null);
                return;
            } else {
                continuation = task.getResult();
            }

        } else {
            // Wrapping the exception as a failure makes resumeWith throw it at the suspension
            // point instead of returning a value.
            continuation = ResultKt.createFailure(exception);
        }

        cont.resumeWith(continuation);
    }
}
