package app.di;

import factory.ProviderFactory;

import schedule.ComputationScheduler;
import schedule.IoScheduler;
import app.schedule.NewThreadScheduler;
import schedule.ScheduleConstants;
import schedule.SingleScheduler;

import java.util.concurrent.Callable;

import reactive.Lazy;

/**
 * Scheduler singletons. Each lives in its own holder class, so it is created when call() first
 * touches that class.
 */
public final class Providers {

    /**
     * Callables handed to ProviderFactory, each returning one holder's instance.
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

    public static final Lazy primary;
    public static final Lazy secondary;

    static {
        ProviderFactory.create(new SecondProvider());
        // primary yields the IoScheduler.
        primary = ProviderFactory.create(new FirstProvider());
        // secondary yields the SingleScheduler.
        secondary = ProviderFactory.create(new FourthProvider());
        int i = ScheduleConstants.DEFAULT_VALUE;
        ProviderFactory.create(new ThirdProvider());
    }
}
