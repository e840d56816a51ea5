/*
 * Recycler adapter that lists downloadable documents. Each row shows the file name, a size rounded
 * down to whole kilobytes or megabytes, and a creation time converted from UTC to the configured
 * time zone. onCreateViewHolder inflates item_document, and onBindViewHolder fills the row from
 * the items list, which callers replace as a whole. A tap on a row's download icon goes through a
 * ClickHandler that holds the adapter and the holder.
 */
package app.documents;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adddevice.ClickHandler;

import com.fenlerel.solarmangerenduser.data.model.api.response.FileInfoApiResponse;
import com.fenlerel.solarmangerenduser.helion.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import views.ViewInflater;

public final class DocumentsAdapter
  extends RecyclerView.Adapter {
  /**
   * Starts empty and getItemCount reads its size directly, so a caller that swaps the list must
   * notify the adapter afterwards.
   */
  public List<? extends FileInfoApiResponse> items;

  public final OnDocumentClickListener listener;

  /**
   * Used only for the displayed time, while parsing always assumes UTC. TimeZone falls back to GMT
   * for an ID it does not recognise.
   */
  public final String timeZoneId;

  public DocumentsAdapter(OnDocumentClickListener listener, String timeZoneId) {
    this.listener = listener;
    this.timeZoneId = timeZoneId;
    this.items = (List) EmptyList.INSTANCE;
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    DocumentViewHolder v = (DocumentViewHolder) viewHolder;
    Intrinsics.checkNotNullParameter(v, "viewHolder");
    FileInfoApiResponse mItem = this.items.get(position);
    v.item = mItem;
    // A null entry ends binding with an UninitializedPropertyAccessException, after the holder's
    // item has already been set to null.
    if (mItem == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mItem");
      throw null;
    }
    String fileName = mItem.getFileName();
    v.fileNameView.setText(fileName);
    long sizeInBytes = mItem.getFileSize();
    // Decimal units, not binary. For example, 999,999 bytes gives 0 whole megabytes and prints
    // 999KB, 2,999,999 bytes prints 2MB, and under 1000 bytes prints 0KB. No space is added before
    // the unit.
    long megabyte = 1000000;
    StringBuilder fileSize2;
    String unit;
    // Files below one megabyte are shown in kilobytes
    if (sizeInBytes / megabyte == 0L) {
      fileSize2 = new StringBuilder();
      long size = 1000;
      fileSize2.append(mItem.getFileSize().longValue() / size);
      unit = "KB";
    } else {
      fileSize2 = new StringBuilder();
      fileSize2.append(mItem.getFileSize().longValue() / megabyte);
      unit = "MB";
    }
    String fileSize = fileSize2.append(unit).toString();
    v.fileSizeView.setText(fileSize);
    try {
      // The pattern has no zone or fraction part. SimpleDateFormat.parse reads from the start and
      // ignores any text after the seconds, but a shorter or differently shaped value throws
      // ParseException.
      SimpleDateFormat createdAt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
      createdAt.setTimeZone(TimeZone.getTimeZone("UTC"));
      Date date = createdAt.parse(mItem.getCreatedAt());
      // Output uses a 12-hour clock with an AM/PM marker and the default locale's short month
      // name.
      SimpleDateFormat createdDate = new SimpleDateFormat("dd MMM yyyy, hh:mm aaa");
      createdDate.setTimeZone(TimeZone.getTimeZone(this.timeZoneId));
      v.dateView.setText(createdDate.format(date));
    } catch (ParseException e) {
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View view = ViewInflater.inflate(viewGroup, "viewGroup", R.layout.item_document, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(view, "view");
    return new DocumentViewHolder(view);
  }

  /**
   * Looks up the three text views and the download icon once per inflated row. The checks throw if
   * item_document lacks any of these IDs.
   */
  public final class DocumentViewHolder
    extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public FileInfoApiResponse item;
    public final TextView fileNameView;
    public final TextView fileSizeView;
    public final TextView dateView;

    public DocumentViewHolder(View itemView) {
      super(itemView);
      View findViewById = itemView.findViewById(R.id.document_file_name_tv);
      Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.document_file_name_tv)");
      this.fileNameView = (TextView) findViewById;
      findViewById = itemView.findViewById(R.id.document_size_tv);
      Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.document_size_tv)");
      this.fileSizeView = (TextView) findViewById;
      findViewById = itemView.findViewById(R.id.document_date_tv);
      Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.document_date_tv)");
      this.dateView = (TextView) findViewById;
      findViewById = itemView.findViewById(R.id.documentation_download_iv);
      Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.\u2026ocumentation_download_iv)");
      ((ImageView) findViewById).setOnClickListener(new ClickHandler(6, DocumentsAdapter.this, this));
    }

  }

  public interface OnDocumentClickListener {
    void onDownloadClick(FileInfoApiResponse fileInfoApiResponse);
  }

}
