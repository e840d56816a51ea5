package app.ui.companyfilter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.widgets.ActionClickListener;
import app.layout.ViewInflater;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ICompany;
import com.fenlerel.solarmangerenduser.helion.R;

import app.util.collections.k_2;

import java.util.List;

import nf.j_2;

/**
 * Rows come from companies only. A row is checked when its id equals selectedCompanyId.
 */
public final class CompanyFilterAdapter extends RecyclerView.Adapter {
	public List<? extends ICompany> companies = k_2.p;
	public List<? extends ICompany> allCompanies = k_2.p;
	public String selectedCompanyId;
	public OnCompanySelectedListener listener;

	public interface OnCompanySelectedListener {
		void onCompanySelected(ICompany company);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = ViewInflater.inflate(viewGroup, "viewGroup", R.layout.item_company_filter, viewGroup, false);
		j_2.e(view, "view");
		return new CompanyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		j_2.f((CompanyViewHolder) holder, "viewHolder");
		bind((CompanyViewHolder) holder, position);
	}

	@Override
	public int getItemCount() {
		// The count follows companies, not allCompanies, so only the currently shown list is
		// bound.
		return companies.size();
	}

	private void bind(CompanyViewHolder viewHolder, int position) {
		ICompany company = companies.get(position);
		viewHolder.titleView.setText(company.name());
		boolean selected = false;
		// With no selected id, every row is bound unchecked.
		if (selectedCompanyId != null) {
			selected = j_2.b(company.id(), selectedCompanyId);
		}
		viewHolder.radioButton.setChecked(selected);
		// The listener is rebuilt on each bind, so a recycled row reports the company it currently
		// shows.
		viewHolder.itemView.setOnClickListener(new ActionClickListener(4, this, company));
	}

	public final class CompanyViewHolder extends RecyclerView.ViewHolder {
		public static final int VIEW_TYPE = 0;
		public final TextView titleView;
		public final RadioButton radioButton;

		public CompanyViewHolder(View view) {
			super(view);
			// Both views are looked up once per holder and reused on every bind.
			titleView = (TextView) view.findViewById(R.id.item_company_filter_title_tv);
			j_2.e(titleView, "itemView.findViewById(R.\u2026_company_filter_title_tv)");
			radioButton = (RadioButton) view.findViewById(R.id.item_company_filter_rb);
			j_2.e(radioButton, "itemView.findViewById(R.id.item_company_filter_rb)");
		}
	}
}
