/*
 * Gson model of one place record with one nested item. Each field pairs @Expose with
 * @SerializedName, which gives its JSON key, so Java names such as categoryId and nameEn map to
 * keys such as category_id and name_en. Renaming a field is harmless, but changing the annotation
 * string changes which key it reads.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Place {
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("category_id")
    public String categoryId;
    @Expose
    @SerializedName("store_id")
    public String storeId;
    @Expose
    @SerializedName("name_en")
    public String nameEn;
    @Expose
    @SerializedName("name_lo")
    public String nameLo;
    /**
     * Coordinates arrive as strings, so callers must parse them before any map or distance math. A
     * missing key leaves them null rather than 0.
     */
    @Expose
    @SerializedName("latitude")
    public String latitude;
    @Expose
    @SerializedName("longitude")
    public String longitude;
    @Expose
    @SerializedName("address")
    public String address;
    @Expose
    @SerializedName("s")
    public String sValue;
    @Expose
    @SerializedName("s_delta")
    public String sDelta;
    @Expose
    @SerializedName("photo_id")
    public String photoId;
    @Expose
    @SerializedName("list_photo_id")
    public String listPhotoId;
    @Expose
    @SerializedName("mobile")
    public String mobile;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("item")
    public PlaceItem item;
    /**
     * Unlike the coordinates, distance is a float primitive, so it stays 0 when the key is absent.
     */
    @Expose
    @SerializedName("distance")
    public float distance;

    /**
     * This is a non-static inner class, so each PlaceItem belongs to an enclosing Place. Gson
     * fills it from the item key.
     */
    public class PlaceItem{
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("placeId")
        public String placeId;
        @Expose
        @SerializedName("category_id")
        public String categoryId;
        @Expose
        @SerializedName("name_en")
        public String nameEn;
        @Expose
        @SerializedName("name_lo")
        public String nameLo;
        @Expose
        @SerializedName("description")
        public String description;
        /**
         * Price is a float and quantity an int, so absent keys give 0, not null.
         */
        @Expose
        @SerializedName("price")
        public float price;
        @Expose
        @SerializedName("quantity")
        public int quantity;
        @Expose
        @SerializedName("status")
        public String status;
        @Expose
        @SerializedName("photo_id")
        public String photoId;
        @Expose
        @SerializedName("list_photo_id")
        public String listPhotoId;
        @Expose
        @SerializedName("note")
        public String note;
        @Expose
        @SerializedName("image_url")
        public String imageUrl;
    }
}
