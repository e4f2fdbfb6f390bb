/*
 * A Facebook platform service client that writes the given object id into the request bundle the
 * base class sends.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.facebook.internal.PlatformServiceClient;

@Deprecated
public final class ShareObjectContent extends PlatformServiceClient {
    public String objectId;

    public ShareObjectContent(Context context, String key, String objectId) {
        super(context, 65542, 65543, 20141001, key);
        this.objectId = objectId;
    }

    @Override
    public void populateRequestBundle(Bundle bundle) {
        // A null objectId is stored as a null extra.
        bundle.putString("com.facebook.platform.extra.OBJECT_ID", this.objectId);
    }
}
