/*
 * Shows one clickable row per string in items. onCreateViewHolder inflates the row layout, and
 * ButtonViewHolder finds the title view and a divider frame. onBindViewHolder sets the title,
 * hides the divider when the RENNERGY OEM is current, and attaches a click listener carrying the
 * row's string. ItemClickListener is the callback the owner passes to the constructor; its one
 * method takes a row's string.
 */
package app.widget.next;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.widgets.ActionClickListener;

import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.helion.R;

import kotlin.collections.CollectionsKt;

import java.util.List;



/**
 * One row per string in items, which starts as emptyList() until replaced.
 */
public final class NextButtonAdapter extends RecyclerView.Adapter {

  public List<String> items;
  public final ItemClickListener listener;

  public NextButtonAdapter(ItemClickListener listener) {
    super();
    this.listener = listener;
    this.items = CollectionsKt.emptyList();
  }


  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final ButtonViewHolder viewHolder = (ButtonViewHolder) holder;
    final NextButtonAdapter adapter = this;
    String nextButtonData = items.get(position);
    viewHolder.titleView.setText(nextButtonData);
    // 8 is View.GONE, which also frees the divider's space; 0 is View.VISIBLE.
    int visibility = Oem.RENNERGY.isCurrent() ? 8 : 0;
    viewHolder.buttonLine.setVisibility(visibility);
    // Attached on every bind, so a recycled row carries the string of its current position; the
    // listener gets the code 5, this adapter and that string.
    viewHolder.itemView.setOnClickListener(
        new ActionClickListener(5, adapter, nextButtonData));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_next_btn, parent, false);
    return new ButtonViewHolder(v);
  }

  public final class ButtonViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final FrameLayout buttonLine;
    public static final int VIEW_TYPE = 0;

    public ButtonViewHolder(View itemView) {
      super(itemView);
      View foundTitle = itemView.findViewById(R.id.widget_next_title_tv);
      this.titleView = (TextView) foundTitle;
      View foundLine = itemView.findViewById(R.id.widget_next_btn_line);
      this.buttonLine = (FrameLayout) foundLine;
    }
  }

  public interface ItemClickListener {

    public void onItemClick(String data);
  }

}
