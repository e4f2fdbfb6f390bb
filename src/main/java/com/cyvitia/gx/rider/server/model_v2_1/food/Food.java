/*
 * A menu dish that can travel in an Intent: writeToParcel and the Parcel constructor write and
 * read the same fields in the same order, and CREATOR rebuilds it, as ChooseProductActivity relies
 * on when it passes the foods list to OrderActivity.
 */
package com.cyvitia.gx.rider.server.model_v2_1.food;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A dish of a store's menu, with its price before and after the store's promotion.
 */
public class Food implements Parcelable {
    public int id;
    public String name;
    public float price;
    public float basePrice;
    public String img;
    public String desc;
    public String categoryName;
    public FoodPromo promo;

    public Food() {
    }

    /**
     * Reads must mirror writeToParcel field for field; changing or reordering one side alone
     * misreads every later field.
     */
    public Food(Parcel in) {
        id = in.readInt();
        name = in.readString();
        price = in.readFloat();
        basePrice = in.readFloat();
        img = in.readString();
        desc = in.readString();
        categoryName = in.readString();
        // The promo's class loader is needed to recreate the nested Parcelable.
        promo = in.readParcelable(FoodPromo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeFloat(price);
        dest.writeFloat(basePrice);
        dest.writeString(img);
        dest.writeString(desc);
        dest.writeString(categoryName);
        dest.writeParcelable(promo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Food> CREATOR = new Creator<Food>() {
        @Override
        public Food createFromParcel(Parcel source) {
            return new Food(source);
        }

        @Override
        public Food[] newArray(int size) {
            return new Food[size];
        }
    };
}
