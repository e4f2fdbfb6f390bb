/*
 * Holds the details of a failed API call (HTTP status, error and sub-error codes, type, message
 * and user message) and always pairs them with an ApiAccountKitException. Both constructors reach
 * the main one, which wraps a supplied cause together with this error, or else builds a
 * SERVER_ERROR from the error code and message. toString uses getErrorMessage, so it shows the
 * fallback text too.
 */
package unnamed;

import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.internal.InternalAccountKitError;

public final class ApiError {
    public final int errorCode;
    public final String errorType;
    public final String errorMessage;
    public final String errorUserMessage;
    public final int subErrorCode;
    public final int httpStatusCode;
    public final AccountKitException exception;

    public ApiError(int httpStatusCode, int errorCode, int subErrorCode, String errorType, String errorMessage, String errorUserMessage, AccountKitException exception) {
        this.errorCode = errorCode;
        this.httpStatusCode = httpStatusCode;
        this.errorType = errorType;
        this.errorMessage = errorMessage;
        this.subErrorCode = subErrorCode;
        this.errorUserMessage = errorUserMessage;
        if (exception != null) {
            this.exception = new ApiAccountKitException(this, exception);
        } else {
            this.exception = new ApiAccountKitException(this, AccountKitError.Type.SERVER_ERROR, new InternalAccountKitError(errorCode, errorMessage));
        }
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMessage() {
        // When no message was supplied, as with the exception-only constructor, the wrapped
        // exception's localized message is returned instead.
        return this.errorMessage != null ? this.errorMessage : this.exception.getLocalizedMessage();
    }

    public String getErrorType() {
        return this.errorType;
    }

    public AccountKitException getException() {
        return this.exception;
    }

    public int getHttpStatusCode() {
        return this.httpStatusCode;
    }

    public int getSubErrorCode() {
        return this.subErrorCode;
    }

    public String getErrorUserMessage() {
        return this.errorUserMessage;
    }

    @Override
    public String toString() {
        return "{HttpStatus: " + this.httpStatusCode + ", errorCode: " + this.errorCode + ", errorType: " + this.errorType + ", errorMessage: " + this.getErrorMessage() + "}";
    }

    /**
     * HTTP status and sub-error code become -1 and the text fields null, while errorCode is the
     * value of exception.getError().h(); exception must not be null, since getError() is called on
     * it.
     */
    public ApiError(AccountKitException exception) {
        this(-1, exception.getError().h(), -1, (String)null, (String)null, (String)null, exception);
    }
}
