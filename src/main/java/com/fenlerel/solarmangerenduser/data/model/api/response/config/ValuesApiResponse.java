/*
 * One selectable option: an integer value and a name map keyed by language.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.config;

import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.AppLang;

import java.io.Serializable;
import java.util.Map;

public class ValuesApiResponse implements Serializable {

    @SerializedName("value")
    private int mValue;

    @SerializedName("name")
    private Map<String, String> mName;

    /**
     * Uses the same fallback as ConfigApiResponse.getLabel: DE_DE reads the DE name, a missing
     * name falls back to EN, and a null name map makes the lookup throw.
     */
    public String getName(AppLang lang) {
        String name = mName.get(lang.getLanguageKey());

        if (lang == AppLang.DE_DE) {
            name = mName.get(AppLang.DE.getLanguageKey());
        }

        return name == null ? mName.get(AppLang.EN.getLanguageKey()) : name;
    }

    public int getValue() {
        return mValue;
    }

}
