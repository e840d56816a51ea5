/*
 * Form field for a switching-times entry. It holds sub-field definitions by key and stores its
 * value as a list of SwitchingTimesValue objects.
 */
package app.field;

import com.google.gson.internal.LinkedTreeMap;
import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.local.SwitchingTimesValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public final class SwitchingTimesField extends FormField {
    /**
     * Filled through putField by FormSchema; a repeated key replaces the earlier field.
     */
    public final HashMap valuesByKey = new HashMap();

    public SwitchingTimesField(JSONObject jSONObject, String str, AppLang appLang) {
        super(jSONObject, str, appLang);
    }

    @Override // app.field.FormField
    public final void setValue(Object obj) {
        ArrayList arrayList = new ArrayList();
        if (obj instanceof List) {
            for (Object obj2 : (List) obj) {
                if (obj2 instanceof LinkedTreeMap) {
                    arrayList.add(new SwitchingTimesValue((LinkedTreeMap) obj2));
                }
            }
        }
        this.value = arrayList;
    }

    public final void putField(String str, FormField formField) {
        this.valuesByKey.put(str, formField);
    }
}
