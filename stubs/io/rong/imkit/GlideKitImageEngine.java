// Stand-in for RongCloud IMKit's GlideKitImageEngine (RongCloud's own repository only): written from this app's calls.
package io.rong.imkit;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.rong.imlib.model.Message;

/** Loads the portraits that the SDK screens show. */
public class GlideKitImageEngine {
    public void loadConversationPortrait(Context context, String url, ImageView imageView, Message message) {
        Glide.with(imageView).load(url).error(R.drawable.rc_default_portrait).into(imageView);
    }
}
