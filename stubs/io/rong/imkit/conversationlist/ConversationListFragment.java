// Stand-in for RongCloud IMKit's ConversationListFragment (RongCloud's own repository only): written from this app's calls.
package io.rong.imkit.conversationlist;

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
import io.rong.imkit.config.BaseDataProcessor;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.ConversationItemProvider;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imkit.widget.adapter.ProviderAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The current user's conversations from the server, newest first, as the list config's data processor keeps them. */
public class ConversationListFragment extends Fragment implements IMCenter.MessageChangeListener, RongUserInfoManager.UserDataObserver {
    protected ProviderAdapter<BaseUiConversation> mAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rc_conversationlist_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new ProviderAdapter<>(Collections.singletonList(new ConversationItemProvider()));
        RecyclerView list = view.findViewById(R.id.rc_conversation_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(mAdapter);
        setEmptyView(R.layout.rc_conversationlist_empty_view);
        IMCenter.getInstance().addMessageChangeListener(this);
        RongUserInfoManager.getInstance().addUserDataObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        IMCenter.getInstance().removeMessageChangeListener(this);
        RongUserInfoManager.getInstance().removeUserDataObserver(this);
        super.onDestroyView();
    }

    public void setEmptyView(View view) {
        mAdapter.setEmptyView(view);
    }

    public void setEmptyView(int layoutId) {
        mAdapter.setEmptyView(layoutId);
    }

    private void refresh() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                BaseDataProcessor<Conversation> processor = RongConfigCenter.conversationListConfig().getDataProcessor();
                List<Conversation> shown = new ArrayList<>();
                for (Conversation conversation : conversations) {
                    if (processor == null || Arrays.asList(processor.supportedTypes()).contains(conversation.getConversationType())) {
                        shown.add(conversation);
                    }
                }
                if (processor != null) {
                    shown = processor.filtered(shown);
                }
                List<BaseUiConversation> rows = new ArrayList<>();
                for (Conversation conversation : shown) {
                    rows.add(new BaseUiConversation(conversation));
                }
                if (mAdapter != null) {
                    mAdapter.setData(rows);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (mAdapter != null) {
                    mAdapter.setData(new ArrayList<>());
                }
            }
        });
    }

    @Override
    public void onMessageChanged(Message message) {
        refresh();
    }

    @Override
    public void onUserUpdate(UserInfo user) {
        refresh();
    }

    @Override
    public void onGroupUpdate(Group group) {
    }

    @Override
    public void onGroupUserInfoUpdate(GroupUserInfo groupUserInfo) {
    }
}
