/*
 * Wraps a non-empty API key as Play services API options; equality and hashing use only the key
 * string.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

public final class ApiKey extends BaseApiOptions implements Api.ApiOptions.HasOptions {

    public final String apiKey;

    public ApiKey(@NonNull String apiKey) {
        // checkNotEmpty throws IllegalArgumentException for a null or empty key, so a built
        // instance always holds text.
        this.apiKey = Preconditions.checkNotEmpty(apiKey, "A valid API key must be provided");
    }

    public final String getApiKey() {
        return this.apiKey;
    }

    public final Object clone() throws CloneNotSupportedException {
        // Copies via ApiKeyBuilder rather than super.clone.
        return new ApiKeyBuilder(apiKey).build();
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof ApiKey)) {
            return false;
        } else {
            ApiKey rhs = (ApiKey) obj;
            return Objects.equal(this.apiKey, rhs.apiKey);
        }
    }

    public final int hashCode() {
        return Objects.hashCode(this.apiKey);
    }

    /**
     * The marker is ignored; this behaves exactly like the one-argument constructor.
     */
    public ApiKey(String apiKey, ApiKeyMarker marker) {
        this(apiKey);
    }
}
