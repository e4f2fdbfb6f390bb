package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.PhoneAuthProvider;

/**
 * CallbackEvent that keeps a Status and, when dispatched, turns it into an exception through
 * StatusExceptions.fromStatus and hands that exception to the verification callbacks.
 */
public final class PhoneAuthResult implements CallbackEvent {

    public final Status status;

    public PhoneAuthResult(CallbackDispatcher listener, Status status) {
        this.status = status;
    }

    @Override
    public final void dispatch(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks, Object... parameters)
    {
        callbacks.a( StatusExceptions.fromStatus(status) );
    }
}
