/*
 * Keeps the kit's ImagePlugin picker behaviour and replaces only its panel icon with
 * im_plugin_photo_ic. The title still comes from the kit's rc_ext_plugin_image string.
 */
package com.evvodor.lb.im.plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.evvodor.lb.R;

import io.rong.imkit.conversation.extension.component.plugin.ImagePlugin;

public class MyImagePlugin extends ImagePlugin {

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.im_plugin_photo_ic);
    }


    @Override
    public String obtainTitle(Context context) {
        // Reading the kit's string resource keeps the title localized along with the rest of the
        // kit.
        return context.getString(R.string.rc_ext_plugin_image);
    }
}
