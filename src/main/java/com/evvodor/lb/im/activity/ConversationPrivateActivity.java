/*
 * Hosts one RongIM chat with a single user and turns the title text into a live status line.
 * initView reads the target id and conversation type from the intent and closes the screen on bad
 * input. initData uses those two fields to set up a typing observer, a user-info observer, the
 * extension config and the ConversationFragment. The title shows the peer's name, or a typing or
 * speaking notice while the peer is active. onDestroy removes the user observer and clears several
 * IM listeners held by RongIM singletons.
 */
package com.evvodor.lb.im.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import aop.Log;

import com.evvodor.lb.R;
import com.evvodor.lb.app.AppActivity;
import com.evvodor.lb.im.plugin.MyIsomerismExtensionManConfig;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.conversation.ConversationViewModel;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.model.TypingInfo;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.Locale;

public class ConversationPrivateActivity extends AppActivity {

    /**
     * This type and the target id below pick which conversation's events the screen reacts to;
     * events for any other chat are ignored.
     */
    public Conversation.ConversationType mConversationType;
    public String mTargetId;
    public ConversationFragment mConversationFragment;
    private FrameLayout mFlContainer;
    private TextView mTvUserName;

    @Override
    public int getLayoutId() {
        return R.layout.conversation_private_activity;
    }

    @Override
    public void initView() {
        mFlContainer = findViewById(R.id.fl_container);
        mTvUserName = findViewById(R.id.tv_user_name);
        if (getIntent() == null) {
            finish();
            return;
        }
        mTargetId = getString("targetId");
        try {
            // The id must parse as an int, so "123" passes while "abc" or a missing extra throws
            // NumberFormatException and closes the screen.
            Integer.parseInt(mTargetId);
        } catch (NumberFormatException e) {
            toast("该用户不存在");
            finish();
            return;
        }
        String typeName = getString("ConversationType");
        if (TextUtils.isEmpty(typeName)) {
            toast("参数错误");
            finish();
            return;
        }
        // Upper-casing with Locale.US turns "private" into "PRIVATE" on any device locale. A name
        // that matches no enum constant throws IllegalArgumentException, which is not caught here.
        mConversationType = Conversation.ConversationType.valueOf(typeName.toUpperCase(Locale.US));

        setOnClickListener(mTvUserName);
    }

    @Override
    public void initData() {
        initViewModel();
        observeUserInfoChange();
        // The extension config is set before the fragment is added in the next call.
        RongExtensionManager.getInstance().setExtensionConfig(new MyIsomerismExtensionManConfig());
        initConversationFragment();
    }

    @Override
    public void onClick(View v) {
    }

    private void initViewModel() {
        // The provider is scoped to this activity, so the ViewModel lives as long as the activity
        // does.
        ConversationViewModel conversationViewModel = new ViewModelProvider(this).get(ConversationViewModel.class);

        conversationViewModel.getTypingStatusInfo().observe(this, new Observer<TypingInfo>() {
            @Override
            public void onChanged(TypingInfo typingInfo) {
                if (typingInfo == null) {
                    return;
                }
                // Events are matched on both enum identity and target id. mTargetId is non-null
                // here because it already parsed as an int.
                if (typingInfo.conversationType == mConversationType && mTargetId.equals(typingInfo.targetId)) {
                    List<TypingInfo.TypingUserInfo> list = typingInfo.typingList;
                    if (list != null && !list.isEmpty()) {
                        //正在输入时才显示
                        if (list.get(list.size() - 1).type == TypingInfo.TypingUserInfo.Type.text) {
                            mTvUserName.setText("对方正在输入...");
                        } else if (list.get(list.size() - 1).type == TypingInfo.TypingUserInfo.Type.voice) {
                            mTvUserName.setText("对方正在讲话...");
                        }
                    } else {
                        // Typing stopped: the user's name again.
                        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(mTargetId);
                        // A null lookup clears the title instead of throwing.
                        mTvUserName.setText(info == null ? null : info.getName());
                    }
                }
            }
        });
    }

    //监听userinfo改变， 展示用户名数据
    private void observeUserInfoChange() {
        // Registration has the same empty-id check as onDestroy, so adding and removing the
        // observer always happen together.
        if (!TextUtils.isEmpty(mTargetId)) {
            RongUserInfoManager.getInstance().addUserDataObserver(mUserDataObserver);
        }
    }

    /**
     * Built when the activity object is constructed. The callbacks read mTargetId only when they
     * fire, after initView has set it.
     */
    private final RongUserInfoManager.UserDataObserver mUserDataObserver = new RongUserInfoManager.UserDataObserver() {
        @Override
        public void onUserUpdate(UserInfo user) {
            if (TextUtils.equals(mTargetId, user.getUserId())) {
                // runOnUiThread makes sure setText runs on the UI thread whichever thread
                // delivered the update.
                runOnUiThread(() -> showUserName(user));
            }
        }

        @Override
        public void onGroupUpdate(Group group) {

        }

        @Override
        public void onGroupUserInfoUpdate(GroupUserInfo groupUserInfo) {

        }

        private void showUserName(UserInfo info) {
            mTvUserName.setText(info.getName());
        }
    };

    private void initConversationFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        ConversationFragment fragment = (ConversationFragment) fragmentManager
                .findFragmentByTag(ConversationFragment.class.getCanonicalName());
        if (fragment != null) {
            mConversationFragment = fragment;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.show(mConversationFragment).commit();
        } else {
            mConversationFragment = new ConversationFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.container, mConversationFragment, ConversationFragment.class.getCanonicalName()).commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            // The activity finishes only when the fragment does not consume back itself. False is
            // returned for every key.
            if ((mConversationFragment != null && !mConversationFragment.onBackPressed())) {
                finish();
            }
        }
        return false;
    }

    @Log
    public static void start(Context context, String targetId) {
        Intent intent = new Intent(context, ConversationPrivateActivity.class);
        intent.putExtra("targetId", targetId);
        // The type is passed by name, and initView turns it back into the enum by upper-casing it.
        intent.putExtra("ConversationType", Conversation.ConversationType.PRIVATE.getName());
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, or
            // Android refuses the launch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!TextUtils.isEmpty(mTargetId)) {
            if (mUserDataObserver != null) {
                RongUserInfoManager.getInstance().removeUserDataObserver(mUserDataObserver);
            }
        }
        // These are process-wide RongIM settings, so clearing them here also removes any listener
        // that another screen has set.
        RongIMClient.getInstance().setMessageExpansionListener(null);
        IMCenter.setConversationClickListener(null);
        IMCenter.getInstance().setMessageInterceptor(null);

    }

}
