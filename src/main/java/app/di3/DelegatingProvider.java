/*
 * Wraps a provider that may not exist yet: get() forwards to the volatile delegate, and whenReady
 * hands callers the delegate at once when it is no longer the uninitialized sentinel, or else
 * queues the handler in pendingConsumer under this object's lock.
 */
package app.di3;

import app.callbacks3.ConvertingCallback;
import app.callbacks3.EventMetadataLoader;
import x6.Deferred;
import x6.Provider;

public final class DelegatingProvider<T> implements Provider<T>, Deferred<T> {

    public static final ConvertingCallback initialState = new ConvertingCallback(2);

    public static final AddDevicePresenter uninitialized = new AddDevicePresenter();

    /**
     * Volatile so that the unlocked read at the top of whenReady sees a delegate written by
     * another thread.
     */
    public volatile Provider<T> delegate;
    public Deferred.DeferredHandler<T> pendingConsumer;

    public DelegatingProvider(ConvertingCallback convertingCallback, Provider provider) {
        this.pendingConsumer = convertingCallback;
        this.delegate = provider;
    }

    public final void whenReady(Deferred.DeferredHandler<T> handler) {
        Provider<T> provider = this.delegate;
        if (provider != uninitialized) {
            handler.handle(provider);
            return;
        }
        Provider<T> current;
        Provider<T> ready;
        synchronized (this) {
            current = this.delegate;
            // Checked again under the lock because another thread may have replaced the delegate
            // after the first unlocked read.
            if (current == uninitialized) {
                // No delegate yet: chain the handler after the ones already waiting
                final Deferred.DeferredHandler<T> convertingCallback = this.pendingConsumer;
                this.pendingConsumer = new EventMetadataLoader(1, convertingCallback, handler);
                ready = null;
            } else {
                ready = current;
            }
        }
        // The handler runs outside the synchronized block, so a slow handler does not hold the
        // lock.
        if (ready != null) {
            handler.handle(current);
        }
    }

    @Override
    public final T get() {
        return this.delegate.get();
    }
}
