/*
 * Lists car brands as single-choice rows, each showing a logo decoded from a Base64 string, a name
 * and a radio button. The row whose index equals selectedPosition is the only one checked. Tapping
 * the row (PositionClickListener type 0) or its radio button (RadioClickListener) writes the
 * tapped index into selectedPosition and rebinds every row.
 */
package app.addcar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.data.model.api.CarBrandModel;
import com.fenlerel.solarmangerenduser.helion.R;

import java.io.ByteArrayInputStream;
import java.util.List;

import views.ViewInflater;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class CarBrandAdapter extends RecyclerView.Adapter {

    /**
     * Index of the checked row, shared with both click listeners. It starts at 0, so the first
     * brand is checked until the user picks another; it is not checked against the list size.
     */
    public int selectedPosition;

    /**
     * Starts empty, so the list shows no rows. Assigning a new list does not refresh the view by
     * itself.
     */
    public List<? extends CarBrandModel> brands = EmptyList.INSTANCE;

    @Override
    public final int getItemCount() {
        return brands.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CarBrandViewHolder viewHolder = (CarBrandViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        CarBrandModel carBrandModel = brands.get(position);
        String logo = carBrandModel.getLogo();
        Intrinsics.checkNotNullExpressionValue(logo, "brandModel.logo");
        // Flag 0 is Base64.DEFAULT.
        byte[] byteArrayDecoded = Base64.decode(logo, 0);
        Intrinsics.checkNotNullExpressionValue(byteArrayDecoded, "decode(\n                \u2026e64.DEFAULT\n            )");
        ByteArrayInputStream inputStream = new ByteArrayInputStream(byteArrayDecoded);
        // decodeStream returns null when the bytes are not a decodable image, and the null check
        // on the next line then throws instead of binding an empty logo.
        Bitmap imageBitmap = BitmapFactory.decodeStream(inputStream);
        Intrinsics.checkNotNullExpressionValue(imageBitmap, "decodeStream(inputStream)");
        viewHolder.logoView.setImageBitmap(imageBitmap);
        viewHolder.nameView.setText(carBrandModel.getName());
        boolean checked = this.selectedPosition == position;
        viewHolder.radioButton.setChecked(checked);
        // Both listeners capture this bind's position. Every selection change calls
        // notifyDataSetChanged, which rebinds all rows, so the captured positions stay current.
        viewHolder.itemView.setOnClickListener(new PositionClickListener(this, position, 0));
        viewHolder.radioButton.setOnClickListener(new RadioClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ViewInflater.inflate(parent, "parent", R.layout.item_car_brand, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "view");
        return new CarBrandViewHolder(v);
    }

    /**
     * Looks up the radio button, logo and name views once per created row, so binding does no view
     * lookups.
     */
    public final class CarBrandViewHolder extends RecyclerView.ViewHolder {
        public final RadioButton radioButton;
        public final ImageView logoView;
        public final TextView nameView;

        public CarBrandViewHolder(View v) {
            super(v);
            View findViewById = v.findViewById(R.id.car_brand_rb);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.car_brand_rb)");
            radioButton = (RadioButton) findViewById;
            View findViewById2 = v.findViewById(R.id.car_brand_iv);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.car_brand_iv)");
            logoView = (ImageView) findViewById2;
            View findViewById3 = v.findViewById(R.id.car_brand_tv);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.car_brand_tv)");
            nameView = (TextView) findViewById3;
        }
    }
}
