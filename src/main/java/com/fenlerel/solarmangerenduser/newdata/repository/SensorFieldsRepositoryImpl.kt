/*
 * Turns a parent's raw field-definition response into a list of FormField entries, working on the
 * IO dispatcher. The response body is parsed as one JSON object, and FormSchema receives each
 * top-level key in turn.
 */
package com.fenlerel.solarmangerenduser.newdata.repository

import remote.api.FieldsApi

import app.field.FormField
import app.field.FormSchema

import com.fenlerel.solarmangerenduser.data.model.AppLang
import com.fenlerel.solarmangerenduser.newdata.datasource.interfaces.SensorFieldsRemoteDataSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

class SensorFieldsRepositoryImpl(private val sensorFieldsRemoteDataSource: SensorFieldsRemoteDataSource) : FieldsApi {

    override suspend fun getFieldsByParent(
        parent: String,
        userLanguage: AppLang,
        allowedModes: Map<String, List<Int>>
    ): List<FormField> = withContext(Dispatchers.IO) {
        // The whole body is read into a string before parsing. A body that is not a JSON object
        // makes the constructor throw JSONException, which ends the call.
        val appJsonContext =
            JSONObject(sensorFieldsRemoteDataSource.getFieldByParent(parent).string())
        val iterator: Iterator<String> = appJsonContext.keys()
        // Every top-level key of the response is handed to the schema, which appends the resulting fields
        mutableListOf<FormField>().apply {
            while (iterator.hasNext())
                // Each call gets the full object and the current key, while allowedModes and
                // userLanguage pass through unchanged. The list is filled in place and returned by
                // apply.
                FormSchema.addField(appJsonContext, iterator.next(), allowedModes, this, userLanguage)
        }
    }

}
