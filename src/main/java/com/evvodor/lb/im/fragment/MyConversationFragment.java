/*
 * Adds image-picking behavior to the chat screen's input panel: once the parent fragment has built
 * its views, the add button found in the input panel's root view posts Boolean.TRUE on the
 * "selectImg" event bus channel when tapped.
 */
package com.evvodor.lb.im.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.evvodor.lb.R;

import io.rong.imkit.conversation.ConversationFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MyConversationFragment extends ConversationFragment {



    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // setOnClickListener replaces any listener the parent put on this button.
        ImageView addButton = (ImageView) this.getRongExtension().getInputPanel().getRootView().findViewById(R.id.input_panel_add_btn);
        addButton.setOnClickListener((v) -> {
            onAddButtonClick(v);
        });
    }

    public static final void onAddButtonClick(View it) {
        LiveEventBus.get("selectImg").post(Boolean.TRUE);
    }

}
