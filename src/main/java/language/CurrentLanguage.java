package language;

import com.fenlerel.solarmangerenduser.data.model.AppLang;

import java.util.Locale;

/**
 * The language the app runs in, read from the default locale that the activities set from the
 * chosen AppLang.
 */
public final class CurrentLanguage {

    private CurrentLanguage() {
    }

    /**
     * The first AppLang whose code matches the locale's language, so "de" gives DE; EN when none
     * matches.
     */
    public static AppLang getCurrentLanguage() {
        String code = Locale.getDefault().getLanguage();
        for (AppLang lang : AppLang.values()) {
            if (lang.getCode().equals(code)) {
                return lang;
            }
        }
        return AppLang.EN;
    }
}
