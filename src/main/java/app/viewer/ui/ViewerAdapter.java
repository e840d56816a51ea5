/*
 * Binds a list of Viewer records to rows that show a name, an email, an access level, an optional
 * installer line, an action icon and a status. The viewers list is public, starts empty and is
 * read again on every bind and count. Each bind stores the record on its holder and then reads
 * every field back from there. The access label is localised, while the installer line and the
 * status are built as HTML with colours before they are displayed. The readOnly flag is fixed at
 * construction and, when true, hides the action icon on every row. The icon's click is wired once
 * per holder.
 */
package app.viewer.ui;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.data.model.local.Viewer;
import com.fenlerel.solarmangerenduser.helion.R;

import app.util.AppUtils;
import app.dashboard.widgets.WidgetActionClickListener;
import views.ViewInflater;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class ViewerAdapter extends RecyclerView.Adapter {

    public final ViewerActionListener listener;

    /**
     * Fixed for the adapter's lifetime; when true, no row shows the action icon.
     */
    public final boolean readOnly;
    /**
     * Backs getItemCount and onBindViewHolder; starts as Kotlin's shared empty list.
     */
    public List<? extends Viewer> viewers;

    public ViewerAdapter(ViewerActionListener mListener, boolean readOnly) {
        Intrinsics.checkNotNullParameter(mListener, "mListener");
        this.listener = mListener;
        this.readOnly = readOnly;
        this.viewers = (List) EmptyList.INSTANCE;
    }

    @Override
    public int getItemCount() {
        return viewers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = ViewInflater.inflate(viewGroup, "viewGroup", R.layout.item_viewer, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new ViewerViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewerViewHolder viewerViewHolder = (ViewerViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewerViewHolder, "viewHolder");
        Viewer viewer = viewers.get(i);
        // The record is kept on the holder so that later steps, and the click object built in the
        // holder, can read it. A null entry in the list throws an uninitialized-property exception
        // here.
        viewerViewHolder.viewer = viewer;
        if (viewer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mItem");
            throw null;
        } else {
            String fullName = viewer.getFullName();
            viewerViewHolder.nameView.setText(fullName);
            Viewer viewer2 = viewerViewHolder.viewer;
            if (viewer2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mItem");
                throw null;
            } else {
                String email = viewer2.getEmail();
                viewerViewHolder.emailView.setText(email);
                Viewer viewer3 = viewerViewHolder.viewer;
                if (viewer3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mItem");
                    throw null;
                } else {
                    String permission = viewer3.getPermission();
                    Context context = viewerViewHolder.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                    // The permission maps to a localised label: "read_and_write" and "read" each
                    // get their own string, and any other value, or null, leaves the label empty.
                    String localizedPermission = "";
                    if (Intrinsics.areEqual(permission, "read_and_write")) {
                        localizedPermission = context.getString(R.string.read_write_access);
                        Intrinsics.checkNotNullExpressionValue(localizedPermission, "context.getString(R.string.read_write_access)");
                    } else if (Intrinsics.areEqual(permission, "read")) {
                        localizedPermission = context.getString(R.string.read_only_access);
                        Intrinsics.checkNotNullExpressionValue(localizedPermission, "context.getString(R.string.read_only_access)");
                    }
                    viewerViewHolder.accessView.setText(localizedPermission);
                    Viewer viewer4 = viewerViewHolder.viewer;
                    if (viewer4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mItem");
                        throw null;
                    } else {
                        String companyName = viewer4.getCompanyName();
                        // A non-null company name shows the installer line by filling the
                        // installer_name format with one argument, the name as styled by
                        // AppUtils.invitedUsersActiveHtml, and the result is parsed as HTML. A
                        // null name hides the line.
                        if (companyName != null) {
                            viewerViewHolder.installerView.setVisibility(View.VISIBLE);
                            String string = viewerViewHolder.itemView.getResources().getString(R.string.installer_name);
                            Intrinsics.checkNotNullExpressionValue(string, "itemView.resources.getSt\u2026(R.string.installer_name)");
                            Object[] objArr = new Object[1];
                            Viewer viewer5 = viewerViewHolder.viewer;
                            if (viewer5 != null) {
                                objArr[0] = AppUtils.invitedUsersActiveHtml(viewerViewHolder.itemView.getContext(), viewer5.getCompanyName());
                                String format = String.format(string, Arrays.copyOf(objArr, 1));
                                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                                viewerViewHolder.installerView.setText(Html.fromHtml(format));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mItem");
                                throw null;
                            }
                        } else {
                            viewerViewHolder.installerView.setVisibility(View.GONE);
                        }
                        // readOnly takes precedence over the record. A read-only adapter hides the
                        // actions for every viewer; otherwise records flagged original hide them
                        // and all other records show them.
                        if (readOnly) {
                            viewerViewHolder.actionsView.setVisibility(View.GONE);
                        } else {
                            Viewer viewer6 = viewerViewHolder.viewer;
                            if (viewer6 != null) {
                                if (viewer6.getOriginal()) {
                                    viewerViewHolder.actionsView.setVisibility(View.GONE);
                                } else {
                                    viewerViewHolder.actionsView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mItem");
                                throw null;
                            }
                        }
                        Viewer viewer7 = viewerViewHolder.viewer;
                        if (viewer7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mItem");
                            throw null;
                        } else {
                            String status = viewer7.getStatus();
                            // A null status leaves the status line empty.
                            if (status != null) {
                                // Capitalises the first character with the device locale, e.g.
                                // "pending" becomes "Pending". The status must not be empty, since
                                // substring(0, 1) throws on an empty string.
                                StringBuilder firstLetter = new StringBuilder();
                                String firstLetterUpperCase = status.substring(0, 1);
                                Intrinsics.checkNotNullExpressionValue(firstLetterUpperCase, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                                Locale locale = Locale.getDefault();
                                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                                String upperCase = firstLetterUpperCase.toUpperCase(locale);
                                Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
                                String substring = status.substring(1);
                                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                                firstLetter.append((Object) upperCase).append(substring);
                                String value = firstLetter.toString();
                                // The raw status is compared, case-sensitively, not the
                                // capitalised value. Only "active" gets the invitedUsersActiveHtml
                                // styling; any other status uses the deactivated colour below.
                                if (Intrinsics.areEqual(status, "active")) {
                                    String text = viewerViewHolder.itemView.getResources().getString(R.string.status_value);
                                    Intrinsics.checkNotNullExpressionValue(text, "itemView.resources.getSt\u2026ng(R.string.status_value)");
                                    String format2 = String.format(text, Arrays.copyOf(new Object[]{AppUtils.invitedUsersActiveHtml(viewerViewHolder.itemView.getContext(), value)}, 1));
                                    Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
                                    Spanned activeHtml = Html.fromHtml(format2);
                                    viewerViewHolder.statusView.setText(activeHtml);
                                    // Returns early so that the deactivated formatting is skipped;
                                    // the status is the last part of the bind.
                                    return;
                                }
                                String str = viewerViewHolder.itemView.getResources().getString(R.string.status_value);
                                Intrinsics.checkNotNullExpressionValue(str, "itemView.resources.getSt\u2026ng(R.string.status_value)");
                                // The colour resource is masked to its 24 RGB bits and written as
                                // six hex digits, e.g. 0xFF8A8A8A becomes "#8A8A8A", so the font
                                // tag gets a colour without alpha.
                                String format3 = String.format(str, Arrays.copyOf(new Object[]{"<font color=" + String.format("#%06X", Integer.valueOf(viewerViewHolder.itemView.getContext().getResources().getColor(R.color.invited_users_status_deactivated) & 16777215)) + '>' + value + "</font>"}, 1));
                                Intrinsics.checkNotNullExpressionValue(format3, "format(format, *args)");
                                Spanned defaultColor = Html.fromHtml(format3);
                                viewerViewHolder.statusView.setText(defaultColor);
                            } else {
                                // Cleared explicitly so that a recycled row does not keep the
                                // previous viewer's status.
                                viewerViewHolder.statusView.setText("");
                            }
                        }
                    }
                }
            }
        }
    }

    public interface ViewerActionListener {
        void onViewerChanged(Viewer viewer, int[] iArr);
    }

    /**
     * Holds the row's views, which are found once per holder, and the viewer that was last bound
     * to it.
     */
    public final class ViewerViewHolder extends RecyclerView.ViewHolder {
        public final TextView accessView;
        public final ImageView actionsView;
        public final TextView emailView;
        public final TextView installerView;
        public final TextView nameView;
        public final TextView statusView;
        /**
         * Set at the start of every bind, before any field is read; null until the first bind.
         */
        public Viewer viewer;

        /**
         * Each lookup is null-checked, so a layout that lacks any of these ids fails when the
         * holder is created.
         */
        public ViewerViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.viewer_name_tv);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.viewer_name_tv)");
            this.nameView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.viewer_email_tv);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.viewer_email_tv)");
            this.emailView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.viewer_status_tv);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.viewer_status_tv)");
            this.statusView = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.viewer_actions_iv);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.viewer_actions_iv)");
            this.actionsView = (ImageView) findViewById4;
            View findViewById5 = view.findViewById(R.id.viewer_access_value_tv);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.viewer_access_value_tv)");
            this.accessView = (TextView) findViewById5;
            View findViewById6 = view.findViewById(R.id.installer_name_tv);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.installer_name_tv)");
            this.installerView = (TextView) findViewById6;
            // The action icon's click is wired once here, with the adapter and this holder instead
            // of a position, so a rebind needs no new listener.
            this.actionsView.setOnClickListener(new WidgetActionClickListener(1, ViewerAdapter.this, this));
        }
    }
}
