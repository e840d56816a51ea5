/*
 * Base for form entries built from one JSON field description. The constructor reads an optional
 * label, label text, validation rules, hint, placeholder and button, each in its own try block, so
 * a missing key leaves a default. The getters resolve localized text for the field's current lang,
 * and subclasses may override setValue or getHint. The copy constructor shares most state with the
 * source field rather than duplicating it.
 */
package app.field;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.LangVariant;

import app.dependency.DependencyInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import conditions.EnableIfValue;

public abstract class FormField {

    public final LangVariant label;

    public final LangVariant labelText;

    public LocalizedEntry validation;

    public final String key;

    public final String parentId;

    public Object value;

    public Object defaultValue;

    public LangVariant hint;
    public LangVariant placeholder;
    public int position;
    public AppLang lang;

    public boolean editable;

    /** Enabled by the checkbox that its enabledIf condition names. */
    public boolean enabledIfChecked;

    public List<String> allowedValues = new ArrayList<>();

    public boolean readOnly;

    /**
     * Shared, not duplicated, by the copy constructor, as are allowedValues and rangeValues.
     */
    public HashMap<String, List<EnableIfValue>> dependentFields = new HashMap<>();

    public boolean visible = true;

    public boolean optional;
    public boolean locked;

    public Map<String, List<Double>> rangeValues = new HashMap<>();

    public ButtonConfig button;

    public FormField(JSONObject json, String key, AppLang lang) {
        label = new LangVariant();
        labelText = new LangVariant();
        validation = new LocalizedEntry();
        this.key = key;
        this.lang = lang;
        // optString with a null fallback leaves parentId null when "parent" is absent.
        parentId = json.optString("parent", null);
        try {
            label.parseValues(json.getJSONObject("label"));
        } catch (JSONException ignored) {
        }
        try {
            labelText.parseValues(json.getJSONObject("labelTextValue"));
        } catch (JSONException ignored) {
        }

        // Writes into the validation entry created just above, so that entry must exist before
        // this call.
        try {
            parseValidation(json.getJSONObject("validate"));
        } catch (JSONException ignored) {
        }

        LangVariant langVariant = new LangVariant();
        try {
            JSONObject hintOpt = json.getJSONObject("hint"); // will throw if missing
            langVariant.parseValues(hintOpt);
        } catch (Exception ignored) {
        }
        // Always a LangVariant after construction, empty when "hint" is missing.
        hint = langVariant;
        LangVariant placeholderTemp = null;
        try {
            // Created before the lookup that can throw, so placeholder is non-null even without a
            // "placeholder" key.
            placeholderTemp = new LangVariant();
            placeholderTemp.parseValues(json.getJSONObject("placeholder"));
        } catch (Exception ignored) {
        }
        placeholder = placeholderTemp;
        editable = false;
        ButtonConfig buttonConfig = null;
        try {
            JSONObject buttonJSON = json.getJSONObject("button");
            buttonConfig = new ButtonConfig(buttonJSON);
        } catch (Exception ignored) {
        }
        // null when "button" is absent.
        button = buttonConfig;
    }

    /**
     * Copies references, so label, validation, lists and maps are shared with the source. hint,
     * placeholder and button are not copied and stay null.
     */
    public FormField(FormField formField) {
        this.label = formField.label;
        this.labelText = formField.labelText;
        this.validation = formField.validation;
        this.key = formField.key;
        this.value = formField.value;
        this.locked = formField.locked;
        this.defaultValue = formField.defaultValue;
        this.position = formField.position;
        this.lang = formField.lang;
        this.editable = formField.editable;
        this.enabledIfChecked = formField.enabledIfChecked;
        this.allowedValues = formField.allowedValues;
        this.readOnly = formField.readOnly;
        this.dependentFields = formField.dependentFields;
        this.visible = formField.visible;
        this.optional = formField.optional;
        this.rangeValues = formField.rangeValues;
        this.parentId = formField.parentId;
    }

    public void setValue(Object o) {
        value = o;
    }

    public final ButtonConfig getButton() {
        if (button == null) {
            return null;
        }
        // Stamps the field's current language onto the button on every call, so callers see the
        // latest lang.
        button.lang = lang;
        return button;
    }

    public String getHint() {
        if (hint == null) {
            return null;
        }
        return hint.getDescriptionForAllLanguages(lang);
    }

    public final String getLabel() {
        // Falls back to English and stores it, so later getters also use EN.
        if (lang == null) {
            lang = AppLang.EN;
        }
        return label.getDescriptionForAllLanguages(lang);
    }

    public final String getPlaceholder() {
        if (placeholder == null) {
            return null;
        }
        return placeholder.getDescriptionForAllLanguages(lang);
    }

    public final String getError() {
        LocalizedEntry localizedEntry = validation;
        AppLang appLang = lang;
        LangVariant langVariant = localizedEntry.variants;
        return langVariant != null ? langVariant.getDescriptionForAllLanguages(appLang) : null;
    }

    /**
     * Reads "regex" first and the error text next, and a missing key aborts the rest while keeping
     * the parts already set. Only the first entry of "comparisonConditions" is used. getJSONArray
     * throws rather than returning null when the array is absent.
     */
    public final void parseValidation(JSONObject json) {
        LocalizedEntry localizedEntry = this.validation;
        try {
            localizedEntry.name = json.getString("regex");
            JSONObject errorJSON = json.getJSONObject("error");
            LangVariant lv = localizedEntry.variants;
            lv.parseValues(errorJSON);
            if (json.getJSONArray("comparisonConditions") != null) {
                JSONArray conditionsArray = json.getJSONArray("comparisonConditions");
                DependencyInfo dependencyInfo = localizedEntry.options;
                JSONObject dependency = conditionsArray.getJSONObject(0);
                dependencyInfo.fieldId = dependency.getString("fieldID");
                dependencyInfo.condition = dependency.getString("condition");
                JSONObject errorJSON2 = dependency.getJSONObject("error");
                ((LangVariant) dependencyInfo.error).parseValues(errorJSON2);
            }
        } catch (JSONException e) {
        }
    }
}
