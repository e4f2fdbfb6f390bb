/*
 * Deprecated single-constant enum that supplies the Facebook platform like-dialog action string
 * and its minimum protocol version through VersionedAction.
 */
package unnamed;

@Deprecated
public enum LikeDialogFeature implements VersionedAction {

    LIKE_DIALOG(20140701);

    public int minVersion;

    private LikeDialogFeature(int minVersion) {
        this.minVersion = minVersion;
    }

    @Override
    public String getAction() {
        return "com.facebook.platform.action.request.LIKE_DIALOG";
    }

    @Override
    public int getMinVersion() {
        return this.minVersion;
    }
}
