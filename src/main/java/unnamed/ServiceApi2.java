/*
 * Fetches a province's express products from pm-express/. getInstance returns a new object on each
 * call, each with its own interface instance.
 */
package unnamed;

import com.cyvitia.gx.rider.server.go_ixe.pm_express.PM_ExpressApiInterface;

/**
 * The express services of a province (pm-express/).
 */
public class ServiceApi2 {
    public PM_ExpressApiInterface api = ApiClient.create("pm-express/", PM_ExpressApiInterface.class);

    public static ServiceApi2 getInstance() {
        return new ServiceApi2();
    }

    /**
     * The token, client id and key come from the caller here, whereas RideApi supplies them
     * itself.
     */
    public void getServices(String token, String clientId, String key, String provinceCode, String companyId,
                            ResponseCallback callback) {
        ApiClient.enqueue(api.get_all_product_by_proviceCode(token, clientId, key, provinceCode, companyId), callback);
    }
}
