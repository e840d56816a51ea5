/*
 * Injection factory that builds a SqliteEventStore from a wall clock, an uptime clock, a store
 * config, a database helper and the package-name provider. Each get call resolves the first four
 * providers and creates a new store, so nothing is cached between calls.
 */
package app.callbacks3;

import javax.inject.Provider;

import di.InstanceFactory;
import timing.Clock;
import timing.UptimeClockFactory;
import timing.WallClockFactory;

public final class EventStoreFactory implements InstanceFactory {
  public final Provider<Clock> wallClock;
  public final Provider<Clock> uptimeClock;
  public final Provider<CarBrandDialogFragment> schedulerConfig;
  public final Provider<EventDatabaseHelper> contextProvider;
  public final Provider<String> packageName;

  /**
   * Only the helper and package-name providers come from the caller; both clocks and the config
   * are fixed singletons taken from their holders.
   */
  public EventStoreFactory(Provider contextProvider, Provider packageName) {
    WallClockFactory wallClockFactory = WallClockFactory.InstanceHolder.INSTANCE;
    UptimeClockFactory uptimeClockFactory = UptimeClockFactory.InstanceHolder.INSTANCE;
    StoreConfigProvider storeConfigProvider = StoreConfigProvider.InstanceHolder.INSTANCE;
    this.wallClock = wallClockFactory;
    this.uptimeClock = uptimeClockFactory;
    this.schedulerConfig = storeConfigProvider;
    this.contextProvider = contextProvider;
    this.packageName = packageName;
  }

  @Override
  public final Object get() {
    // The package-name provider is passed as it is rather than resolved here, unlike the other
    // four, which are read with get at this point.
    return new SqliteEventStore(
            wallClock.get(),
            uptimeClock.get(),
            schedulerConfig.get(),
            contextProvider.get(),
            packageName);
  }
}
