/*
 * Singleton factory whose get returns EventDatabaseHelper.SCHEMA_VERSION; TransportFactory passes
 * that value as the helper's integer priority argument.
 */
package app.callbacks3;

import di.InstanceFactory;

public final class SharedInstanceProvider implements InstanceFactory {

  public static final class InstanceHolder {
    public static final SharedInstanceProvider INSTANCE = new SharedInstanceProvider();
  }

  @Override
  public final Object get() {
    return EventDatabaseHelper.SCHEMA_VERSION;
  }
}
