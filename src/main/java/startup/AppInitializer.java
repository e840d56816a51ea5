/*
 * Creates the startup components listed in a metadata Bundle, together with their dependencies.
 * discoverAndInitialize picks the keys whose value equals the androidx_startup string and keeps
 * those that name BaseRepository classes. It hands each one to doInitialize, which builds
 * dependencies depth-first before calling create and caches each result by class in mInitialized.
 * A set of classes in progress turns dependency cycles into failures.
 */
package startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import com.fenlerel.solarmangerenduser.helion.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;


public final class AppInitializer {

    public static final Object lock = new Object();

    public static volatile AppInitializer sInstance;

    /**
     * Stored as the application context, which every create call receives.
     */
    public final Context mContext;

    /**
     * Component classes found in the metadata, visited in set order rather than metadata order.
     */
    public final HashSet mDiscovered;

    /**
     * Maps each component class to the value its create returned.
     */
    public final HashMap mInitialized;


    public AppInitializer(Context context) {
        mContext = context.getApplicationContext();
        mDiscovered = new HashSet();
        mInitialized = new HashMap();
    }


    public final void discoverAndInitialize(Bundle metadata) {
        String startup = mContext.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                Set<String> keys = metadata.keySet();
                HashSet initializing = new HashSet();
                for (String key : keys) {
                    String value = metadata.getString(key, null);
                    if (startup.equals(value)) {
                        // Keys are read as class names. An unknown name raises
                        // ClassNotFoundException, which is rethrown below as StartupException,
                        // while a class that is not a BaseRepository is skipped.
                        Class clazz = Class.forName(key);
                        if (BaseRepository.class.isAssignableFrom(clazz)) {
                            mDiscovered.add(clazz);
                        }
                    }
                }
                for (Object component: mDiscovered) {
                    doInitialize((Class) component, initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    /**
     * Initialize a specific {@link BaseRepository} and its
     * dependencies.
     *
     * @param component The {@link BaseRepository} to initialize.
     * @param initializing A mutable set that keeps track of {@link BaseRepository}s that are
     *                     currently being discovered and initialized.
     */
    public final void doInitialize(Class component, HashSet initializing) {
        boolean traceEnabled = androidx.tracing.Trace.isEnabled();
        try {
            if (traceEnabled) {
                Trace.beginSection(component.getSimpleName());
            }
            // Cycle example: if A depends on B and B depends on A, the inner call for A finds A
            // still in progress. The IllegalStateException is caught by B's handler and then by
            // A's, and it surfaces wrapped in StartupException.
            if (initializing.contains(component)) {
                String message = String.format("Cannot initialize %s. Cycle detected.",
                        component.getName()
                );
                throw new IllegalStateException(message);
            }
            Object result = null;
            if (!mInitialized.containsKey(component)) {
                initializing.add(component);

                try {
                    // Components need a no-argument constructor, and construction failures are
                    // wrapped in StartupException below.
                    Object current = component.getDeclaredConstructor().newInstance();
                    BaseRepository repository = (BaseRepository) current;
                    List<Class<? extends BaseRepository<?>>> dependencies = repository.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<? extends BaseRepository<?>> clazz : dependencies) {
                            // Dependencies that were already created are reused rather than
                            // created again.
                            if (!mInitialized.containsKey(clazz)) {
                                doInitialize(clazz, initializing);
                            }
                        }
                    }
                    result = repository.create(mContext);
                    // Removed only after create succeeds, so a component is marked done once its
                    // dependencies and itself are built.
                    initializing.remove(component);
                    mInitialized.put(component, result);
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            } else {
                result = mInitialized.get(component);
            }
        } finally {
            Trace.endSection();
        }
    }
}
