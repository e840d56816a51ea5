/*
 * Lists the app's selectable display languages, each with a lowercase language code, a display
 * name and a flag emoji built from a two-letter country code when the constant is created. toList
 * feeds the system-language lookup, which falls back to ENGLISH. toCorrespondingList gives the set
 * offered for the current Oem.
 */
package com.fenlerel.solarmangerenduser.data.model.local;

import android.content.res.Resources;

import com.fenlerel.solarmangerenduser.data.model.Oem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public enum DisplayLanguage {
    GERMANY(new Locale("de").getLanguage(), "Deutsch", "DE"),
    FRANCE(new Locale("fr").getLanguage(), "French", "FR"),
    ITALY(new Locale("it").getLanguage(), "Italian", "IT"),
    DENMARK(new Locale("da").getLanguage(), "Danish", "DK"),
    ENGLISH(new Locale("en").getLanguage(), "English", "US"),
    /**
     * getLanguage drops the country, so this code is "de", the same as GERMANY's.
     */
    GERMAN_GERMANY(new Locale("de", "De").getLanguage(), "Deutsch (Deutschland)", "DE"),
    DUTCH(new Locale("nl", "NL").getLanguage(), "Dutch", "NL");

    private final String mCode;
    private final String mName;
    private final String mFlagIconRes;

    DisplayLanguage(String code, String name, String countryCode) {
        this.mCode = code;
        this.mName = name;
        this.mFlagIconRes = localeToEmoji(countryCode);
    }

    public static List<DisplayLanguage> toList() {
        List<DisplayLanguage> tempList = new ArrayList<>();
        tempList.add(DENMARK);
        tempList.add(FRANCE);
        tempList.add(GERMANY);
        tempList.add(ITALY);
        tempList.add(ENGLISH);
        tempList.add(GERMAN_GERMANY);
        tempList.add(DUTCH);

        return tempList;
    }

    public String getName() {
        return mName;
    }

    public String getCode() {
        return mCode;
    }

    public String getFlagIconRes() {
        return mFlagIconRes;
    }

    /**
     * Compares only the language part of the first system locale and walks toList in order. A
     * German system therefore matches GERMANY before GERMAN_GERMANY and never returns the latter,
     * and an unlisted language such as Spanish gives ENGLISH.
     */
    public static DisplayLanguage getSystemOrDefault() {
        String systemLanguageCode = Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();

        for (DisplayLanguage language : toList()) {
            if (Objects.equals(language.mCode, systemLanguageCode)) {
                return language;
            }
        }

        return ENGLISH;
    }

    // Shift each ASCII letter to its regional indicator symbol
    private String localeToEmoji(String country) {
        // country needs at least two uppercase ASCII letters. For example, "DE" gives 0x1F1E9 and
        // 0x1F1EA, which render as a flag, and ENGLISH uses "US".
        int firstChar = Character.codePointAt(country, 0) - 0x41 + 0x1F1E6;
        int secondChar = Character.codePointAt(country, 1) - 0x41 + 0x1F1E6;

        return new String(Character.toChars(firstChar)) + new String(Character.toChars(secondChar));
    }

    public static List<DisplayLanguage> toCorrespondingList() {
        List<DisplayLanguage> tempList = new ArrayList<>();

        // When Oem.THERMONDO is the current Oem, only English and German (Germany) are offered;
        // otherwise all seven languages are offered, English first.
        if (Oem.THERMONDO.isCurrent()) {
            tempList.add(ENGLISH);
            tempList.add(GERMAN_GERMANY);
        } else {
            tempList.add(ENGLISH);
            tempList.add(GERMAN_GERMANY);
            tempList.add(GERMANY);
            tempList.add(FRANCE);
            tempList.add(ITALY);
            tempList.add(DENMARK);
            tempList.add(DUTCH);
        }

        return tempList;
    }
}
