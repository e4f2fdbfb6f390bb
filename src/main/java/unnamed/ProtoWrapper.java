package unnamed;

import com.google.android.gms.internal.firebase_auth.zzix;

/**
 * Marker interface whose type parameters pair a wrapper type with the zzix type it wraps. It
 * declares no methods.
 */
public interface ProtoWrapper<WrapperT extends ProtoWrapper<?, ?>, ProtoT extends zzix> {}
