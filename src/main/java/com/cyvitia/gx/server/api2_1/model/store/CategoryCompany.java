/*
 * Carries one store's fields, including a list of Items, across Android Parcels so it can move
 * between components. writeToParcel flattens the fields in a fixed sequence, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence; the two must stay
 * in step, since a Parcel holds no field names.
 */
package com.cyvitia.gx.server.api2_1.model.store;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CategoryCompany implements Parcelable {



        public int store_id;
	public String name_en;
	public String name_lo;
	public double latitude;
	public double longitude;
	public double s;
	public String status;
	public String s_delta;
	public String mobile;
	public int category_id;
	public String address;
	public String code;
        /**
         * Left null until the Parcel constructor fills it, so an unparcelled instance always has a
         * fresh list here rather than null.
         */
        public List<Items> items = null;


    public CategoryCompany(Parcel in) {

                store_id = in.readInt();
		name_en = in.readString();
		name_lo = in.readString();
		latitude = in.readDouble();
		longitude = in.readDouble();
		s = in.readDouble();
		status = in.readString();
		s_delta = in.readString();
                mobile = in.readString();
		category_id = in.readInt();
		address = in.readString();
                code = in.readString();
                // The list must exist before readList, which appends into it using the Items class
                // loader.
                items = new ArrayList<Items>();
                in.readList(items, Items.class.getClassLoader());

    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(store_id);
		dest.writeString(name_en);
		dest.writeString(name_lo);
                dest.writeDouble(latitude);
                dest.writeDouble(longitude);
                dest.writeDouble(s);
                dest.writeString(status);
                dest.writeString(s_delta);
                dest.writeString(mobile);
                dest.writeInt(category_id);
                dest.writeString(address);
                dest.writeString(code);
                dest.writeList(items);

    }

    /**
     * Android looks up this static field to rebuild instances and arrays of them from a Parcel.
     */
    public static final Parcelable.Creator<CategoryCompany> CREATOR = new Parcelable.Creator<CategoryCompany>() {
        @Override
        public CategoryCompany createFromParcel(Parcel in) {
            return new CategoryCompany(in);
        }

        @Override
        public CategoryCompany[] newArray(int size) {
            return new CategoryCompany[size];
        }
    };


}
