/*
 * Tests the error handling that view models share. handleApiError is given either an HTTP error
 * built from a status code and a body, or a socket timeout. The tests then read the LiveData
 * values it leaves behind. A server error or a timeout is expected to fill the maintenance error
 * and leave the snackbar empty, while a 403 or a body that is not JSON is expected to produce a
 * snackbar message instead.
 */
package app.ui.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * handleApiError turns a failed call into the maintenance dialog or a snackbar message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseViewModelTest {

    /**
     * Gives the tests a concrete BaseViewModel to work with, and reloadData does nothing here.
     */
    static final class ScreenViewModel extends BaseViewModel {
        @Override
        public void reloadData() {
        }
    }

    /**
     * Builds a Retrofit HttpException whose error response carries the given status code and a
     * JSON-typed body, as a failed call would produce.
     */
    private static HttpException httpError(int code, String body) {
        return new HttpException(Response.error(code, ResponseBody.create(body, MediaType.get("application/json"))));
    }

    @Test
    public void serverErrorWithBodyOpensMaintenanceAndHidesLoading() {
        ScreenViewModel viewModel = new ScreenViewModel();
        // Loading is switched on first, so that the assertion below shows the error path switches
        // it off again.
        viewModel.showLoading();

        viewModel.handleApiError(httpError(503, "{\"statusCode\":503,\"message\":\"down\"}"));

        assertFalse(viewModel.getDataLoading().getValue());
        assertNotNull(viewModel.getMaintenanceError().getValue());
        assertNull(viewModel.getSnackBarMessage().getValue());
    }

    @Test
    public void forbiddenShowsBodyMessageWithPrefix() {
        ScreenViewModel viewModel = new ScreenViewModel();

        viewModel.handleApiError(httpError(403, "{\"statusCode\":403,\"message\":\"No rights\"}"));

        // The expected text is the body's message field after a fixed prefix: a message of "No
        // rights" becomes "Forbidden: No rights".
        assertEquals("Forbidden: No rights", viewModel.getSnackBarMessage().getValue().content);
        assertNull(viewModel.getMaintenanceError().getValue());
    }

    @Test
    public void bodyThatIsNotJsonFallsBackToFixedMessage() {
        ScreenViewModel viewModel = new ScreenViewModel();

        viewModel.handleApiError(httpError(400, "<html>bad</html>"));

        assertEquals("An unexpected error occurred. Please try again later.",
                viewModel.getSnackBarMessage().getValue().content);
    }

    @Test
    public void timeoutOpensMaintenance() {
        ScreenViewModel viewModel = new ScreenViewModel();

        viewModel.handleApiError(new SocketTimeoutException("timeout"));

        assertNotNull(viewModel.getMaintenanceError().getValue());
    }
}
