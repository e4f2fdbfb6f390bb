package unnamed;

/**
 * The screen behind a promotion list: shows progress while a tapped promotion opens, and hears
 * when a list has been loaded.
 */
public interface LoadingView {
    void showProgress();

    void onNoData();
}
