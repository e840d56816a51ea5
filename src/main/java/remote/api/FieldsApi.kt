/*
 * Loads a parent's form fields for a language and per-key lists of allowed modes.
 */
package remote.api

import com.fenlerel.solarmangerenduser.data.model.AppLang

import app.field.FormField

interface FieldsApi {
   suspend fun getFieldsByParent(parent: String, userLanguage: AppLang, allowedModes: Map<String, List<Int>>): List<FormField>
}
