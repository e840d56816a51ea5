/*
 * Injection factory that builds a new EventDatabaseHelper on each get call. It takes the context
 * from the caller's provider, the name from DatabaseNameProvider and the schema version from
 * SharedInstanceProvider.
 */
package app.callbacks3;

import android.content.Context;

import javax.inject.Provider;

import di.InstanceFactory;

public final class TransportFactory implements InstanceFactory {
  public final Provider<Context> context;
  public final Provider<String> backendName;
  public final Provider<Integer> priority;

  public TransportFactory(Provider context) {
    DatabaseNameProvider databaseNameProvider = DatabaseNameProvider.InstanceHolder.INSTANCE;
    SharedInstanceProvider sharedInstanceProvider = SharedInstanceProvider.InstanceHolder.INSTANCE;
    this.context = context;
    this.backendName = databaseNameProvider;
    this.priority = sharedInstanceProvider;
  }

  @Override
  public final Object get() {
    Context context = this.context.get();
    String backendName = this.backendName.get();
    // intValue unboxes the provider's Integer, so a null value throws NullPointerException here.
    int priority = this.priority.get().intValue();
    return new EventDatabaseHelper(
            priority,
            context,
            backendName);
  }
}
