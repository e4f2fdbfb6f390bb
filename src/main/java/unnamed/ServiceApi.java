/*
 * Wraps the Retrofit PM_RentApiInterface from ApiClient and reports results through
 * ResponseCallback. getInstance reuses one shared instance but builds a new one whenever none
 * exists or ApiClient.initialized is false. getProductsByProvince enqueues an asynchronous call
 * and reports a successful response with a body as SUCCESS, any other HTTP response as FAIL with
 * its body and code, and a transport failure as NETWORK_PROBLEM with a null body and code -1.
 */
package unnamed;

import com.cyvitia.gx.rider.server.go_ixe.pm_rent.PM_RentApiInterface;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ServiceApi {

	public static ServiceApi instance;

	public PM_RentApiInterface apiService;
	public String tag = ServiceApi.class.getSimpleName();

	public static ServiceApi getInstance() {
		if(instance == null || !ApiClient.initialized) {
			instance = new ServiceApi();
		}
		return instance;
	}

	public ServiceApi() {
		apiService = ApiClient.createService();
	}

	public void getProductsByProvince(String deviceId, String userId, String zone, String userToken,
	                                  String location, final ResponseCallback callback) {

		Call<ServiceListResponse> call = apiService.get_all_product_by_proviceCode(deviceId, userId,
				zone, userToken, location);

		call.enqueue(new Callback<ServiceListResponse>() {
			@Override
			public void onResponse(Response<ServiceListResponse> response, Retrofit retrofit) {
				if (response.isSuccess() && response.body() != null) {
					callback.onResponse(ResponseStatus.SUCCESS, response.body(), response.code());
				} else {
					callback.onResponse(ResponseStatus.FAIL, response.body(), response.code());
					String message = "onResponse: fail " + response.code();
				}
			}

			@Override
			public void onFailure(Throwable t) {
				callback.onResponse(ResponseStatus.NETWORK_PROBLEM, null, -1);
				String message = "onFailure: NETWORK_PROBLEM: " + t.toString();
			}
		});
	}

}
