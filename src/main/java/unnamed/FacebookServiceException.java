package unnamed;

import com.facebook.FacebookRequestError;

public class FacebookServiceException extends FacebookError {
    public static final long serialVersionUID = 1;
    public final FacebookRequestError error;

    public FacebookServiceException(FacebookRequestError error, String message) {
        super(message);
        this.error = error;
    }

    public final FacebookRequestError getError() {
        return this.error;
    }

    @Override
    public final String toString() {
        // error must be non-null here. The constructor stores it unchecked, and this method
        // dereferences it.
        return "{FacebookServiceException: " + "httpResponseCode: " + this.error.m() + ", facebookErrorCode: " + this.error.h() + ", facebookErrorType: " + this.error.j() + ", message: " + this.error.i() + "}";
    }
}
