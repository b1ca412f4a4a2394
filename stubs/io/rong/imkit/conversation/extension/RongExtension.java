// Stand-in for RongCloud IMKit's RongExtension (RongCloud's own repository only): written from this app's calls.
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.IMCenter;
import io.rong.imkit.R;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

/** The conversation screen's input area: text input, send, and the plugin board behind the add button. */
public class RongExtension extends LinearLayout {

    /** The text input row. */
    public static class InputPanel {
        private final View rootView;

        InputPanel(View rootView) {
            this.rootView = rootView;
        }

        public View getRootView() {
            return rootView;
        }
    }

    private final InputPanel inputPanel;
    private final LinearLayout pluginBoard;
    private Fragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private List<IPluginModule> plugins;

    /**
     * The input area here has only the text field, the send button and the plugin board, whereas
     * the library's extension also offers a voice input toggle and an emoticon board.
     */
    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View panel = LayoutInflater.from(context).inflate(R.layout.rc_extension_input_panel, this, false);
        addView(panel);
        inputPanel = new InputPanel(panel);
        pluginBoard = new LinearLayout(context);
        pluginBoard.setVisibility(GONE);
        addView(pluginBoard);
        EditText editText = panel.findViewById(R.id.rc_edit_text);
        panel.findViewById(R.id.rc_send).setOnClickListener(v -> {
            String text = editText.getText().toString();
            if (!TextUtils.isEmpty(text.trim())) {
                IMCenter.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)), null, null, null);
                editText.setText("");
            }
        });
        panel.findViewById(R.id.input_panel_add_btn).setOnClickListener(v ->
                pluginBoard.setVisibility(pluginBoard.getVisibility() == VISIBLE ? GONE : VISIBLE));
    }

    /** Sets the conversation and lays out the plugins that the extension config gives for it. */
    public void bind(Fragment fragment, Conversation.ConversationType type, String targetId) {
        this.fragment = fragment;
        this.conversationType = type;
        this.targetId = targetId;
        plugins = RongExtensionManager.getInstance().getExtensionConfig().getPluginModules(type, targetId);
        pluginBoard.removeAllViews();
        for (int i = 0; i < plugins.size(); i++) {
            IPluginModule plugin = plugins.get(i);
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.rc_ext_plugin_item, pluginBoard, false);
            item.setText(plugin.obtainTitle(getContext()));
            item.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(getContext()), null, null);
            int index = i;
            item.setOnClickListener(v -> plugin.onClick(fragment, this, index));
            pluginBoard.addView(item);
        }
    }

    public InputPanel getInputPanel() {
        return inputPanel;
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    /** Starts an activity for the plugin at index; its result goes to that plugin's onActivityResult. */
    public void startActivityForPluginResult(Intent intent, int index) {
        fragment.startActivityForResult(intent, index + 1);
    }

    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        if (plugins != null && requestCode >= 1 && requestCode <= plugins.size()) {
            plugins.get(requestCode - 1).onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Closes the plugin board; false when it was not open. */
    public boolean collapse() {
        boolean open = pluginBoard.getVisibility() == VISIBLE;
        pluginBoard.setVisibility(GONE);
        return open;
    }
}
