/*
 * Exception that carries the FacebookRequestError behind a failed request; toString reports that
 * error's status code, error code, type and message rather than the message passed to the
 * constructor, so it expects a non-null error.
 */
package unnamed;

import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;

public class FacebookServiceException extends FacebookException {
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
        return "{FacebookServiceException: " + "httpResponseCode: " + this.error.getRequestStatusCode() + ", facebookErrorCode: " + this.error.getErrorCode() + ", facebookErrorType: " + this.error.getErrorType() + ", message: " + this.error.getErrorMessage() + "}";
    }
}
