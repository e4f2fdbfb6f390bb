/*
 * Account calls for the signed-in screens. Each method gets the account API from
 * AccountApiProvider at call time and passes the call to ApiClient.enqueue, which reports back
 * through the ResponseCallback. Sign-in, registration and the introduce-code check send no access
 * token. Profile update, sign-out and me send AppState.accessToken with the client id and key.
 */
package unnamed;

/**
 * The account calls of the signed-in screens (BaseActivity.dataStore), reported through
 * ResponseCallback.
 */
public class RideApiService {

    public void login(String userType, String accountType, String mobile, String googleAccount,
                      String facebookAccount, ResponseCallback callback) {
        // Sends no access token, unlike updateProfile, signOut and me below.
        ApiClient.enqueue(AccountApiProvider.getAccountApi().verifyAccount(userType, accountType, mobile, googleAccount,
                facebookAccount), callback);
    }

    public void registerAccount(String gcmRegId, String imei, String firstName, String mobile, String userType,
                                String countryCode, String accountType, String googleAccount,
                                String facebookAccount, String introduceCode, ResponseCallback callback) {
        ApiClient.enqueue(AccountApiProvider.getAccountApi().registerAccount(gcmRegId, imei, firstName, mobile, userType,
                countryCode, accountType, googleAccount, facebookAccount, introduceCode), callback);
    }

    public void checkIntroduceCode(String code, ResponseCallback callback) {
        ApiClient.enqueue(AccountApiProvider.getAccountApi().verifyIntroduceCode(code), callback);
    }

    public void updateProfile(String id, String userName, String googleAccount, String facebookAccount, String mobile,
                              String password, String userType, String accountType, String firstName,
                              String homeLatitude, String homeLongitude, String homeAddress, String workLatitude,
                              String workLongitude, String workAddress, ResponseCallback callback) {
        // The arguments are forwarded in the same order, after the token, client id and key, so
        // their positions must match updateProfile exactly.
        ApiClient.enqueue(AccountApiProvider.getAccountApi().updateProfile(AppState.accessToken, "YOUR_APP_ID",
                "YOUR_APP_SECRET", id, userName, googleAccount, facebookAccount, mobile, password, userType, accountType,
                firstName, homeLatitude, homeLongitude, homeAddress, workLatitude, workLongitude, workAddress), callback);
    }

    /** Ends the signed-in rider's session on the server (the profile may not have loaded yet). */
    public void signOut(ResponseCallback callback) {
        // With no profile loaded, an empty string goes as the user id rather than throwing on
        // currentUser.id.
        ApiClient.enqueue(AccountApiProvider.getAccountApi().signOut(AppState.accessToken, "YOUR_APP_ID",
                "YOUR_APP_SECRET", AppState.currentUser == null ? "" : String.valueOf(AppState.currentUser.id),
                GxConfig.RIDER), callback);
    }

    public void me(ResponseCallback callback) {
        // Sends only the token, client id, key and GxConfig.RIDER. No user id is passed.
        ApiClient.enqueue(AccountApiProvider.getAccountApi().me(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET",
                GxConfig.RIDER), callback);
    }
}
