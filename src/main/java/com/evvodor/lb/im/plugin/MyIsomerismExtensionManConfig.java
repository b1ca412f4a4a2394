/*
 * Overrides the default extension config so the input panel lists exactly two plugins, image first
 * and then gift, in every conversation.
 */
package com.evvodor.lb.im.plugin;

import io.rong.imkit.conversation.extension.DefaultExtensionConfig;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class MyIsomerismExtensionManConfig extends DefaultExtensionConfig {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String targetId) {
        // A new list is built on each call; conversationType and targetId are ignored, so private
        // and group chats get the same panel.
        List<IPluginModule> list = new ArrayList<>();
        list.add(new MyImagePlugin());
        list.add(new GiftPlugin());
        return list;
    }
}
