/*
 * Three build targets: staging, release candidate and release.
 */
package unnamed;

public enum BuildEnvironment {
    STAGING,
    RC,
    RELEASE
}
