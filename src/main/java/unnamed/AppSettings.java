package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson can build instances through the no-arg constructor, so every field left unset stays at its
 * Java default: null strings, false flags and a zero deltaTimeLocal.
 */
public class AppSettings {
    public AppSettings() {

    }

    /**
     * Passing true fills the client and server formats and the map options with defaults. Passing
     * false behaves like the no-arg constructor.
     */
    public AppSettings(boolean init) {
        if(init) {
            //settings for App
            this.dateTimeLocal  = "dd/MM/yyyy HH:mm";
            this.dateTimeServer = "yyyy-MM-dd HH:mm:ss";
            this.dateLocal      = "dd/MM/yyyy";
            this.dateServer     = "yyyy-MM-dd";
            //settings for server
            this.deltaTime      = "";
            this.deltaTimeLocal = 0;
            //settings for google map
            this.googleMapsOpenLocationButton = true;
            this.googlePlaceSearchLevel       = "medium";
            this.googlePlaceGetCurrentLocation = false;
        }
    }

    @SerializedName("update_app") //app update
    @Expose
    public boolean isUpdateApp = false;

    @SerializedName("datetime_format_local") //datetime local format
    @Expose
    public String dateTimeLocal;//Format for datetime in client

    @SerializedName("datetime_format_server") //datetime server format
    @Expose
    public String dateTimeServer;//Format for datetime in server

    @SerializedName("date_format_local") //date local format
    @Expose
    public String dateLocal;//Format for date in client

    @SerializedName("date_format_server") //date server format
    @Expose
    public String dateServer;//Format for date in server

    @SerializedName("date_time") //Delta time
    @Expose
    public String deltaTime;

    @SerializedName("google_maps_open_location_button") //Google Map
    @Expose
    public boolean googleMapsOpenLocationButton;//Button for open link location or not

    @SerializedName("google_place_search_level") //Config search level for google place
    @Expose
    public String googlePlaceSearchLevel;

    @SerializedName("google_place_get_current_location") //Config show current location or not
    @Expose
    public boolean googlePlaceGetCurrentLocation;

    public long deltaTimeLocal;
}
