package unnamed;

/**
 * The screen behind CancelDialogFragment: told when the cancel went through, or when the request
 * could no longer be cancelled.
 */
public interface ReportIssueListener {
    void onCancelSuccess();

    /**
     * Called when cancelling was refused, not after a successful cancel.
     */
    void onCancelled();
}
