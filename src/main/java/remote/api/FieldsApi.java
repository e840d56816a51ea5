package remote.api;

import com.fenlerel.solarmangerenduser.data.model.AppLang;

import app.field.FormField;

import kotlin.coroutines.Continuation;

import java.util.List;
import java.util.Map;

/**
 * Fields are fetched per parent and language, with params mapping keys to integer lists.
 */
public interface FieldsApi {
   Object getFieldsByParent(String parentId, AppLang appLang, Map<String, ? extends List<Integer>> params, Continuation<? super List<? extends FormField>> continuation);
}
