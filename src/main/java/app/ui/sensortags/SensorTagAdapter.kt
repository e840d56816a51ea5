/*
 * RecyclerView adapter that lists sensor tags, filters them by name and marks the one matching
 * selectedTag. Callers assign allTags and selectedTag directly. Rows are drawn from visibleTags,
 * which changes only when the filter publishes results. Publishing also tells the listener whether
 * the list is empty and redraws all rows. Row taps go to the listener; the adapter never changes
 * selectedTag itself.
 */
package app.ui.sensortags

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlerel.solarmangerenduser.data.model.local.SensorTag
import com.fenlerel.solarmangerenduser.helion.R
import java.util.Locale

class SensorTagAdapter(
    val listener: Listener?,
) : RecyclerView.Adapter<SensorTagAdapter.TagViewHolder>(), Filterable {

    @JvmField var allTags: List<SensorTag> = emptyList()

    /**
     * Initialised from the empty starting allTags. Later assignments to allTags do not show until
     * a filter pass runs.
     */
    @JvmField var visibleTags: List<SensorTag> = allTags

    @JvmField var selectedTag: SensorTag? = null

    override fun getFilter() = SensorTagFilter()

    override fun getItemCount() = visibleTags.size

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tag = visibleTags[position]
        holder.titleView.text = tag.name
        // Shown only when ids match a non-null selection. INVISIBLE rather than GONE keeps the
        // icon's layout space.
        holder.checkView.visibility =
            if (selectedTag != null && tag.id == selectedTag?.id) View.VISIBLE else View.INVISIBLE

        // The listener is set again on every bind, so a recycled row reports its current tag.
        holder.itemView.setOnClickListener {
            listener?.onTagSelected(tag)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): TagViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_tag, viewGroup, false)
        return TagViewHolder(view)
    }

    inner class TagViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {

        val titleView: TextView = itemView.findViewById(R.id.item_tag_title_tv)
        val checkView: ImageView = itemView.findViewById(R.id.item_tag_check_iv)
    }

    interface Listener {

        fun onTagSelected(tag: SensorTag)

        fun onEmptyStateChanged(empty: Boolean)

    }

    inner class SensorTagFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val query = constraint.toString()
                .lowercase(Locale.getDefault())

            // An empty query returns every tag. Otherwise matching is a case-insensitive substring
            // test, so "sol" matches "Solar Roof".
            val filtered = if (query.isEmpty()) {
                allTags
            } else {
                allTags.filter { tag ->
                    tag.name
                        .lowercase(Locale.getDefault())
                        .contains(query)
                }
            }

            return FilterResults().apply {
                this.values = filtered
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // The cast holds because performFiltering always stores a List<SensorTag> in values.
            visibleTags = results.values as List<SensorTag>
            listener?.onEmptyStateChanged(visibleTags.isEmpty())

            notifyDataSetChanged()
        }
    }
}
