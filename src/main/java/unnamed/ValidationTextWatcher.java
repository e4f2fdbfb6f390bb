/*
 * Text watcher that reruns one SettingsUtils validation after every edit, choosing it by the id of
 * the EditText it was built with. The validator receives the context, the field and its
 * TextInputLayout.
 */
package unnamed;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.cyvitia.gx.core.util.SettingsUtils;
import com.cyvitia.gx.rider.R;

public class ValidationTextWatcher implements  TextWatcher {
    public EditText editText;
    public TextInputLayout inputLayout;
    public Context context;

    public ValidationTextWatcher(Context context, EditText editText, TextInputLayout inputLayout) {
        this.context = context;
        this.editText = editText;
        this.inputLayout = inputLayout;
    }

    /**
     * Required by TextWatcher. Validation waits for afterTextChanged so that it sees the final
     * text.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Ids other than the four listed fall through with no validation, so attaching this
        // watcher to any other field has no effect.
        switch (editText.getId()) {
            case R.id.input_introduce_code:
                SettingsUtils.validateIntroduceCode(context, editText, inputLayout);
                break;
            case R.id.input_mobile:
                SettingsUtils.validateMobile(context, editText, inputLayout);
                break;
            case R.id.input_name:
                SettingsUtils.validateName(context, editText, inputLayout);
                break;
            case R.id.input_password:
                SettingsUtils.validatePassword(context, editText, inputLayout);
                break;
        }
    }
}
