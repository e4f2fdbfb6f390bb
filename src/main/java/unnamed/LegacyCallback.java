package unnamed;

import com.bumptech.glide.module.GlideModule;

/**
 * Deprecated type with no members of its own; it only combines RegistersComponents and
 * AppliesOptions.
 */
@Deprecated
public interface LegacyCallback extends GlideModule {
}
