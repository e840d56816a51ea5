package com.fenlerel.solarmangerenduser.data.model

import org.json.JSONException
import org.json.JSONObject

/**
 * One text per supported language. A field stays null until parseValues finds its key.
 */
data class LangVariant(
    var en: String? = null,
    var de: String? = null,
    var fr: String? = null,
    var it: String? = null,
    var da: String? = null,
    var deDe: String? = null,
    var nl: String? = null
) {

    /**
     * Each key is read on its own, so a missing key in one language does not stop the others. A
     * partial object updates only the languages it contains and keeps the rest.
     */
    fun parseValues(jsonObject: JSONObject) {
        try {
            en = jsonObject.getString(AppLang.EN.languageKey)
        } catch (e: JSONException) {
            // keep the current value
        }
        try {
            de = jsonObject.getString(AppLang.DE.languageKey)
        } catch (e: JSONException) {
            // keep the current value
        }
        try {
            fr = jsonObject.getString(AppLang.FR.languageKey)
        } catch (e: JSONException) {
            // keep the current value
        }
        try {
            it = jsonObject.getString(AppLang.IT.languageKey)
        } catch (e: JSONException) {
            // keep the current value
        }
        try {
            da = jsonObject.getString(AppLang.DA.languageKey)
        } catch (e: JSONException) {
            // keep the current value
        }
        try {
            deDe = jsonObject.getString(AppLang.DE_DE.languageKey)
        } catch (e: JSONException) {
            // keep the current value
        }
        try {
            nl = jsonObject.getString(AppLang.NL.languageKey)
        } catch (e: JSONException) {
            // keep the current value
        }
    }

    /**
     * The result can be null when the chosen language was never parsed. No fallback to another
     * language's text is applied then, except that German-Germany falls back to the German text.
     */
    fun getDescriptionForAllLanguages(language: AppLang): String? {
        return when(language){
            AppLang.EN -> en
            AppLang.DE -> de
            AppLang.FR -> fr
            AppLang.IT -> it
            AppLang.DA -> da
            AppLang.DE_DE -> deDe ?: de
            AppLang.NL -> nl
            else -> en
        }
    }

}
