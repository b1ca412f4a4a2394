/*
 * Adds a card entry to the chat input extension panel, with an icon from im_plugin_card_ic and a
 * literal title. When tapped, onClick reads the conversation's target id from the RongExtension
 * and builds a non-cancelable dialog from the fragment's context. onActivityResult has an empty
 * body.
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

import base.CustomDialog;

import dialog.DialogHelper;

public class CardPlugin implements IPluginModule {


    @Override
    public Drawable obtainDrawable(Context context) {

        return ContextCompat.getDrawable(context, R.drawable.im_plugin_card_ic);
    }

    @Override
    public String obtainTitle(Context context) {
        // The title is a literal string rather than a resource, so it stays the same under every
        // locale.
        return "名片";
    }

    @Override
    public void onClick(final Fragment currentFragment, final RongExtension extension, int index) {
        String targetId = extension.getTargetId();
        CustomDialog customDialog = new DialogHelper.Builder(currentFragment.getContext()).setCancelable(false).create();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
