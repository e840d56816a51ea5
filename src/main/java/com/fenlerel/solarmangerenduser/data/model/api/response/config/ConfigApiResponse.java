/*
 * Describes one configurable field: the key to write, its selectable values, and localized label
 * and hint maps. Instances are either parsed by Gson or built from a WaterHeaterSelectConfig.
 * Label lookups fall back from DE_DE to DE and then to EN.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.config;

import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.local.config.WaterHeaterSelectConfig;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ConfigApiResponse implements Serializable {

    @SerializedName("field")
    private String mFieldKey;

    @SerializedName("values")
    private List<ValuesApiResponse> mValues;

    @SerializedName("label")
    private Map<String, String> mLabel;

    @SerializedName("hint")
    private Map<String, String> mHint;

    /**
     * A null config leaves every field null. This constructor never sets mHint, so hints exist
     * only on Gson-parsed instances.
     */
    public ConfigApiResponse(WaterHeaterSelectConfig apiResponse) {
        if (apiResponse == null) {
            return;
        }

        mFieldKey = apiResponse.getFieldToWrite();
        mValues = apiResponse.getValues();
        mLabel = apiResponse.getLabel();
    }

    public String getFieldKey() {
        return mFieldKey;
    }

    /**
     * Looks up the given key directly, with no language fallback, unlike getLabel.
     */
    public String getHint(String lang) {
        return mHint.get(lang);
    }

    /**
     * Example: for DE_DE, the first lookup is overwritten by the DE entry; if DE is missing, label
     * is null and the EN entry is returned. Any other language uses its own key, then falls back
     * to EN.
     */
    public String getLabel(AppLang lang) {
        String label = mLabel.get(lang.getLanguageKey());

        if (lang == AppLang.DE_DE) {
            label = mLabel.get(AppLang.DE.getLanguageKey());
        }

        return label == null ? mLabel.get(AppLang.EN.getLanguageKey()) : label;
    }

    public List<ValuesApiResponse> getValues() {
        return mValues;
    }

}
