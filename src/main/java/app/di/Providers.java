/*
 * Registers the default RxJava schedulers once, when this class is first loaded. Each Callable
 * returns the singleton of one holder class, and that singleton is built only when its holder is
 * first touched. RxJavaPlugins calls each Callable during its init call. The io and single
 * schedulers that come back are kept in primary and secondary.
 */
package app.di;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;


public final class Providers {

    /**
     * Callables handed to RxJavaPlugins, each returning one holder's instance.
     */
    public static final class FirstProvider implements Callable {
        @Override
        public final Object call() throws Exception {
            return SeventhProvider.instance;
        }
    }

    public static final class SecondProvider implements Callable {
        @Override
        public final Object call() throws Exception {
            return EighthProvider.instance;
        }
    }

    public static final class ThirdProvider implements Callable {
        @Override
        public final Object call() throws Exception {
            return FifthProvider.instance;
        }
    }

    public static final class FourthProvider implements Callable {
        @Override
        public final Object call() throws Exception {
            return SixthProvider.instance;
        }
    }

    /**
     * Each holder creates its scheduler during its own class initialisation, so the scheduler
     * exists only from the first call of the Callable that reads it.
     */
    public static final class FifthProvider {
        public static final NewThreadScheduler instance = new NewThreadScheduler();
    }

    public static final class SixthProvider {
        public static final SingleScheduler instance = new SingleScheduler();
    }

    public static final class SeventhProvider {
        public static final IoScheduler instance = new IoScheduler();
    }

    public static final class EighthProvider {
        public static final ComputationScheduler instance = new ComputationScheduler();
    }

    public static final Scheduler primary;
    public static final Scheduler secondary;

    static {
        // The computation scheduler is initialised first, and its returned value is not kept.
        RxJavaPlugins.initComputationScheduler(new SecondProvider());
        // initIoScheduler returns the scheduler to use, which can be one replaced by an
        // RxJavaPlugins init handler instead of the IoScheduler built here.
        primary = RxJavaPlugins.initIoScheduler(new FirstProvider());
        secondary = RxJavaPlugins.initSingleScheduler(new FourthProvider());
        TrampolineScheduler i = TrampolineScheduler.instance();
        RxJavaPlugins.initNewThreadScheduler(new ThirdProvider());
    }
}
