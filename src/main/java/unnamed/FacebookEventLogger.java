/*
 * Subclass of AppEventsLogger whose two overrides forward their arguments unchanged to the
 * superclass, declaring the implicit purchase and event logging methods public on this type.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.internal.Utility;

import java.math.BigDecimal;
import java.util.Currency;

public class FacebookEventLogger extends AppEventsLogger {
    public FacebookEventLogger(Context context) {
        // Uses the activity name from the context as the logger's context name, and passes null
        // for both the application id and the access token.
        this(Utility.getActivityName(context), null, null);
    }

    public FacebookEventLogger(String contextName, String applicationId, AccessToken accessToken) {
        super(contextName, applicationId, accessToken);
    }

    @Override
    public void logPurchaseImplicitlyInternal(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        super.logPurchaseImplicitlyInternal(purchaseAmount, currency, parameters);
    }

    @Override
    public void logEventImplicitly(String currency, BigDecimal purchaseAmount, Currency amount, Bundle parameters) {
        super.logEventImplicitly(currency, purchaseAmount, amount, parameters);
    }
}
