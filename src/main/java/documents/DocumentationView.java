/*
 * View contract the documents presenter drives: showDocuments receives a fetched list, and
 * saveDocument receives a named file's bytes.
 */
package documents;

import app.base.BaseView;

import com.fenlerel.solarmangerenduser.data.model.api.response.FileInfoApiResponse;

import java.util.List;

public interface DocumentationView extends BaseView {

  void showDocuments(List<? extends FileInfoApiResponse> documents);

  void saveDocument(String name, byte[] file);

}
