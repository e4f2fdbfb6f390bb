/*
 * Describes a versioned platform action with one constant, which pairs a fixed action string with
 * a minimum version.
 */
package unnamed;

public enum CameraEffectFeature implements VersionedAction {
  SHARE_CAMERA_EFFECT(20170417);

  public int minVersion;

  CameraEffectFeature(int minVersion) {
    this.minVersion = minVersion;
  }

  @Override
  public String getAction() {
    // Returns the same action string for every constant, whatever its version.
    return "com.facebook.platform.action.request.CAMERA_EFFECT";
  }

  @Override
  public int getMinVersion() {
    return minVersion;
  }
}
