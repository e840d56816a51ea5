/*
 * Translates sensor and power-flow labels using the locale tables held in the injected
 * UserLocalUseCase's localeResponse. Each of the three show methods walks a list and writes a
 * translated value back into every item, using translateUnit or translateTitle. The three
 * translate methods share one shape: pick the ISolarLocale for the AppLang, look the text up, and
 * fall back to English on any exception. When no locale response is loaded, each translate method
 * returns its input unchanged.
 */
package app.repository;

import usecase.UserLocalUseCase;
import app.view.EnergyView;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.ISolarLocale;
import com.fenlerel.solarmangerenduser.data.model.api.response.MobileLocaleAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowGroup;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensor;

import java.util.List;

public final class LocaleTranslator extends BaseRepository implements EnergyView {

    /**
     * Its localeResponse is read on every call rather than cached, so a response loaded later
     * takes effect at once.
     */
    public final UserLocalUseCase localeSource;

    public LocaleTranslator(UserLocalUseCase localeSource) {
        this.localeSource = localeSource;
    }

    @Override
    public void showSensorList(List<? extends ISensor> list, AppLang lang) {
        // Each sensor's group is replaced by its translateUnit result, which uses the sensor-name
        // table rather than the type table.
        for (ISensor sensor : list) {
            sensor.updateGroup(translateUnit(sensor.group(), lang));
        }
    }

    @Override
    public void showPowerFlowGroups(List<PowerFlowGroup> list, AppLang lang) {
        // Every group keeps its original name and gets the translated one stored beside it.
        for (final PowerFlowGroup group : list) {
            group.setTranslatedName(translateTitle(group.getName(), lang));
        }
    }

    @Override
    public void showSensorDetails(List<? extends ISensor> list, AppLang lang) {
        // The sensor type is translated through the type table and stored as the translation type;
        // type() itself is left as is.
        for (ISensor sensor : list) {
            sensor.setTranslationType(translateTitle(sensor.type(), lang));
        }
    }

    @Override
    public String translateTitle(String text, AppLang lang) {
        final MobileLocaleAPIResponse localeResponse = localeSource.localeResponse;
        // Without a loaded response there is nothing to look up, so the raw text is the result.
        if (localeResponse == null) {
            return text;
        }
        final ISolarLocale locale;
        try {
            switch (lang) {
                // Because default sits on the same branch as EN, any language not listed, for
                // example a new enum constant, resolves to the English table.
                default:
                case EN:
                    locale = localeResponse.getEnglish();
                    break;
                case DE:
                case DE_DE:
                    locale = localeResponse.getDeutsch();
                    break;
                case FR:
                    locale = localeResponse.getFrench();
                    break;
                case IT:
                    locale = localeResponse.getItalian();
                    break;
                case DA:
                    locale = localeResponse.getDanish();
                    break;
                case NL:
                    locale = localeResponse.getDutchNl();
                    break;
            }
            // If the chosen language table is null, this call throws NullPointerException, which
            // the catch below turns into an English lookup. A null lang fails at the switch and
            // ends up in the same place.
            return locale.getSensorTypeTranslation(text);
        } catch (Exception e) {
            // Every failure in the try block is retried against the English table with the same
            // text.
            return localeResponse.getEnglish().getSensorTypeTranslation(text);
        }
    }

    @Override
    public String translateUnit(String text, AppLang lang) {
        MobileLocaleAPIResponse localeResponse = localeSource.localeResponse;
        if (localeResponse != null) {
            try {
                final ISolarLocale locale;
                switch (lang) {
                    default:
                    case EN:
                        locale = localeResponse.getEnglish();
                        break;
                    case DE:
                    case DE_DE:
                        locale = localeResponse.getDeutsch();
                        break;
                    case FR:
                        locale = localeResponse.getFrench();
                        break;
                    case IT:
                        locale = localeResponse.getItalian();
                        break;
                    case DA:
                        locale = localeResponse.getDanish();
                        break;
                    case NL:
                        locale = localeResponse.getDutchNl();
                        break;
                }
                return locale.getSensorNameTranslations(text);
            } catch (Exception e) {
                // Any exception from the language lookup falls back to the English name
                // translation.
                return localeResponse.getEnglish().getSensorNameTranslations(text);
            }
        }
        return text;
    }

    @Override
    public String translateText(String text, AppLang lang) {
        MobileLocaleAPIResponse localeResponse = localeSource.localeResponse;
        if (localeResponse != null) {
            try {
                final ISolarLocale locale;
                switch (lang) {
                    default:
                    case EN:
                        locale = localeResponse.getEnglish();
                        break;
                    case DE:
                    case DE_DE:
                        locale = localeResponse.getDeutsch();
                        break;
                    case FR:
                        locale = localeResponse.getFrench();
                        break;
                    case IT:
                        locale = localeResponse.getItalian();
                        break;
                    case DA:
                        locale = localeResponse.getDanish();
                        break;
                    case NL:
                        locale = localeResponse.getDutchNl();
                        break;
                }
                return locale.getSensorTypeServerValue(text);
            } catch (Exception e) {
                return localeResponse.getEnglish().getSensorTypeServerValue(text);
            }
        }
        return text;
    }
}
