/*
 * Holds one item promotion, with a discount ratio or price, from and to datetimes, a type and
 * required and bonus counts, mapped from JSON by Gson and passed between Android components as a
 * Parcelable. The parcel layout is the ten fields in declaration order, written by writeToParcel
 * and read back by the Parcel constructor.
 */
package com.cyvitia.gx.rider.server.model_v2_1.food;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FoodPromo implements Parcelable {

    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("item_id")
    public String itemId;
    @Expose
    @SerializedName("discount_ratio")
    public float discountRatio;
    @Expose
    @SerializedName("from_datetime")
    public String fromDatetime;
    @Expose
    @SerializedName("to_datetime")
    public String toDatetime;
    @Expose
    @SerializedName("note")
    public String note;
    @Expose
    @SerializedName("discount_price")
    public float discountPrice;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("required_number")
    public int requiredNumber;
    @Expose
    @SerializedName("bonus_number")
    public int bonusNumber;


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor exactly, because a field read out of place
     * shifts and corrupts every field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.itemId);
        dest.writeFloat(this.discountRatio);
        dest.writeString(this.fromDatetime);
        dest.writeString(this.toDatetime);
        dest.writeString(this.note);
        dest.writeFloat(this.discountPrice);
        dest.writeString(this.type);
        dest.writeInt(this.requiredNumber);
        dest.writeInt(this.bonusNumber);
    }

    public FoodPromo(Parcel in) {
        this.id = in.readString();
        this.itemId = in.readString();
        this.discountRatio = in.readFloat();
        this.fromDatetime = in.readString();
        this.toDatetime = in.readString();
        this.note = in.readString();
        this.discountPrice = in.readFloat();
        this.type = in.readString();
        this.requiredNumber = in.readInt();
        this.bonusNumber = in.readInt();
    }

    /**
     * Rebuilds instances from a parcel through the Parcel constructor, and newArray only allocates
     * an array of nulls.
     */
    public static final Creator<FoodPromo> CREATOR = new Creator<FoodPromo>() {
        @Override
        public FoodPromo createFromParcel(Parcel source) {
            return new FoodPromo(source);
        }

        @Override
        public FoodPromo[] newArray(int size) {
            return new FoodPromo[size];
        }
    };
}
