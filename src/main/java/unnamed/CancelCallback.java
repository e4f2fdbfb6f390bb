package unnamed;

/**
 * The screen behind ReportIssueDialogFragment, told of the issue the rider reports.
 */
public interface CancelCallback {
    /**
     * The rider's report: an issue code and the text written for it.
     */
    void onReportIssue(int code, String content);
}
