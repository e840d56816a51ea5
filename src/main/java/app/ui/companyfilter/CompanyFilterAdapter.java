/*
 * Lists companies in a RecyclerView, each row showing a name and a radio button, and checks the
 * row whose id matches selectedCompanyId. Holders are created by inflating one row layout and are
 * rebound by position from the companies list. A click on a row goes to an ActionClickListener
 * built with this adapter and that row's company.
 */
package app.ui.companyfilter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.widgets.ActionClickListener;
import views.ViewInflater;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ICompany;
import com.fenlerel.solarmangerenduser.helion.R;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CompanyFilterAdapter extends RecyclerView.Adapter {
	/**
	 * Starts empty, so getItemCount returns 0 before data is assigned. The row count and the bound
	 * rows follow this list, not allCompanies.
	 */
	public List<? extends ICompany> companies = CollectionsKt.emptyList();
	public List<? extends ICompany> allCompanies = CollectionsKt.emptyList();
	/**
	 * While this is null, every row's radio button is unchecked.
	 */
	public String selectedCompanyId;
	public OnCompanySelectedListener listener;

	public interface OnCompanySelectedListener {
		void onCompanySelected(ICompany company);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = ViewInflater.inflate(viewGroup, "viewGroup", R.layout.item_company_filter, viewGroup, false);
		Intrinsics.checkNotNullExpressionValue(view, "view");
		return new CompanyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// This adapter creates only CompanyViewHolder instances, so the cast always matches.
		Intrinsics.checkNotNullParameter((CompanyViewHolder) holder, "viewHolder");
		bind((CompanyViewHolder) holder, position);
	}

	@Override
	public int getItemCount() {
		return companies.size();
	}

	private void bind(CompanyViewHolder viewHolder, int position) {
		ICompany company = companies.get(position);
		viewHolder.titleView.setText(company.name());
		// The checked state is set on every bind, including false, so a recycled holder never
		// keeps the check from an earlier company.
		boolean selected = false;
		if (selectedCompanyId != null) {
			selected = Intrinsics.areEqual(company.id(), selectedCompanyId);
		}
		viewHolder.radioButton.setChecked(selected);
		viewHolder.itemView.setOnClickListener(new ActionClickListener(4, this, company));
	}

	public final class CompanyViewHolder extends RecyclerView.ViewHolder {
		public static final int VIEW_TYPE = 0;
		public final TextView titleView;
		public final RadioButton radioButton;

		public CompanyViewHolder(View view) {
			super(view);
			titleView = (TextView) view.findViewById(R.id.item_company_filter_title_tv);
			Intrinsics.checkNotNullExpressionValue(titleView, "itemView.findViewById(R.\u2026_company_filter_title_tv)");
			radioButton = (RadioButton) view.findViewById(R.id.item_company_filter_rb);
			Intrinsics.checkNotNullExpressionValue(radioButton, "itemView.findViewById(R.id.item_company_filter_rb)");
		}
	}
}
