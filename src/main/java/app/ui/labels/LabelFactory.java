/*
 * Builds single-line TextViews for labels, with the DefaultLabel style, an ellipsis at the end,
 * wrap-content size, start gravity and a start margin scaled by screen density.
 * createLabelFromResource resolves a string id and hands the text to createLabel.
 */
package app.ui.labels;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlerel.solarmangerenduser.helion.R;

public final class LabelFactory {
  public static final TextView createLabel(int margin, Context context, String text)
  {
    TextView label = new TextView(context);
    label.setId(TextView.generateViewId());
    label.setText(text);
    label.setTextAppearance(R.style.DefaultLabel);
    label.setMaxLines(1);
    label.setEllipsize(TextUtils.TruncateAt.END);
    Resources resources = context.getResources();
    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
    float multiplier = displayMetrics.density;
    // -2 is LayoutParams.WRAP_CONTENT for both width and height.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
    params.gravity = Gravity.START;
    // The margin is given in dp and converted to pixels.
    int pxMarginStart = (int)((float)margin * multiplier);
    params.setMarginStart(pxMarginStart);
    label.setLayoutParams(params);
    return label;
  }

  public static final TextView createLabelFromResource(Context context, int textId, int style, int margin){
    String text = context.getResources().getString(textId);
    return createLabel(margin, context, text);
  }

}
