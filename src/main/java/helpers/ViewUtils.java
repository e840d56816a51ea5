package helpers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;

public final class ViewUtils {

    private ViewUtils() {
    }

    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * A white rounded background for the view, which is lifted by the given elevation so that the
     * platform draws its shadow.
     */
    public static Drawable shadowBackground(View view, int cornerRadiusRes, int elevationRes) {
        Resources resources = view.getResources();
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(resources.getDimension(cornerRadiusRes));
        view.setElevation(resources.getDimension(elevationRes));
        return background;
    }
}
