package unnamed;

import com.cyvitia.gx.rider.server.go_ixe.rm_food.RM_FoodApiInterface;

/**
 * The food orders on the server (rm-food/).
 */
public class FoodApi {
    public RM_FoodApiInterface api = ApiClient.create("rm-food/", RM_FoodApiInterface.class);

    public static FoodApi getInstance() {
        return new FoodApi();
    }

    public void getInfoById(String id, ResponseCallback callback) {
        ApiClient.enqueue(api.getInfoById(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", id), callback);
    }
}
