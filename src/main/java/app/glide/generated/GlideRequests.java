package app.glide.generated;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.RequestManager;

import f.CheckResult;
import f.DrawableRes;
import f.NonNull;
import f.Nullable;
import f.RawRes;

import java.io.File;
import java.net.URL;

import y6.RequestListener;
import y6.RequestOptions;

/**
 * Request manager whose builders are all GlideRequest instances, so chained calls keep the
 * narrowed type.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(@NonNull com.bumptech.glide.Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Wraps plain options in {@link GlideOptions} before they are applied.
     */
    @Override
    public void R(@NonNull RequestOptions requestOptions) {
        // Options that are already GlideOptions pass through unchanged. Plain RequestOptions are
        // copied into a new GlideOptions, so the superclass always receives a GlideOptions.
        if (!(requestOptions instanceof GlideOptions)) {
            requestOptions = new GlideOptions().j(requestOptions);
        }
        super.R(requestOptions);
    }

    /**
     * synchronized matches the overridden method, keeping option updates from racing on one
     * manager.
     */
    @Override
    @NonNull
    public synchronized GlideRequests k(@NonNull RequestOptions requestOptions) {
        return (GlideRequests) super.k(requestOptions);
    }

    @Override
    @NonNull
    public synchronized GlideRequests P(@NonNull RequestOptions requestOptions) {
        return (GlideRequests) super.P(requestOptions);
    }

    /**
     * Every request this manager creates comes through here as a GlideRequest. The casts in the
     * methods below succeed only if the superclass builds its requests through this method.
     */
    @Override
    @NonNull
    @CheckResult
    public <ResourceType> GlideRequest<ResourceType> l(@NonNull Class<ResourceType> resourceClass) {
        // a and b are passed on as the glide instance and the context.
        return new GlideRequest<>(a, this, resourceClass, b);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Bitmap> m() {
        return (GlideRequest<Bitmap>) super.m();
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> f(@Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.f(bitmap);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> n() {
        return (GlideRequest<Drawable>) super.n();
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> e(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.e(drawable);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> b(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.b(uri);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> d(@Nullable File file) {
        return (GlideRequest<Drawable>) super.d(file);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> h(@Nullable @DrawableRes @RawRes Integer resourceId) {
        return (GlideRequest<Drawable>) super.h(resourceId);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> g(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.g(model);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> i(@Nullable String string) {
        return (GlideRequest<Drawable>) super.i(string);
    }


    /**
     * Deprecated URL overload, kept so the narrowed return type is still offered.
     */
    @Override
    @CheckResult
    @Deprecated
    public GlideRequest<Drawable> a(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.a(url);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> c(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.c(model);
    }


    /**
     * v, o and u return File requests, and p returns a GifDrawable request. Each cast depends on
     * the same factory as above.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<File> v() {
        return (GlideRequest<File>) super.v();
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<u6.GifDrawable> p() {
        return (GlideRequest<u6.GifDrawable>) super.p();
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<File> o() {
        return (GlideRequest<File>) super.o();
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<File> u(@Nullable Object model) {
        return (GlideRequest<File>) super.u(model);
    }

    /**
     * synchronized to match the superclass.
     */
    @Override
    @NonNull
    public synchronized GlideRequests s() {
        return (GlideRequests) super.s();
    }


    @Override
    @NonNull
    public GlideRequests j(RequestListener<Object> listener) {
        return (GlideRequests) super.j(listener);
    }
}
