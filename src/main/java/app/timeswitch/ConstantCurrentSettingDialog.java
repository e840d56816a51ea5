/*
 * Bottom sheet that lists integer values in a vertical RecyclerView and remembers the one the user
 * taps. getInstance packs the values and a label into the fragment arguments; onCreateView reads
 * the values back and builds a ValueAdapter, and onViewCreated sets the label. A tap reaches
 * ValueAdapter's click listener, which calls SelectedIndexSetter, which writes into selectedIndex.
 * The list is attached only when action differs from NO_ACTION, so action must be set before the
 * view is created.
 */
package app.timeswitch;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.addcar.ActionClickListener;
import app.adddevice.MultiClickListener;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fenlerel.solarmangerenduser.helion.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ConstantCurrentSettingDialog extends BottomSheetDialogFragment {
   /**
    * Zero, the same as the default of an unset int, so a dialog whose action is never assigned
    * shows no values.
    */
   public static final int                        NO_ACTION;
   public RecyclerView                            recyclerView;
   public int                                     action;
   public ConstantCurrentListener                 listener;
   public ArrayList<Integer>                      values;
   public TextView                                label;
   /**
    * Stays -1 until a row is tapped; after that it holds what SelectedIndexSetter writes.
    */
   public int                                     selectedIndex;

   public ConstantCurrentSettingDialog() {
      super();
      selectedIndex = -1;
      values = new ArrayList<>();
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View view = inflater.inflate(R.layout.dialog_constant_current_setting, container, false);
      ArrayList<Integer> list;
      // Without arguments, values keeps the empty list from the constructor; with arguments but no
      // values key, it becomes a fresh empty list, so it is never null.
      if(this.getArguments() != null) {
         Bundle arguments = this.getArguments();
         if(arguments != null) {
            list = arguments.getIntegerArrayList("switching_times_dialog_values");
         } else {
            list = null;
         }

         list = list != null?list:new ArrayList<>();
         this.values = list;
      }

      Intrinsics.checkNotNullExpressionValue(view, "view");
      View found = view.findViewById(R.id.constantCurrentSettingRv);
      Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.constantCurrentSettingRv)");
      this.recyclerView = (RecyclerView)found;
      found = view.findViewById(R.id.dialogLabelTv);
      Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.dialogLabelTv)");
      this.label = (TextView)found;
      RecyclerView valuesList = this.recyclerView;
      // recyclerView was just set from a checked non-null view, so this branch only serves the
      // Kotlin lateinit check.
      if(valuesList == null) {
         Intrinsics.throwUninitializedPropertyAccessException("constantCurrentSettingRv");
         throw null;
      } else {
         this.getContext();
         LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
         // 1 is LinearLayoutManager.VERTICAL, so the values stack from top to bottom.
         layoutManager.setOrientation(1);
         valuesList.setLayoutManager(layoutManager);
         int currentAction = this.action;
         // values are only listed once an action has been set
         if(currentAction != NO_ACTION) {
            list = this.values;
            // The adapter gets the dialog's own values list, not a copy, and reports taps through
            // this setter.
            SelectedIndexSetter setter = new SelectedIndexSetter(this);
            ValueAdapter adapter = new ValueAdapter(list, currentAction, setter);
            RecyclerView adapterTarget = this.recyclerView;
            if(adapterTarget == null) {
               Intrinsics.throwUninitializedPropertyAccessException("constantCurrentSettingRv");
               throw null;
            }

            adapterTarget.setAdapter(adapter);
         }

         ((TextView)view.findViewById(R.id.constantCurrentSettingCancelTv)).setOnClickListener(new ActionClickListener(3, this));
         ((TextView)view.findViewById(R.id.constantCurrentSettingSaveTv)).setOnClickListener(new MultiClickListener(4, this));
         return view;
      }
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      BaseBundle arguments = this.getArguments();
      // The label is applied only when the arguments hold a non-null string under the label key;
      // otherwise the TextView is left untouched.
      if((arguments != null?arguments.getString("switching_times_dialog_label"):null) != null) {
         arguments = this.getArguments();
         String labelText;
         if(arguments != null) {
            labelText = arguments.getString("switching_times_dialog_label");
            if(labelText != null) {
               ;
            } else {
               labelText = "";
            }
         } else {
            labelText = "";
         }

         // onCreateView runs before onViewCreated and assigns label there, so this check passes in
         // the normal fragment lifecycle.
         TextView labelView = this.label;
         if(labelView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("labelTv");
            throw null;
         }

         labelView.setText(labelText);
      }

   }

   static {
      NO_ACTION = 0;
   }

   /**
    * The values and the label travel as arguments, under the keys onCreateView and onViewCreated
    * read.
    */
   public static ConstantCurrentSettingDialog getInstance(ArrayList<Integer> values, String label) {
      ConstantCurrentSettingDialog dialog = new ConstantCurrentSettingDialog();
      Bundle arguments = new Bundle();
      arguments.putIntegerArrayList("switching_times_dialog_values", values);
      arguments.putString("switching_times_dialog_label", label);
      dialog.setArguments(arguments);
      return dialog;
   }

   /**
    * Declares no methods; it serves only as the type of the listener field.
    */
   public interface ConstantCurrentListener {
   }
}
