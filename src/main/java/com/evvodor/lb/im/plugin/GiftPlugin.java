/*
 * Adds a gift entry to the chat input extension panel, with an icon and the literal title "礼物".
 * The onClick and onActivityResult bodies are empty, so a tap or a returned result changes nothing
 * here.
 */
package com.evvodor.lb.im.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.evvodor.lb.R;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

public class GiftPlugin implements IPluginModule {


    @Override
    public Drawable obtainDrawable(Context context) {

        // ContextCompat resolves the drawable against the context's theme on every supported API
        // level.
        return ContextCompat.getDrawable(context, R.drawable.im_plugin_gift_ic);
    }

    @Override
    public String obtainTitle(Context context) {
        return "礼物";
    }

    @Override
    public void onClick(final Fragment currentFragment, final RongExtension extension, int index) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
