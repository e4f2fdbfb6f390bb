/*
 * Kind of PhoneVerificationException whose constructor passes the message up unchanged.
 */
package unnamed;

import com.google.firebase.annotations.PublicApi;

@PublicApi
public class ApiFailure extends PhoneVerificationException {

    @PublicApi
    public ApiFailure(String errorMessage) {
        super(errorMessage);
    }
}
