package unnamed;

/**
 * The screen that hosts a product's request fragments (BaseFragment.callback), told of the
 * request's progress.
 */
public interface RequestController {
}
