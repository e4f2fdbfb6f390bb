/*
 * Holds an address as Gson reads it: formatted text plus nested company, province, district and
 * ward records.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressInfo {

    public String formatted_address;
    public CompanyInfo company;
    public AreaInfo province;
    public AreaInfo district;
    public AreaInfo ward;

    /**
     * Non-static inner class, so every instance belongs to an enclosing AddressInfo.
     */
    public class CompanyInfo {
        public int id;
        public String name_en;
        public String name_lo;
        public String address1_en;
        public String address1_lo;
        public String tell;
        public String user_id;
        public String code;
        public String district_code;
        public String province_code;
        @Expose
        @SerializedName("company_type_code")
        public CompanyTypes companyTypeCode;

    }

    public class AreaInfo {
        public int id;
        public String name_lo;
        public String name_en;
        public String code;
        public String district_code;
        public String province_code;
    }
}
