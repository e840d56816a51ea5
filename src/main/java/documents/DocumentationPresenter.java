package documents;

import app.base.BasePresenterContract;

/**
 * Presenter contract for the documents screen; getTimeZone feeds the list adapter.
 */
public interface DocumentationPresenter extends BasePresenterContract {

  void loadDocuments(); //load documents for current user

  void downloadDocument(String fileName, String fileId);

  String getTimeZone();
}
