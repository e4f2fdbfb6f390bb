package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * A taxi company of the province, with the number riders call.
 */
public class CompanyInfo implements Serializable {
    public int companyId;
    public String firstName;
    public String mobile;
    /** The taxi products the company runs. */
    public List<Product> products;

    public static CompanyInfo getDefaultCompanyTaxi(String id, String name) {
        CompanyInfo company = new CompanyInfo();
        // Integer.parseInt throws NumberFormatException when id is not a whole number.
        company.companyId = Integer.parseInt(id);
        company.firstName = name;
        // Empty, since a default company has no number to call.
        company.mobile = "";
        return company;
    }
}
