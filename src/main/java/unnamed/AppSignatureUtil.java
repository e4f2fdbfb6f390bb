package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppSignatureUtil {

    /**
     * This method takes context and app package name and returns Android app's hash code
     * @param context
     * @param packageName
     * @return hash code for a package
     */
    @Nullable
    public static String getAppSignature(Context context, String packageName) {
        // Flags 0 is Base64.DEFAULT, which can append a line break to the encoded string.
        return getAppSignatureEncoded(context, packageName, 0);
    }


    /**
     * Returns null if the package is not installed or SHA-256 is unavailable. Only the first
     * signature is used, so any further signatures do not affect the result.
     */
    @Nullable
    public static byte[] getAppSignatureDigest(Context context, String packageName) {

        // Get all package signatures for the current package
        final PackageManager packageManager = context.getPackageManager();
        final PackageInfo packageInfo;
        try {
            packageInfo = packageManager
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }

        // Return the signature digest of the first signature
        final MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }

        // The hashed text is the package name, one space, then the signature's hex characters. For
        // example, it looks like "pkg 3082...".
        final String stringBuilder = packageName +
                " " +
                packageInfo.signatures[0].toCharsString();

        // The trim has no effect unless packageName itself has leading whitespace.
        final String sign = stringBuilder.trim();

        messageDigest.update(sign.getBytes(Charset.forName("US-ASCII")));

        return messageDigest.digest();
    }

    /**
     * Returns null whenever the digest is null, so null checks work the same as for the raw
     * digest.
     */
    @Nullable
    public static String getAppSignatureEncoded(Context context, String packageName, int flags) {
        final byte[] digest = getAppSignatureDigest(context, packageName);
        return (digest == null) ? null : Base64.encodeToString(digest, flags);
    }

}
