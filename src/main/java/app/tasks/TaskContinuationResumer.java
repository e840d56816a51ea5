package app.tasks;

import o4.d;

import vf.i_2;
import vf.j_2;

public final class TaskContinuationResumer<TResult> implements d {
    public final i_2<Object> completer;


    public TaskContinuationResumer(j_2 completer) {
        this.completer = completer;
    }

    @Override
    public final void c(o4.i_2 task) {
        Exception exception = task.h();
        i_2<Object> cont = this.completer;
        Object continuation;

        // An exception takes priority over the task's result.
        if (exception == null) {

            // When k() is true the completer gets h(null) and resumeWith is not called.
            if (task.k()) {
                cont.h(null);
                return;
            } else {
                continuation = task.i();
            }

        } else {
            continuation = z3.a_2.q(exception);
        }

        cont.resumeWith(continuation);
    }
}
