// Stand-in for RongCloud IMKit's ConversationFragment (RongCloud's own repository only): written from this app's calls.
package io.rong.imkit.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.IMCenter;
import io.rong.imkit.R;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.ProviderAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The conversation screen: the messages of the conversation that the host activity's intent names
 * (extras "targetId" and "ConversationType"), each drawn by its provider, and the input area.
 */
public class ConversationFragment extends Fragment implements IMCenter.MessageChangeListener {
    private RongExtension rongExtension;
    private RecyclerView messageList;
    private ProviderAdapter<UiMessage> adapter;
    private Conversation.ConversationType conversationType;
    private String targetId;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rc_conversation_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intent intent = requireActivity().getIntent();
        targetId = intent.getStringExtra(RouteUtils.TARGET_ID);
        conversationType = Conversation.ConversationType.valueOf(
                intent.getStringExtra(RouteUtils.CONVERSATION_TYPE).toUpperCase(Locale.US));
        messageList = view.findViewById(R.id.rc_message_list);
        messageList.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new ProviderAdapter<>(RongConfigCenter.conversationConfig().getMessageProviders());
        messageList.setAdapter(adapter);
        rongExtension = view.findViewById(R.id.rc_extension);
        rongExtension.bind(this, conversationType, targetId);
        IMCenter.getInstance().addMessageChangeListener(this);
        refresh();
    }

    @Override
    public void onDestroyView() {
        IMCenter.getInstance().removeMessageChangeListener(this);
        super.onDestroyView();
    }

    @Override
    public void onMessageChanged(Message message) {
        if (message == null || targetId.equals(message.getTargetId())) {
            refresh();
        }
    }

    /** Reads the conversation from the server, shows it, and marks it read. */
    private void refresh() {
        // Each call reloads the whole history and rebinds every row, whereas the library's
        // conversation screen loads history in pages through its view model and updates only the
        // message that changed.
        List<UiMessage> list = new ArrayList<>();
        for (Message message : RongIMClient.getInstance().getHistoryMessages(conversationType, targetId)) {
            list.add(new UiMessage(message));
        }
        adapter.setData(list);
        if (adapter.getItemCount() > 0) {
            messageList.scrollToPosition(adapter.getItemCount() - 1);
        }
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
    }

    public RongExtension getRongExtension() {
        return rongExtension;
    }

    /** @return true when the fragment used the back key itself (it closed the plugin board) */
    public boolean onBackPressed() {
        return rongExtension != null && rongExtension.collapse();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        rongExtension.onActivityPluginResult(requestCode, resultCode, data);
    }
}
