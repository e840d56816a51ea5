package app.domain.auth

import com.fenlerel.solarmangerenduser.data.model.AppLang
import java.util.Locale

/**
 * The app's current language: the one whose key is the default locale's language (BaseActivity
 * sets the default locale from the stored language), else EN.
 */
fun currentAppLang(): AppLang =
    AppLang.values().firstOrNull { it.languageKey == Locale.getDefault().language } ?: AppLang.EN
