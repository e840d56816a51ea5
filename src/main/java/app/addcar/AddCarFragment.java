/*
 * Shows a vertical list of car brands so the user can pick one. onCreateView inflates the layout
 * and wires the cancel and continue buttons, and onViewCreated attaches the adapter and asks the
 * presenter to load brands. showCarBrands then receives the result and refreshes the list. The
 * continue button's handler passes the brand at the adapter's selected position to listener.
 */
package app.addcar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.data.model.api.CarBrandModel;
import com.fenlerel.solarmangerenduser.helion.R;

import dagger.hilt.android.AndroidEntryPoint;

import helpers.ActivityLayoutHelper;

import java.util.List;

@AndroidEntryPoint
public final class AddCarFragment extends HiltFragmentBase<AddCarPresenter> implements AddCarView {
   /**
    * Set from outside; while it is null, pressing continue does nothing.
    */
   public BrandSelectionListener listener;
   /**
    * Created with the fragment, so showCarBrands can fill it even before the list view exists.
    */
   public final CarBrandAdapter adapter = new CarBrandAdapter();
   public ConstraintLayout rootLayout;
   public RecyclerView brandsList;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_add_car, container, false);
      this.rootLayout = (ConstraintLayout)view.findViewById(R.id.fragment_add_car_cl);
      this.brandsList = (RecyclerView)view.findViewById(R.id.fragment_add_car_rv);
      Button continueButton = (Button)view.findViewById(R.id.fragment_add_car_continue_btn);
      ActivityLayoutHelper.applyInsets(this.getActivity(), this.rootLayout);
      view.findViewById(R.id.fragment_add_car_cancel_btn).setOnClickListener(new ClickHandler(0, this));
      // Id 0 makes ActionClickListener use this fragment as the target that reports the selected
      // brand.
      view.findViewById(R.id.fragment_add_car_continue_btn).setOnClickListener(new ActionClickListener(0, this));
      return view;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
      // Orientation 1 is LinearLayoutManager.VERTICAL.
      layoutManager.setOrientation(1);
      RecyclerView recyclerView = this.brandsList;
      // The RecyclerView is null only if the layout lacks that id, in which case each setup step
      // is skipped.
      if(recyclerView != null) {
         recyclerView.setLayoutManager(layoutManager);
      }

      recyclerView = this.brandsList;
      if(recyclerView != null) {
         recyclerView.setItemAnimator(new DefaultItemAnimator());
      }

      recyclerView = this.brandsList;
      if(recyclerView != null) {
         recyclerView.setAdapter(this.adapter);
      }

      AddCarPresenter presenter = this.presenter;
      // Loading starts only after the adapter is attached, so delivered brands appear in the
      // visible list.
      if(presenter != null) {
         presenter.loadBrands();
      }

   }

   @Override // app.addcar.AddCarView
   public void showCarBrands(List<? extends CarBrandModel> list) {
      CarBrandAdapter adapter = this.adapter;
      // Replaces the whole list, and notifyDataSetChanged redraws every row.
      adapter.brands = list;
      adapter.notifyDataSetChanged();
   }

   public interface BrandSelectionListener {
      void onBrandSelected(CarBrandModel brand);
   }
}
