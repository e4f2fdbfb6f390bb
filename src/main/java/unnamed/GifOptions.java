package unnamed;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;

/**
 * Option keys that apply specifically to GIFs.
 */
public final class GifOptions {

    /**
     * An option for adjusting the {@link DecodeFormat} used to decode
     * GIF data.
     *
     * <p> Defaults to {@link DecodeFormat#DEFAULT}. </p>
     */
    public static final Option<DecodeFormat> DECODE_FORMAT = Option.memory(
            "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormat.DEFAULT);

    /**
     * An option for disabling frame animation.
     *
     * <p> Defaults to false. </p>
     */
    public static final Option<Boolean> DISABLE_ANIMATION =
            Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);
}
