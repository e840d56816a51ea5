/*
 * Supported app languages, each with a key, an API key and a language code. A lookup maps a server
 * value to a language and falls back to English when nothing matches.
 */
package com.fenlerel.solarmangerenduser.data.model;

import java.io.Serializable;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum AppLang implements Serializable {
    EN("en", "English", "en"),
    DE("de", "Deutsch", "de"),
    FR("fr", "French", "fr"),
    IT("it", "Italian", "it"),
    DA("da", "Danish", "da"),
    NL("nl", "Dutch", "nl"),
    /**
     * DE_DE shares the code "de" with DE but has its own key and API key.
     */
    DE_DE("de_de", "Deutsch (Deutschland)", "de");

    public static final Companion Companion = new Companion(null);
    private final String code;
    private final String languageKey;
    private final String languageApiKey;

    /**
     * The argument order differs from the field order. The API key is the second argument, so for
     * DE it is "Deutsch", not "de".
     */
    AppLang(String languageKey, String languageApiKey, String code) {
        this.languageKey = languageKey;
        this.languageApiKey = languageApiKey;
        this.code = code;
    }

    /**
     * Static entry point that delegates to the single Companion instance.
     */
    public static final AppLang getLanguageByApiKey(String langServer) {
        return Companion.getLanguageByApiKey(langServer);
    }

    public final String getCode() {
        return code;
    }

    public final String getLanguageApiKey() {
        return languageApiKey;
    }

    public final String getLanguageKey() {
        return languageKey;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Compares against the API key, not the code. For example, "Deutsch" returns DE, while
         * "de" or null matches no entry and returns EN. Because Objects.equals is null-safe, a
         * null input never throws.
         */
        public final AppLang getLanguageByApiKey(String langServer) {
            for (AppLang lang : AppLang.values()) {
                if (Objects.equals(lang.getLanguageApiKey(), langServer)) {
                    return lang;
                }
            }
            return AppLang.EN;
        }
    }
}
