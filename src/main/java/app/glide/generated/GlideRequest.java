package app.glide.generated;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import f.CheckResult;
import f.DrawableRes;
import f.FloatRange;
import f.IntRange;
import f.NonNull;
import f.Nullable;
import f.RawRes;

import g6.DecodeFormat;
import g6.Option;
import g6.Transformation;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * Request builder that narrows the return type of every builder call to this class.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Builds a request whose transcode class is transcodeClass and that takes its starting state
     * from other.
     */
    public GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Builds a fresh request bound to requestManager and context.
     */
    public GlideRequest(@NonNull com.bumptech.glide.Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }


    /**
     * Every override below only narrows the return type. Each cast succeeds only while the
     * superclass returns an instance of GlideRequest; otherwise it throws ClassCastException at
     * the call site.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> p0() {
        return (GlideRequest<TranscodeType>) super.p0();
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> q0() {
        return (GlideRequest<TranscodeType>) super.q0();
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> s0(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.s0(transformation);
    }


    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> t0(@NonNull Class<Y> transformationClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.t0(transformationClass, transformation);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> v0(int value) {
        return (GlideRequest<TranscodeType>) super.v0(value);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> w0(int width, int height) {
        return (GlideRequest<TranscodeType>) super.w0(width, height);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> x0(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.x0(resourceId);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> y0(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.y0(drawable);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> z0(@NonNull com.bumptech.glide.Priority priority) {
        return (GlideRequest<TranscodeType>) super.z0(priority);
    }


    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> F0(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideRequest<TranscodeType>) super.F0(option, value);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> G0(@NonNull g6.Key key) {
        return (GlideRequest<TranscodeType>) super.G0(key);
    }


    /**
     * The annotation limits sizeMultiplier to the range 0.0 to 1.0 inclusive; the value is passed
     * through unchecked.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> H0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.H0(sizeMultiplier);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> I0(boolean useUnlimitedSourceGeneratorsPool) {
        return (GlideRequest<TranscodeType>) super.I0(useUnlimitedSourceGeneratorsPool);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> U0(@Nullable y6.RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.U0(requestListener);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> J0(@Nullable Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.J0(theme);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> j(@NonNull y6.BaseRequestOptions<?> options) {
        return (GlideRequest<TranscodeType>) super.j(options);
    }


    /**
     * Deprecated in the superclass as well; kept so callers still get the narrowed return type.
     */
    @Override
    @Deprecated
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> I1(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.I1(sizeMultiplier);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> J1(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        return (GlideRequest<TranscodeType>) super.J1(thumbnailRequest);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> K1(@Nullable List<RequestBuilder<TranscodeType>> thumbnailRequests) {
        return (GlideRequest<TranscodeType>) super.K1(thumbnailRequests);
    }


    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideRequest<TranscodeType> L1(@Nullable RequestBuilder<TranscodeType>... thumbnailRequests) {
        return (GlideRequest<TranscodeType>) super.L1(thumbnailRequests);
    }


    /**
     * The annotation requires a timeout of 0 or more; no check is made here.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> K0(@IntRange(from = 0) int timeout) {
        return (GlideRequest<TranscodeType>) super.K0(timeout);
    }


    @Override
    @CheckResult
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> L0(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.L0(transformation);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> p(@NonNull Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.p(resourceClass);
    }


    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> N0(@NonNull Class<Y> transformationClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.N0(transformationClass, transformation);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> q() {
        return (GlideRequest<TranscodeType>) super.q();
    }


    /**
     * The varargs array is handed on as is, so an empty array reaches the superclass unchanged.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> Q0(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.Q0(transformations);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> r(@NonNull i6.DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequest<TranscodeType>) super.r(diskCacheStrategy);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> s() {
        return (GlideRequest<TranscodeType>) super.s();
    }


    @Override
    @Deprecated
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> R0(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.R0(transformations);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> M1(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.M1(transitionOptions);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> t() {
        return (GlideRequest<TranscodeType>) super.t();
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> S0(boolean flag) {
        return (GlideRequest<TranscodeType>) super.S0(flag);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> u(@NonNull q6.DownsampleStrategy downsampleStrategy) {
        return (GlideRequest<TranscodeType>) super.u(downsampleStrategy);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> T0(boolean flag) {
        return (GlideRequest<TranscodeType>) super.T0(flag);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> v(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequest<TranscodeType>) super.v(format);
    }


    /**
     * quality is limited by annotation to 0 through 100, the range accepted by Bitmap compression.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> w(@IntRange(from = 0L, to = 100L) int quality) {
        return (GlideRequest<TranscodeType>) super.w(quality);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> x(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.x(resourceId);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> y(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.y(drawable);
    }


    @Override
    @NonNull
    public GlideRequest<TranscodeType> e1(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        return (GlideRequest<TranscodeType>) super.e1(thumbnailRequest);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> f1(Object model) {
        return (GlideRequest<TranscodeType>) super.f1(model);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> z(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.z(resourceId);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> A(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.A(drawable);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> B() {
        return (GlideRequest<TranscodeType>) super.B();
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> C(@NonNull DecodeFormat decodeFormat) {
        return (GlideRequest<TranscodeType>) super.C(decodeFormat);
    }


    /**
     * frameTimeMicros must be 0 or more per the annotation.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> D(@IntRange(from = 0) long frameTimeMicros) {
        return (GlideRequest<TranscodeType>) super.D(frameTimeMicros);
    }


    /**
     * Builds a request for the file itself, using the download-only options.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<File> g1() {
        // Changing the transcode type to File cannot be done with a cast, so a new request is
        // copied from this one and then A0 is applied on top of it.
        return new GlideRequest<>(File.class, this).j(A0);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> r1(@Nullable y6.RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.r1(requestListener);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> f(@Nullable Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.f(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> e(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.e(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> b(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.b(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> d(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.d(file);
    }

    /**
     * resourceId may be null and may name either a drawable or a raw resource.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> h(@Nullable @DrawableRes @RawRes Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.h(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> g(@Nullable Object model) {
        return (GlideRequest<TranscodeType>) super.g(model);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> i(@Nullable String string) {
        return (GlideRequest<TranscodeType>) super.i(string);
    }

    @Override
    @CheckResult
    @Deprecated
    public GlideRequest<TranscodeType> a(@Nullable URL url) {
        return (GlideRequest<TranscodeType>) super.a(url);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> c(@Nullable byte[] model) {
        return (GlideRequest<TranscodeType>) super.c(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> l() {
        return (GlideRequest<TranscodeType>) super.l();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> m() {
        return (GlideRequest<TranscodeType>) super.m();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> n() {
        return (GlideRequest<TranscodeType>) super.n();
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> k() {
        return (GlideRequest<TranscodeType>) super.k();
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> l0() {
        return (GlideRequest<TranscodeType>) super.l0();
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> m0(boolean isActive) {
        return (GlideRequest<TranscodeType>) super.m0(isActive);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> n0() {
        return (GlideRequest<TranscodeType>) super.n0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> o0() {
        return (GlideRequest<TranscodeType>) super.o0();
    }
}
