package app.validation;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Opens the image choosers of the profile and support screens. The pick comes back to the
 * activity's onActivityResult with request code 1002 (system photo picker) or 1001 (gallery),
 * which the activity hands on to the current fragment.
 */
public final class EmailValidator {

    private EmailValidator() {
    }

    /**
     * System photo picker, available from API 33; it needs no storage permission.
     */
    public static void openPhotoPicker(Activity activity) {
        if (activity != null) {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_PICK_IMAGES).setType("image/*"), 1002);
        }
    }

    /**
     * Gallery pick for older versions, once READ_EXTERNAL_STORAGE is granted.
     */
    public static void openGallery(Activity activity) {
        if (activity != null) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"), 1001);
        }
    }
}
