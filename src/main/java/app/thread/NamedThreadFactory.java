/*
 * Every thread from one factory gets the same name. Threads are returned unstarted, and daemon
 * threads do not keep the JVM running once all non-daemon threads have ended.
 */
package app.thread;

import java.util.concurrent.ThreadFactory;

/**
 * Creates threads with a fixed name and daemon flag.
 */
public final class NamedThreadFactory implements ThreadFactory {

    public final String threadName;
    public final boolean daemon;

    public NamedThreadFactory(String name, boolean isDaemon) {
        this.threadName = name;
        this.daemon = isDaemon;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread result = new Thread(r, threadName);
        result.setDaemon(daemon);
        return result;
    }
}
