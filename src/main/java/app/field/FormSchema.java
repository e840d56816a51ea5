/*
 * Turns a JSON form definition into typed form field objects and sensor groups. The constructor
 * parses the string, takes the optional unique_fields, additional_fields and sensors objects, and
 * records each one's key names. It then builds one field per unique field through addField, which
 * picks a field class from the entry's type. The additional switchingTimes entry, if present, is
 * split into sub-fields that addSwitchingTimeValues attaches to the switching-times field already
 * built from the unique fields, so unique fields must be processed first. Each sensors entry
 * becomes a FormConfig, and missing or malformed entries are skipped without error.
 */
package app.field;

import com.fenlerel.solarmangerenduser.data.model.AppLang;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class FormSchema {
    /**
     * Language handed to every field created here, including the switching-times sub-fields.
     */
    public final AppLang lang;
    public ArrayList uniqueFieldNames;
    public ArrayList additionalFieldNames;
    public ArrayList sensorNames;
    public JSONObject uniqueFields;
    public JSONObject additionalFields;
    public JSONObject sensors;
    /**
     * FormField objects built from the unique fields; an entry is left out when its type is
     * unknown or its JSON cannot be read.
     */
    public ArrayList fields;
    /**
     * One FormConfig for each sensors entry whose value is a JSON object.
     */
    public ArrayList sensorGroups;

    /**
     * Builds the field for the entry named str in jSONObject and appends it to list. The type
     * picks the class: string gives SecureStringField, integer gives SwitchField, select gives
     * SelectField, checkbox gives BooleanField, time gives TimeField2, float gives InputField,
     * switchingTimes gives SwitchingTimesField, dateTime gives TimeField and customScreen gives
     * BatteryModeField. An unknown type adds nothing, and so does a missing entry or type, because
     * the JSONException is swallowed.
     */
    public static void addField(JSONObject jSONObject, String str, Map<String, List<Integer>> map, List<FormField> list, AppLang appLang) {
        FormField switchingTimesField;
        try {
            JSONObject jSONObject2 = jSONObject.getJSONObject(str);
            String string = jSONObject2.getString("type");
            if (string.equals("string")) {
                switchingTimesField = new SecureStringField(jSONObject2, str, appLang);
            } else if (string.equals("integer")) {
                switchingTimesField = new SwitchField(jSONObject2, str, appLang);
            } else if (string.equals("select")) {
                // select and customScreen are added here and return early because their
                // constructors take an extra argument: the map for select, and the screenType
                // string for customScreen.
                list.add(new SelectField(jSONObject2, str, appLang, map));
                return;
            } else if (string.equals("checkbox")) {
                switchingTimesField = new BooleanField(jSONObject2, str, appLang);
            } else if (string.equals("time")) {
                switchingTimesField = new TimeField2(jSONObject2, str, appLang);
            } else if (string.equals("float")) {
                switchingTimesField = new InputField(jSONObject2, str, appLang);
            } else if (string.equals("switchingTimes")) {
                switchingTimesField = new SwitchingTimesField(jSONObject2, str, appLang);
            } else if (string.equals("dateTime")) {
                switchingTimesField = new TimeField(jSONObject2, str, appLang);
            } else if (string.equals("customScreen")) {
                // A customScreen entry without screenType throws before anything is added, so the
                // entry is dropped.
                list.add(new BatteryModeField(jSONObject2, str, appLang, jSONObject2.getString("screenType")));
                return;
            } else {
                return;
            }
            list.add(switchingTimesField);
        } catch (JSONException unused) {
        }
    }

    /**
     * str must parse as a JSON object; that failure is the only one passed to the caller. map is
     * passed through to every SelectField.
     */
    public FormSchema(String str, AppLang appLang, Map<String, List<Integer>> map) throws JSONException {
        this.lang = appLang;
        JSONObject jSONObject = new JSONObject(str);
        try {
            // A missing section falls back to an empty object, so its name list stays empty and
            // its loop below does nothing.
            this.uniqueFields = jSONObject.has("unique_fields") ? jSONObject.getJSONObject("unique_fields") : new JSONObject();
            this.additionalFields = jSONObject.has("additional_fields") ? jSONObject.getJSONObject("additional_fields") : new JSONObject();
            this.sensors = jSONObject.has("sensors") ? jSONObject.getJSONObject("sensors") : new JSONObject();
            this.uniqueFieldNames = new ArrayList();
            Iterator<String> keys = this.uniqueFields.keys();
            while (keys.hasNext()) {
                this.uniqueFieldNames.add(keys.next());
            }
            this.additionalFieldNames = new ArrayList();
            Iterator<String> keys2 = this.additionalFields.keys();
            while (keys2.hasNext()) {
                this.additionalFieldNames.add(keys2.next());
            }
            this.sensorNames = new ArrayList();
            Iterator<String> keys3 = this.sensors.keys();
            while (keys3.hasNext()) {
                this.sensorNames.add(keys3.next());
            }
        } catch (JSONException unused) {
        }
        JSONObject jSONObject2 = this.uniqueFields;
        this.fields = new ArrayList();
        // For example, unique_fields {"mode":{"type":"select"}} yields one SelectField with key
        // mode.
        Iterator it = this.uniqueFieldNames.iterator();
        while (it.hasNext()) {
            String str2 = (String) it.next();
            addField(jSONObject2, str2, map, this.fields, this.lang);
        }
        JSONObject jSONObject3 = this.additionalFields;
        Iterator it2 = this.additionalFieldNames.iterator();
        while (it2.hasNext()) {
            String str3 = (String) it2.next();
            try {
                // Only the switchingTimes entry of additional_fields is used, and its own keys
                // name the sub-fields. Any other additional field name is ignored.
                if (str3.equals("switchingTimes")) {
                    JSONObject jSONObject4 = jSONObject3.getJSONObject(str3);
                    ArrayList arrayList = new ArrayList();
                    Iterator<String> keys4 = jSONObject4.keys();
                    while (keys4.hasNext()) {
                        arrayList.add(keys4.next());
                    }
                    addSwitchingTimeValues(str3, arrayList, jSONObject4, map);
                }
            } catch (JSONException unused2) {
            }
        }
        JSONObject jSONObject5 = this.sensors;
        this.sensorGroups = new ArrayList();
        Iterator it3 = this.sensorNames.iterator();
        while (it3.hasNext()) {
            String str4 = (String) it3.next();
            try {
                JSONObject jSONObject6 = jSONObject5.getJSONObject(str4);
                if (jSONObject6 != null) {
                    // Each sensors entry is wrapped together with its name; a value that is not a
                    // JSON object throws and is skipped.
                    FormConfig formConfig = new FormConfig(jSONObject6, str4);
                    this.sensorGroups.add(formConfig);
                }
            } catch (JSONException unused3) {
            }
        }
    }

    /**
     * Finds the field in fields whose key equals str (the last one if several match). It then
     * builds a sub-field for each name in arrayList from that name's entry in jSONObject and
     * stores it on the field. If no field matches, nothing is attached. The match has to be a
     * SwitchingTimesField, which is what addField creates for type switchingTimes.
     */
    public final void addSwitchingTimeValues(String str, ArrayList arrayList, JSONObject jSONObject, Map map) {
        SwitchingTimesField switchingTimesField = null;
        for (FormField formField : (ArrayList<FormField>) this.fields) {
            if (formField.key.equals(str)) {
                switchingTimesField = (SwitchingTimesField) formField;
            }
        }
        if (switchingTimesField == null) {
            return;
        }
        // Each sub-field of the switching-times entry is attached to that field by its key.
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String str2 = (String) it.next();
            JSONObject jSONObject2;
            int i;
            try {
                jSONObject2 = jSONObject.getJSONObject(str2);
                // The type becomes a code and then a class. The mapping matches addField, except
                // that multipleSelect and select both give a SelectField and switchingTimes and
                // customScreen are not accepted. For example, type time gives 5 and then a
                // TimeField2.
                switch (jSONObject2.getString("type")) {
                    case "select":
                        i = 3;
                        break;
                    case "string":
                        i = 0;
                        break;
                    case "time":
                        i = 5;
                        break;
                    case "float":
                        i = 6;
                        break;
                    case "multipleSelect":
                        i = 2;
                        break;
                    case "checkbox":
                        i = 4;
                        break;
                    case "dateTime":
                        i = 7;
                        break;
                    case "integer":
                        i = 1;
                        break;
                    default:
                        i = -1;
                        break;
                }
            } catch (JSONException unused) {
                // A sub-entry without an object value or a type string is skipped.
                continue;
            }
            AppLang appLang = this.lang;
            FormField field;
            switch (i) {
                case 0:
                    field = new SecureStringField(jSONObject2, str2, appLang);
                    break;
                case 1:
                    field = new SwitchField(jSONObject2, str2, appLang);
                    break;
                case 2:
                case 3:
                    field = new SelectField(jSONObject2, str2, appLang, map);
                    break;
                case 4:
                    field = new BooleanField(jSONObject2, str2, appLang);
                    break;
                case 5:
                    field = new TimeField2(jSONObject2, str2, appLang);
                    break;
                case 6:
                    field = new InputField(jSONObject2, str2, appLang);
                    break;
                case 7:
                    field = new TimeField(jSONObject2, str2, appLang);
                    break;
                // Code -1 comes from an unknown type and skips the sub-entry.
                default:
                    continue;
            }
            switchingTimesField.putField(str2, field);
        }
    }
}
