package unnamed;

import com.bumptech.glide.manager.LifecycleListener;

/**
 * Every lifecycle callback is an empty method.
 */
public class NoOpLifecycleListener implements LifecycleListener {

  @Override
  public void onStart() {
    // Do nothing.
  }

  @Override
  public void onStop() {
    // Do nothing.
  }

  @Override
  public void onDestroy() {
    // Do nothing.
  }
}
