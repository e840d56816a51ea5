package com.fenlerel.solarmangerenduser.data.model.local;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * @brief This class represent basic model for time interval in hourly data.
 * <p>
 * This class use for keep basic information about each time interval.
 */
public class TariffSettingsItemModel implements Parcelable, Serializable {

  /**
   * Rebuilds items through the Parcel constructor, so reading and writing share one field order.
   */
  public static final Creator<TariffSettingsItemModel> CREATOR = new Creator<TariffSettingsItemModel>() {
    @Override
    public TariffSettingsItemModel createFromParcel(Parcel in) {
      return new TariffSettingsItemModel(in);
    }

    @Override
    public TariffSettingsItemModel[] newArray(int size) {
      return new TariffSettingsItemModel[size];
    }
  };
  private String from;
  private Float price;
  /**
   * Starts at 0 so getWidth can round it for items built by the String constructors, which never
   * set a width.
   */
  private Float width = 0f;
  private String tariff;
  private int timeInterval = 0;

  /**
   * Reads in the exact order writeToParcel writes: from, tariff, price flag and value, width flag
   * and value, then timeInterval. Changing one side alone shifts every later field.
   */
  public TariffSettingsItemModel(Parcel in) {
    from = in.readString();
    tariff = in.readString();
    // A flag byte of 0 marks a null value, and no float follows it.
    if (in.readByte() == 0) {
      price = null;
    } else {
      price = in.readFloat();
    }
    if (in.readByte() == 0) {
      width = null;
    } else {
      width = in.readFloat();
    }
    timeInterval = in.readInt();
  }

  /**
   * @param from startTime of interval.
   */
  public TariffSettingsItemModel(String from, String tariff) {
    this.from = from;
    this.tariff = tariff;
  }

  public TariffSettingsItemModel(String from, String tariff, Float price) {
    this.from = from;
    this.tariff = tariff;
    this.price = price;
  }

  /**
   * Describe the kinds of special objects contained in this Parcelable's
   * marshaled representation.
   *
   * @return a bitmask indicating the set of special object types marshaled by the Parcelable.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  public String getFrom() {
    return from;
  }

  public Float getPrice() {
    return price;
  }

  public String getTariff() {
    return tariff;
  }

  public int getTimeInterval() {
    return timeInterval;
  }

  /**
   * Rounds half up to the nearest int, so a width of 2.5 gives 3 and 2.4 gives 2.
   */
  public int getWidth() {
    return Math.round(this.width);
  }

  /**
   * change current state.
   *
   * @param from startTime of interval.
   */
  public void setFrom(String from) {
    this.from = from;
  }

  public void setPrice(Float price) {
    this.price = price;
  }

  public void setTariff(String tariff) {
    this.tariff = tariff;
  }

  /**
   * change current state.
   *
   * @param timeInterval time interval value.
   */
  public void setTimeInterval(int timeInterval) {
    this.timeInterval = timeInterval;
  }

  /**
   * change current state.
   *
   * @param width size of interlude in the chart.
   */
  public void setWidth(Float width) {
    this.width = width;
  }

  @Override
  public String toString() {
    return "TariffSettingsItemModel{" + "from='" + from + '\'' + ", width=" + width + ", timeInterval=" + timeInterval + '}';
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(from);
    parcel.writeString(tariff);
    if (price == null) {
      parcel.writeByte((byte) 0);
    } else {
      parcel.writeByte((byte) 1);
      parcel.writeFloat(price);
    }
    // Width can be set to null through setWidth, so it carries the same presence flag as price.
    if (width == null) {
      parcel.writeByte((byte) 0);
    } else {
      parcel.writeByte((byte) 1);
      parcel.writeFloat(width);
    }
    parcel.writeInt(timeInterval);
  }
}
