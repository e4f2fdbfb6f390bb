/*
 * Turns an Android resource id into an android.resource URI built from its package, type and entry
 * names, then hands that URI to a wrapped Uri loader. Each nested factory builds one such loader
 * for one data type by asking the MultiModelLoaderFactory for the matching Uri loader.
 * ResourceUriFactory wraps UnitModelLoader instead, so its result is the URI itself. An id that
 * does not resolve produces no load data rather than an error.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.UnitModelLoader;

import java.io.InputStream;

/**
 * Loads {@link android.net.Uri Uris} corresponding to resource ids.
 *
 * @param <Data> The type of data returned by a uri loader for the given uri (InputStream, FileDescriptor etc).
 */
public class ResourceUriLoader<Data> implements ModelLoader<Integer, Data> {
  /**
   * Used only to look up the package, type and entry names of an id.
   */
  public final Resources resources;
  public final ModelLoader<Uri, Data> uriLoader;

  public ResourceUriLoader(Resources resources, ModelLoader<Uri, Data> uriLoader) {
    this.resources = resources;
    this.uriLoader = uriLoader;
  }

  @Override
  public ModelLoader.LoadData<Data> buildLoadData(@NonNull Integer model, int width, int height,
      @NonNull Options options) {
    Uri uri = getUri(model);
    // Null load data when the id does not resolve; otherwise width, height and options pass to the
    // Uri loader unchanged.
    return uri == null ? null : uriLoader.buildLoadData(uri, width, height, options);
  }

  public final
  @Nullable
  Uri getUri(Integer model) {
    try {
      return Uri.parse(
          ContentResolver.SCHEME_ANDROID_RESOURCE
              + "://"
              + resources.getResourcePackageName(
              model)
              + '/'
              + resources.getResourceTypeName(model)
              + '/'
              + resources.getResourceEntryName(
              model)
      );
    } catch (Resources.NotFoundException e) {
      // Logs only when the ResourceLoader tag is loggable at warn level, then yields null so
      // buildLoadData returns null.
      if (Log.isLoggable("ResourceLoader", Log.WARN)) {
        Log.w("ResourceLoader", "Received invalid resource id: " + model, e);
      }
      return null;
    }
  }

  @Override
  public boolean handles(@NonNull Integer model) {
    // Claims every Integer; ids that do not resolve are caught later, when getUri returns null.
    return true;
  }

  /**
   * Factory for loading {@link android.os.ParcelFileDescriptor ParcelFileDescriptors} from resource
   * ids.
   */
  public static class ParcelFileDescriptorFactory
      implements ModelLoaderFactory<Integer, ParcelFileDescriptor> {

    public final Resources resources;

    public ParcelFileDescriptorFactory(Resources resources) {
      this.resources = resources;
    }

    @NonNull
    @Override
    public ModelLoader<Integer, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
      // The Uri-to-ParcelFileDescriptor loader comes from multiFactory, so whatever is registered
      // for Uri there does the actual reading.
      return new ResourceUriLoader<>(resources,
          multiFactory.build(Uri.class, ParcelFileDescriptor.class));
    }

    /**
     * Nothing to release; the factory holds only Resources.
     */
    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  /**
   * Factory for loading {@link InputStream InputStreams} from resource ids.
   */
  public static class InputStreamFactory implements
      ModelLoaderFactory<Integer, InputStream> {

    public final Resources resources;

    public InputStreamFactory(Resources resources) {
      this.resources = resources;
    }

    @NonNull
    @Override
    public ModelLoader<Integer, InputStream> build(MultiModelLoaderFactory multiFactory) {
      // Same pattern as the other factories, wrapping the registered Uri-to-InputStream loader.
      return new ResourceUriLoader<>(resources, multiFactory.build(Uri.class, InputStream.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  /**
   * Factory for loading {@link AssetFileDescriptor AssetFileDescriptors} from resource ids.
   */
  public static final class AssetFileDescriptorFactory implements
      ModelLoaderFactory<Integer, AssetFileDescriptor> {
    public final Resources resources;

    public AssetFileDescriptorFactory(Resources resources) {
      this.resources = resources;
    }

    @Override
    public ModelLoader<Integer, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
      // Wraps the registered Uri-to-AssetFileDescriptor loader.
      return new ResourceUriLoader<>(resources,
          multiFactory.build(Uri.class, AssetFileDescriptor.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  /**
   * Factory for loading {@link Uri}s from resource ids.
   */
  public static class ResourceUriFactory implements ModelLoaderFactory<Integer, Uri> {
    public final Resources resources;

    public ResourceUriFactory(Resources resources) {
      this.resources = resources;
    }

    @NonNull
    @Override
    public ModelLoader<Integer, Uri> build(MultiModelLoaderFactory multiFactory) {
      // UnitModelLoader returns its model as the data, so the loaded value is the resource URI
      // itself.
      return new ResourceUriLoader<>(resources, UnitModelLoader.getInstance());
    }

    @Override
    public void teardown() {
      // Do nothing.
    }

  }
}
