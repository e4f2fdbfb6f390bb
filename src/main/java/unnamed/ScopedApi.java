/*
 * GoogleApi subclass for any Api.ApiOptions type O; its one constructor passes context, API,
 * options and status exception mapper to GoogleApi unchanged and adds nothing else.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;

public final class ScopedApi<O extends Api.ApiOptions> extends GoogleApi<O> {

    public ScopedApi(@NonNull Context context,
            Api<O> api,
            O options,
            StatusExceptionMapper statusExceptionMapper) {
        super(context, api, options, statusExceptionMapper);
    }
}
