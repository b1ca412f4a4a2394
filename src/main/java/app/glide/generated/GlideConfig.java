/*
 * Configures Glide for the whole app and replaces its network layer. applyOptions runs while Glide
 * is being built. It puts a size-capped disk cache in a "glide" folder under the app cache
 * directory. It enlarges the memory cache and bitmap pool and sets a default loading and error
 * drawable. registerComponents then sends every GlideUrl load through OkHttpUrlLoader, using the
 * OkHttpClient that EasyConfig holds.
 */
package app.glide.generated;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.http.EasyConfig;
import com.evvodor.lb.R;
import com.evvodor.lb.http.glide.OkHttpUrlLoader;

import java.io.File;
import java.io.InputStream;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

@GlideModule
public final class GlideConfig extends AppGlideModule {

    /**
     * 500 * 1024 * 1024 = 524,288,000 bytes, which still fits in an int.
     */
    public static final int DISK_CACHE_SIZE = 500 * 1024 * 1024;

    @NotNull
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    @Override
    public void applyOptions(@NotNull final Context context, @NotNull GlideBuilder builder) {
        final File diskCacheFile = new File(context.getCacheDir(), "glide");
        // A plain file with this name would stop mkdirs from creating the folder, so it is removed
        // first.
        if (diskCacheFile.exists() && diskCacheFile.isFile()) {
            //noinspection ResultOfMethodCallIgnored
            diskCacheFile.delete();
        }
        if (!diskCacheFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            diskCacheFile.mkdirs();
        }
        // The lambda defers creating DiskLruCacheWrapper until Glide first asks for the disk
        // cache, and the directory is prepared before that.
        builder.setDiskCache(() -> DiskLruCacheWrapper.create(diskCacheFile, DISK_CACHE_SIZE));

        final MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();
        int memoryCacheSize = calculator.getMemoryCacheSize();
        int bitmapPoolSize = calculator.getBitmapPoolSize();

        // Both sizes are 1.2 times the calculator's figure for this device, so a 10,000,000-byte
        // suggestion becomes a 12,000,000-byte cache.
        builder.setMemoryCache(new LruResourceCache((long) (1.2 * memoryCacheSize)));
        builder.setBitmapPool(new LruBitmapPool((long) (1.2 * bitmapPoolSize)));
        builder.setDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.image_loading_ic).error(R.drawable.image_error_ic));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false means Glide does not scan the manifest for modules declared there, so
        // only this annotated module applies.
        return false;
    }

    @Override
    public void registerComponents(@NotNull Context context, @NotNull Glide glide, @NotNull Registry registry) {
        final OkHttpClient client = EasyConfig.getInstance().getClient();
        // replace drops the default GlideUrl-to-InputStream loaders, so image downloads share the
        // EasyConfig client instead of Glide's own connection code.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
