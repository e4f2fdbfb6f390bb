/*
 * Pairs an integer index with an image Uri and makes the pair Parcelable so it can travel in an
 * Intent or Bundle, with the parcel holding the index first and the Uri second.
 */
package com.cyvitia.gx.rider.server.model_v2_1.express;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class ExpressImageItem implements Parcelable {
    public int index;
    public Uri uri;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeParcelable(uri, flags);
    }

    public ExpressImageItem(Parcel in) {
        index = in.readInt();
        // Reading must mirror the order in writeToParcel; Uri's class loader lets readParcelable
        // find the Uri creator, and a null Uri that was written comes back as null.
        uri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<ExpressImageItem> CREATOR = new Creator<ExpressImageItem>() {
        @Override
        public ExpressImageItem createFromParcel(Parcel source) {
                return new ExpressImageItem(source);
            }

        @Override
        public ExpressImageItem[] newArray(int size) {
                return new ExpressImageItem[size];
            }
    };

    public ExpressImageItem() {
    }

    public ExpressImageItem(int index, Uri uri) {
        this.index = index;
        this.uri = uri;
    }

    public int getIndex() {
        return index;
    }

    public Uri getUri() {
        return uri;
    }
}
