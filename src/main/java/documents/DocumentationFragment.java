/*
 * Lists the user's documents and saves a downloaded one to the public Downloads folder.
 * onCreateView builds the adapter, with this fragment as its click listener, and asks the
 * presenter to load; the presenter answers through showDocuments. A download click is passed to
 * the presenter, and saveDocument receives the name and bytes to store. saveDocument writes the
 * file under a folder named after the app and hands it to the media scanner, whose
 * ScanCompletedListener hides the loading indicator. On API 29 and lower, onViewCreated asks for
 * both storage permissions when either is missing, and onRequestPermissionsResult handles the
 * answer.
 */
package documents;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.data.model.api.response.FileInfoApiResponse;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.toolbar.SimpleToolbar;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import app.documents.DocumentsAdapter;
import app.selectcar.ClickDispatcher2;
import helpers.ActivityLayoutHelper;

@AndroidEntryPoint
public final class DocumentationFragment extends HiltFragment<DocumentationPresenter>
        implements DocumentationView, DocumentsAdapter.OnDocumentClickListener
{

    public static final int DEFAULT_VALUE = 0;
    public SimpleToolbar toolbar;
    public RecyclerView documentsRecyclerView;
    public ConstraintLayout backgroundLayout;

    public DocumentsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.fragment_documentation, container, false);

        toolbar = view.findViewById(R.id.documents_toolbar);
        documentsRecyclerView = view.findViewById(R.id.documents_rv);
        backgroundLayout = view.findViewById(R.id.fragment_documentation_cl);

        toolbar.setOnBackClickListener(new ClickDispatcher2(13, this));

        ActivityLayoutHelper.applyTo(getActivity(), backgroundLayout);

        // A missing presenter or time zone gives an empty string, so the adapter always gets a
        // non-null zone.
        String timeZone = presenter != null ? presenter.getTimeZone() : null;
        if (timeZone == null)
        {
            timeZone = "";
        }

        // This fragment is the adapter's click listener, so download taps reach onDownloadClick.
        adapter = new DocumentsAdapter(this, timeZone);

        documentsRecyclerView.setAdapter(adapter);

        getContext();
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        documentsRecyclerView.setLayoutManager(linearLayoutManager);

        // Loading starts only after the adapter exists, because showDocuments writes into it.
        if (presenter != null)
        {
            presenter.loadDocuments();
        }

        return view;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final @NonNull String[] permissions,
                                           final @NonNull int[] grantResults)
    {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode)
        {
            // 1001 must match the code used in onViewCreated. Only the first result is checked:
            // empty (cancelled) or granted ends here, and a denial asks again unless the user
            // chose not to be asked again.
            case 1001:
            {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 0
                        || grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                   //do nothing
                }
                else if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, 1001);

                }

            }
        }
    }

    @Override
    public void onViewCreated(final @NonNull View view, @Nullable final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Permissions are requested when the activity is missing or either one is not granted. For
        // example, write granted but read denied still asks for both. Later API levels skip the
        // request.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q)
        {
            if (!((getActivity() != null
                    && getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED)
                    && (getActivity() != null
                    && getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED)))
            {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 1001);
            }
        }

    }

    @Override
    public void showDocuments(List<? extends FileInfoApiResponse> fileInfoApiResponses)
    {
        // Replaces the whole list and redraws every row; the adapter must already be set, which
        // onCreateView ensures before loading.
        adapter.items = fileInfoApiResponses;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDownloadClick(final FileInfoApiResponse file)
    {
        // Without a presenter the tap does nothing and no loading is shown.
        if (null != presenter)
        {
            presenter.downloadDocument(file.getFileName(), file.getId());
        }
    }

    @Override
    public void saveDocument(final String documentName, final byte[] document)
    {
        // The target path is the public Downloads directory, then a folder named by the app_name
        // string, then documentName.
        final String rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .toString();
        final String dir = rootPath + "/" + getContext().getResources().getString(R.string.app_name);
        final File directory = new File(dir);
        final File file = new File(directory, documentName);
        // documentName may hold path parts; a name like "../a.pdf" resolves outside the folder, so
        // a toast is shown and nothing is written.
        if (!isInDirectory(directory, file))
        {
            Toast.makeText(getContext(), getResources().getString(R.string.file_download_error),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        OutputStream os = null;
        try
        {
            // The mkdirs result is not checked; a folder that cannot be made makes
            // FileOutputStream throw, which the catch handles.
            directory.mkdirs();
            os = new FileOutputStream(file);
            os.write(document);
            // The stream is closed before scanning so the scanner sees the complete file; on this
            // path the loading indicator is hidden only when the scan completes.
            os.close();
            MediaScannerConnection.scanFile(getContext(), new String[]{file.toString()}, null,
                    new ScanCompletedListener(DocumentationFragment.this));
        }
        catch (final IOException e)
        {
            // When the file cannot be opened but one with this name exists, the same action as a
            // finished scan is posted; otherwise a partly written file is deleted and the error
            // toast is shown.
            if (os == null && file.exists())
            {
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.post(DocumentationFragment.this::hideLoading);
            }

            else
            {
                if (os != null)
                {
                    // A non-null stream means the file was created, so the partly written copy is
                    // removed.
                    file.delete();
                }
                Toast.makeText(getContext(), getResources().getString(R.string.file_download_error),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links, against the folder path
     * plus a separator. The separator keeps a sibling such as App2 from matching App. A path that
     * cannot be resolved counts as outside.
     */
    private static boolean isInDirectory(final File directory, final File file)
    {
        try
        {
            final String base = directory.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        }
        catch (final IOException e)
        {
            return false;
        }
    }
}
