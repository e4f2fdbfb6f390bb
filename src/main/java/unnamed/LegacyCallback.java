package unnamed;

/**
 * Deprecated type with no members of its own; it only combines ComponentRegistrar and
 * OptionsApplier.
 */
@Deprecated
public interface LegacyCallback extends ComponentRegistrar, OptionsApplier {
}
