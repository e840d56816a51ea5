package com.fenlerel.solarmangerenduser.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swaps visibility between itself and an external empty view depending on the adapter's item
 * count.
 */
public class EmptyRecyclerView extends RecyclerView {

    //hier wird der empty view gespeichert
    public View emptyView;

    // The adapter dataObserver is registered with, so setAdapter can unregister it again.
    private Adapter observedAdapter;

    //Der Datenbeobachter (dataObserver) wird als Objekt des Klassentyps "RecyclerView.AdapterDataObserver" definiert.
    //Die Methode onChanged() wird überschrieben und enthält den Code, der ausgeführt wird, wenn sich die Daten ändern.
    //Diese Methode entscheidet ob sich empty view oder Recycler view anzeigen wird.
    public final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        // Only onChanged is overridden, so notifyItemInserted and other range notifications do not
        // switch visibility. Adapters need notifyDataSetChanged for that.
        @Override
        public final void onChanged() {

            //In der Methode wird zunächst der Adapter abgerufen
            Adapter adapter = EmptyRecyclerView.this.getAdapter();
            //Wenn der Adapter oder der emptyView null ist, wird "onChanged()" beendet
             if (adapter == null || EmptyRecyclerView.this.emptyView == null) return;
            //Wenn der Adapter keine Elemente enthält, wird der emptyView angezeigt & die Liste durch GONE ausgeblendet
             if (adapter.getItemCount() == 0) {
                EmptyRecyclerView.this.emptyView.setVisibility(View.VISIBLE);
                // While empty, the list itself is GONE, so it takes no space in the layout.
                EmptyRecyclerView.this.setVisibility(View.GONE);
             } else {
             //Sonst wird der emptyView durch GONE ausgeblendet und die Liste angezeigt.
                 EmptyRecyclerView.this.emptyView.setVisibility(View.GONE);
                 EmptyRecyclerView.this.setVisibility(View.VISIBLE);
             }

        }
    };

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //überschriebene Methode um einen neuen Adapter für das RecyclerView festzulegen
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(this.dataObserver);
        }
        super.setAdapter(adapter);
        observedAdapter = adapter;
       //damit auf Änderungen der Daten im Adapter reagiert werden kann, wird der dataObserver beim Adapter registriert.
        if (adapter != null) {
            adapter.registerAdapterDataObserver(this.dataObserver);
        }

        //Sichtbarkeit sofort für den neuen Adapter aktualisieren.
        dataObserver.onChanged();
    }

    //Hier wird der übergebene View als emptyView festgelegt und intern gespeichert
    public void setEmptyView(View view) {
        // Setting the view does not update visibility. Call this before setAdapter, or the empty
        // view stays as it was until the next change.
        this.emptyView = view;
    }
}
