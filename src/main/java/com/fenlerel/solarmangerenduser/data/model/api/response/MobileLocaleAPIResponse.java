/*
 * Builds the app's translations from a raw HTTP response body. The constructor reads the body
 * text, parses it as one JSON object and wraps each of seven language sub-objects in a
 * SolarLocale, which the getters expose as ISolarLocale. Each language is parsed in its own try
 * block. A missing or malformed entry therefore logs an error and leaves only that locale null,
 * while the others still load, so callers must null-check every getter.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response;

import okhttp3.ResponseBody;

import android.util.Log;
import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.ISolarLocale;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileLocaleAPIResponse {

    /**
     * The constructor reads these same keys by hand, so adding a language needs both a field here
     * and a parsing block there.
     */
    @SerializedName("de")
    private ISolarLocale mDeutsch;

    @SerializedName("de_de")
    private ISolarLocale mDeutschGermany;

    @SerializedName("nl")
    private ISolarLocale mDutchNl;

    @SerializedName("en")
    private ISolarLocale mEnglish;

    @SerializedName("fr")
    private ISolarLocale mFrench;

    @SerializedName("it")
    private ISolarLocale mItalian;

    @SerializedName("da")
    private ISolarLocale mDanish;

    /**
     * string() consumes the OkHttp body, so the same ResponseBody cannot be read again after this
     * constructor.
     */
    public MobileLocaleAPIResponse(ResponseBody context) {
        try {
            // If reading the text or parsing the top-level object fails, the exception is
            // logged and every locale stays null.
            JSONObject translationObj = new JSONObject(context.string());
            try {
                // getJSONObject throws JSONException when the key is missing or its value is not
                // an object, and the inner catch below absorbs it.
                JSONObject enJson = translationObj.getJSONObject("en");
                mEnglish = new SolarLocale(enJson);
            } catch (JSONException e) {
                Log.e("MobileLocaleAPIResponse", "Failed to parse 'en' locale: " + e.getMessage());
            }

            try {
                JSONObject deJson = translationObj.getJSONObject("de");
                mDeutsch = new SolarLocale(deJson);
            } catch (JSONException e) {
                Log.e("MobileLocaleAPIResponse", "Failed to parse 'de' locale: " + e.getMessage());
            }

            try {
                JSONObject frJson = translationObj.getJSONObject("fr");
                mFrench = new SolarLocale(frJson);
            } catch (JSONException e) {
                Log.e("MobileLocaleAPIResponse", "Failed to parse 'fr' locale: " + e.getMessage());
            }

            try {
                JSONObject itJson = translationObj.getJSONObject("it");
                mItalian = new SolarLocale(itJson);
            } catch (JSONException e) {
                Log.e("MobileLocaleAPIResponse", "Failed to parse 'it' locale: " + e.getMessage());
            }

            try {
                JSONObject daJson = translationObj.getJSONObject("da");
                mDanish = new SolarLocale(daJson);
            } catch (JSONException e) {
                Log.e("MobileLocaleAPIResponse", "Failed to parse 'da' locale: " + e.getMessage());
            }

            try {
                JSONObject deDeJson = translationObj.getJSONObject("de_de");
                mDeutschGermany = new SolarLocale(deDeJson);
            } catch (JSONException e) {
                Log.e("MobileLocaleAPIResponse", "Failed to parse 'de_de' locale: " + e.getMessage());
            }

            try {
                JSONObject nlJson = translationObj.getJSONObject("nl");
                mDutchNl = new SolarLocale(nlJson);
            } catch (JSONException e) {
                Log.e("MobileLocaleAPIResponse", "Failed to parse 'nl' locale: " + e.getMessage());
            }


        } catch (IOException | JSONException e) {
            // Only the body read and the top-level parse reach this block, because each per-locale
            // JSONException is caught in its own block. Unchecked exceptions are not caught and
            // leave the constructor.
            Log.e("MobileLocaleAPIResponse", "Failed to read locales: " + e.getMessage(), e);
        }
    }

    public ISolarLocale getDanish() {
        return mDanish;
    }

    public ISolarLocale getDeutsch() {
        return mDeutsch;
    }

    public ISolarLocale getDeutschGermany() {
        return mDeutschGermany;
    }

    public ISolarLocale getDutchNl() {
        return mDutchNl;
    }

    public ISolarLocale getEnglish() {
        return mEnglish;
    }

    public ISolarLocale getFrench() {
        return mFrench;
    }

    public ISolarLocale getItalian() {
        return mItalian;
    }
}
