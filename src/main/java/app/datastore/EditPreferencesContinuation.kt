/*
 * Extension that copies Preferences into MutablePreferences, runs the suspending edit on that copy
 * and returns it.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

suspend inline fun Preferences.editPreferences(
    crossinline edit: suspend (MutablePreferences) -> Unit
): MutablePreferences =
    toMutablePreferences().apply { edit(this) }
