/*
 * Declares two operations: registering a PersonalizationOrder, and running a ResultCallback on a
 * supplied Executor.
 */
package app.scheduler;

import app.callbacks2.PersonalizationOrder;
import callbacks.ResultCallback;

import java.util.concurrent.Executor;

public interface TaskRunner {

    void setCallback(PersonalizationOrder task);

    void execute(Executor executor, ResultCallback task);
}
