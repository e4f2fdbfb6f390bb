/*
 * Asks the auth service to link a phone credential to the current user. buildTaskApiCall chooses
 * between two request forms, each tied to a task source through a fresh callback. When the call
 * succeeds, dispatchSuccess turns the response into a user, notifies the user callback and
 * completes the task. Fields such as useLegacyApi, currentUser, app, userResponse and
 * tokenResponse come from AuthOperation and must be set before these methods run.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.zzck;
import com.google.android.gms.internal.firebase_auth.zze;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.internal.zzf;
import com.google.firebase.auth.internal.zzl;

/** Operation that links a {@link PhoneAuthCredential}. */
@VisibleForTesting
public final class LinkPhoneCredentialOperation extends AuthOperation<AuthResult, AuthCallback> {
  @NonNull public final PhoneAuthCredential credential;

  public LinkPhoneCredentialOperation(@NonNull PhoneAuthCredential credential) {
    super(2);
    // Fails at construction rather than at call time when the credential is null.
    this.credential = Preconditions.checkNotNull(credential, "credential cannot be null");
  }

  @Override
  public final TaskApiCall<AuthApiClient, AuthResult> buildTaskApiCall() {
    return TaskApiCall.<AuthApiClient, AuthResult>builder()
        .setAutoResolveMissingFeatures(false)
        .setFeatures(useLegacyApi ? null : new Feature[] {zze.zzf})
        .run(
            (client, source) -> {
              // Replaced on every run so that the result goes to the task source of this
              // invocation.
              this.taskCallback = new OperationTaskCallback<>(this, source);
              // The legacy path declares no required features and sends the token and credential
              // as separate arguments. The other path requires feature zze.zzf and wraps both
              // values in a zzck request.
              if (useLegacyApi) {
                client
                    .getService()
                    .linkPhoneCredential(currentUser.getToken(), this.credential, this.serviceCallback);
              } else {
                client
                    .getService()
                    .linkPhoneCredential(
                        new zzck(this.currentUser.getToken(), this.credential),
                        this.serviceCallback);
              }
            })
        .build();
  }

  @Override
  public final void dispatchSuccess() {
    // Builds the linked user from the app and the service response before anyone is notified.
    zzl linkedUser = AuthResponseConverter.createUser(this.app, this.userResponse);
    // Notifies the user callback with the new tokens before the task result is set, so listeners
    // on the task see the updated state.
    userCallback.onUpdated(this.tokenResponse, linkedUser);
    setResult(new zzf(linkedUser));
  }

  @Override
  public final String getName() {
    return "linkPhoneAuthCredential";
  }
}
