package app.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * transform must return MutablePreferences, otherwise the cast throws ClassCastException.
 */
suspend inline fun Preferences.updateData(
    transform: suspend (Preferences) -> Preferences
): Preferences {
    // Flag the transformed preferences before handing them back
    return transform(this).also { (it as MutablePreferences).b.set(true) }
}
