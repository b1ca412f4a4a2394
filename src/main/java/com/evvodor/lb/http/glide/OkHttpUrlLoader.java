/*
 * Plugs OkHttp into Glide's loading pipeline. Glide keeps the Factory, which holds one
 * Call.Factory. Each build call wraps that Call.Factory in a new loader. For each GlideUrl, the
 * loader then returns LoadData that pairs the URL with an OkHttpStreamFetcher, which performs the
 * actual request.
 */
package com.evvodor.lb.http.glide;

import app.glide.generated.OkHttpStreamFetcher;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

public final class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    @NotNull
    public final Call.Factory callFactory;

    public static final class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        @NotNull
        public final Call.Factory callFactory;

        public Factory(@NotNull Call.Factory factory) {
            this.callFactory = factory;
        }

        @NotNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NotNull MultiModelLoaderFactory multiFactory) {
            // Every loader built here shares the same call factory, so all of them use one
            // client's settings.
            return new OkHttpUrlLoader(callFactory);
        }

        /**
         * Nothing to release, because the call factory is passed in and not created here.
         */
        @Override
        public void teardown() {
        }
    }

    public OkHttpUrlLoader(Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    @NotNull
    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NotNull GlideUrl model, int width, int height, @NotNull Options options) {
        // The GlideUrl serves as both the cache key and the fetcher's input. Width, height and
        // options are ignored, so every size of one URL downloads the same stream.
        return new ModelLoader.LoadData<>(model, new OkHttpStreamFetcher(callFactory, model));
    }

    @Override
    public boolean handles(@NotNull GlideUrl url) {
        // Accepts every GlideUrl, so no URL falls through to another loader.
        return true;
    }
}
