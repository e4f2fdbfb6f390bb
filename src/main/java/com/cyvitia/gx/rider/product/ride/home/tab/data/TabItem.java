package com.cyvitia.gx.rider.product.ride.home.tab.data;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayOutputStream;

import unnamed.TabType;

/**
 * A tab entry of type, name and image. Only the name survives a parcel round trip.
 */
public class TabItem implements Parcelable {

    public TabType type;

    public String name;

    public Drawable image;


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The image must be a BitmapDrawable, or this cast throws. The type must be set, or
        // writing it throws.
        Bitmap bitmap = ((BitmapDrawable) image).getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 100 JPEG drops any alpha, and large bitmaps may exceed the parcel size limit.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] bitmapData = stream.toByteArray();
        dest.writeByteArray(bitmapData);
        dest.writeString(this.name);
        dest.writeInt(this.type.value());
    }

    /**
     * The type int written last is skipped, so type and image stay null after unparceling.
     */
    public TabItem(Parcel parcel) {
        // Skip the bitmap bytes that writeToParcel stores before the name
        parcel.createByteArray();
        this.name= parcel.readString();
        // Skip the type int that writeToParcel stores after the name
        parcel.readInt();
    }


    public static final Parcelable.Creator<TabItem> CREATOR = new Parcelable.Creator<TabItem>() {


        @Override
        public TabItem createFromParcel(Parcel source) {
            return new TabItem(source);
        }


        @Override
        public TabItem[] newArray(int size) {
            return new TabItem[size];
        }
    };
}
