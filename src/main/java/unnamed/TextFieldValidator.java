package unnamed;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.facebook.appevents.codeless.internal.ViewHierarchy;

/**
 * Decides whether a view holds sensitive input. Any non-TextView is not sensitive. For a TextView,
 * the input type is compared with single input-type constants, and some checks also test the text
 * itself against an email pattern, a Luhn card check, or a password transformation.
 */
public class TextFieldValidator {
    public static boolean isSensitiveView(View view) {
        if (!(view instanceof TextView))
            return false;
        // Short-circuits at the first match, so the cheaper input-type and transformation checks
        // run before a full card scan and email match when they succeed.
        return isPassword((TextView) view)
                || isValidCardNumber((TextView) view)
                || isUriInput((TextView) view)
                || isPostalAddressInput((TextView) view)
                || isPhoneInput((TextView) view)
                || isEmailInput((TextView) view);
    }

    public static boolean isEmailInput(TextView view)
    {
        // Android flags email input types, so let's try that!
        final int inputType = view.getInputType();
        // Plain equality, so the whole input type must equal the variation constant for this to
        // match.
        if (inputType == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
            return true;
        }

        // Fall back to pattern matching

        final String text = ViewHierarchy.getTextOfView(view);

        if (text == null || text.length() == 0)
            return false;

        // The entire text must match the pattern, not just a substring of it.
        return Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    public static boolean isPassword(TextView view)
    {
        // Android flags password field input types, so let's try that!
        final int inputType = view.getInputType();
        if (inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            return true;
        }

        // Let's see if this is a view that Android understands
        // to be a password field
        TransformationMethod transformationMethod =  view.getTransformationMethod();
        // Catches fields masked by a password transformation even when their input type is not the
        // password variation.
        return (transformationMethod instanceof PasswordTransformationMethod);
    }


    public static boolean isUriInput(TextView view)
    {
        final int inputType = view.getInputType();
        return (inputType == InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
    }

    public static boolean isPhoneInput(TextView view)
    {
        final int inputType = view.getInputType();
        return  (inputType == InputType.TYPE_CLASS_PHONE);
    }

    public static boolean isPostalAddressInput(TextView view)
    {
        final int inputType = view.getInputType();
        return (inputType == InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
    }

    public static boolean isValidCardNumber(TextView view)
    {
        // Luhn checksum over 12 to 19 digits
        final String s = ViewHierarchy.getTextOfView(view).replaceAll("\\s", "");
        final int len = s.length();
        boolean odd = true;
        int sum = 0;
        // The length check runs after whitespace is stripped, so 12 to 19 digits are needed.
        if (len < 12 || len > 19)
            return false;
        // Walks from the rightmost digit. odd starts true and flips before use, so the rightmost
        // digit is added as is, the next one is doubled, and so on.
        for (int i = len - 1; i >= 0; i--) {
            int tmp = (int) s.charAt(i);
            // Any character that is not an ASCII digit rejects the whole text as a card number.
            if (tmp < 48 || tmp > 57)
                return false;
            tmp -= 48;
            if ((odd = !odd)) tmp *= 2;
            // A doubled digit above 9 has its two digits summed. For example, 8 doubles to 16 and
            // adds 16 % 10 + 1 = 7.
            sum += tmp > 9 ? (tmp % 10) + 1 : tmp;

        }
        // Valid when the total is a multiple of 10. For "...59", 9 is added as is and 5 doubles to
        // 10, which adds 1.
        return (sum % 10 == 0);
    }
}
