package unnamed;

/**
 * Told when the user confirms a DialogHelper message.
 */
public interface DialogCallback {
    /**
     * Called once, when the dialog's only button is pressed.
     */
    void onConfirm();
}
