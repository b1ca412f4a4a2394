/*
 * Shows a grid or list of images, where each item is a local file path string. The holder finds
 * its views lazily. bind has Glide load the file into the select image, center-cropped and then
 * corner-rounded. The delete image is only exposed through its getter; bind does not set it.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvodor.lb.R;

import com.bumptech.glide.load.MultiTransformation;

import java.io.File;

import base.BaseListAdapter;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import app.glide.generated.GlideApp;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * 用来展示多张图片的Adapter
 */
public final class ShareImageAdapter extends BaseListAdapter<String> {

    public ShareImageAdapter(@NotNull Context context) {
        super(context);
    }

    @NotNull
    @Override
    public ShareImageViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // The viewType is ignored; every row uses the share_life_select_img_item layout.
        return new ShareImageViewHolder();
    }

    public final class ShareImageViewHolder extends BaseListViewHolder {


        /**
         * The lookup runs on the first getValue and is then cached for this holder, so repeated
         * binds reuse the same view.
         */
        public final Lazy<ImageView> selectImage = LazyKt.lazy(new Function0<ImageView>() {
            @Nullable
            @Override
            public ImageView invoke() {
                return findViewById(R.id.img_select);
            }
        });

        public final Lazy<ImageView> deleteImage = LazyKt.lazy(new Function0<ImageView>() {
            @Nullable
            @Override
            public ImageView invoke() {
                return findViewById(R.id.img_del);
            }
        });


        public ShareImageViewHolder() {
            super(R.layout.share_life_select_img_item);
        }

        /**
         * The item must be non-null, because the File(String) constructor throws
         * NullPointerException on null. The rounding radius is getDimension's pixel float cast to
         * int, which drops the fraction; for example, 27.5 becomes 27.
         */
        @Override
        public void bind(int position) {

            // Each item string is treated as a local file path; the image gets the CenterCrop transform
            // then corners rounded by the dp_10 dimension, in that order.
            com.bumptech.glide.RequestBuilder requestBuilder = GlideApp.with(getContext())
                    .load( new File(getItem(position)))
                    .transform(
                            new MultiTransformation<>( new CenterCrop(),
                                    new RoundedCorners((int) getContext().getResources().getDimension(R.dimen.dp_10)))
                    );
            requestBuilder.into(getSelectImage());
        }

        /**
         * This view is not used by bind; callers get it through this getter, for example to attach
         * their own handling.
         */
        public final ImageView getDeleteImage() {
            return deleteImage.getValue();
        }

        public final ImageView getSelectImage() {
            return selectImage.getValue();
        }
    }


}
