/*
 * Gson model of a route between two points, holding addresses, coordinates and province codes as
 * strings bound through @SerializedName. Accessors read and write the fields directly, with no
 * checks or conversion. No field carries @Expose, so a Gson built to handle only exposed fields
 * would skip all of them.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class Route2
{
    @SerializedName("end_address")
    public String endAddress;

    /**
     * Coordinates stay as text, so callers must parse them and handle null or malformed values.
     */
    @SerializedName("end_latitude")
    public String endLatitude;

    @SerializedName("end_longitude")
    public String endLongitude;

    @SerializedName("id")
    public String id;

    @SerializedName("province_end_code")
    public String provinceEndCode;

    @SerializedName("province_start_code")
    public String provinceStartCode;

    @SerializedName("start_address")
    public String startAddress;

    @SerializedName("start_latitude")
    public String startLatitude;

    @SerializedName("start_longitude")
    public String startLongitude;

    /**
     * Getters return the stored references, giving null for any key the JSON lacked.
     */
    public String getEndAddress()
    {
        return this.endAddress;
    }

    public String getEndLatitude()
    {
        return this.endLatitude;
    }

    public String getEndLongitude()
    {
        return this.endLongitude;
    }

    public String getId()
    {
        return this.id;
    }

    public String getProvinceEndCode()
    {
        return this.provinceEndCode;
    }

    public String getProvinceStartCode()
    {
        return this.provinceStartCode;
    }

    public String getStartAddress()
    {
        return this.startAddress;
    }

    public String getStartLatitude()
    {
        return this.startLatitude;
    }

    public String getStartLongitude()
    {
        return this.startLongitude;
    }

    /**
     * Setters accept any value, including null, and leave the other endpoint's fields untouched.
     */
    public void setEndAddress(String endAddress)
    {
        this.endAddress = endAddress;
    }

    public void setEndLatitude(String endLatitude)
    {
        this.endLatitude = endLatitude;
    }

    public void setEndLongitude(String endLongitude)
    {
        this.endLongitude = endLongitude;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setProvinceEndCode(String provinceEndCode)
    {
        this.provinceEndCode = provinceEndCode;
    }

    public void setProvinceStartCode(String provinceStartCode)
    {
        this.provinceStartCode = provinceStartCode;
    }

    public void setStartAddress(String startAddress)
    {
        this.startAddress = startAddress;
    }

    /**
     * Latitude and longitude are set separately, so a caller moving a point must set both to keep
     * them consistent.
     */
    public void setStartLatitude(String startLatitude)
    {
        this.startLatitude = startLatitude;
    }

    public void setStartLongitude(String startLongitude)
    {
        this.startLongitude = startLongitude;
    }
}
