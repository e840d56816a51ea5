/*
 * Checks, under Robolectric with a plain Application, that an ImageListView given two files builds
 * one child row per file, showing the file's name, and that tapping a row's delete icon reports
 * that row's index to itemDeleteListener.
 */
package com.fenlerel.solarmangerenduser.ui.main.dashboard.feedback;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.fenlerel.solarmangerenduser.helion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageListViewTest {

    /** C16: each attached image gets a row, and its delete button reports that row's position. */
    @Test
    public void deleteButtonReportsItsImagePosition() {
        ImageListView view = new ImageListView(RuntimeEnvironment.getApplication(), null);
        List<Integer> deleted = new ArrayList<>();
        // Each reported position is appended, so the list keeps every call in order.
        view.itemDeleteListener = deleted::add;
        view.setImages(Arrays.asList(new File("first.jpg"), new File("second.jpg")));

        assertEquals(2, view.getChildCount());
        assertEquals("second.jpg", ((TextView) view.getChildAt(1).findViewById(R.id.nameTv)).getText().toString());
        view.getChildAt(1).findViewById(R.id.deleteIv).performClick();
        // Exactly one call was made, with index 1 for the second file.
        assertEquals(Arrays.asList(1), deleted);
    }
}
