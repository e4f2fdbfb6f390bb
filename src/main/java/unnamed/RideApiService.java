package unnamed;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * The account calls of the signed-in screens (BaseActivity.dataStore), reported through
 * ResponseCallback.
 */
public class RideApiService {

    public void login(String userType, String accountType, String mobile, String googleAccount,
                      String facebookAccount, ResponseCallback callback) {
        enqueue(AccountApiProvider.getAccountApi().verifyAccount(userType, accountType, mobile, googleAccount,
                facebookAccount), callback);
    }

    public void registerAccount(String gcmRegId, String imei, String firstName, String mobile, String userType,
                                String countryCode, String accountType, String googleAccount,
                                String facebookAccount, String introduceCode, ResponseCallback callback) {
        enqueue(AccountApiProvider.getAccountApi().registerAccount(gcmRegId, imei, firstName, mobile, userType,
                countryCode, accountType, googleAccount, facebookAccount, introduceCode), callback);
    }

    public void checkIntroduceCode(String code, ResponseCallback callback) {
        enqueue(AccountApiProvider.getAccountApi().verifyIntroduceCode(code), callback);
    }

    public void me(ResponseCallback callback) {
        enqueue(AccountApiProvider.getAccountApi().me(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET",
                GxConfig.RIDER), callback);
    }

    public static <T> void enqueue(Call<T> call, final ResponseCallback callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Response<T> response, Retrofit retrofit) {
                if (response.isSuccess() && response.body() != null) {
                    callback.onResponse(ResponseStatus.SUCCESS, response.body(), response.code());
                } else {
                    callback.onResponse(ResponseStatus.FAIL, response.body(), response.code());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onResponse(ResponseStatus.NETWORK_PROBLEM, null, -1);
            }
        });
    }
}
