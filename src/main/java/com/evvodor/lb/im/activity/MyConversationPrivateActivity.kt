package com.evvodor.lb.im.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.UserInfo

/**
 * The private chat screen that IMManager registers as the IM conversation route, opened with the
 * other user's name and portrait.
 */
class MyConversationPrivateActivity : ConversationPrivateActivity() {

    override fun initData() {
        super.initData()
        // The caller's name and portrait go to the IM user cache: the title shows the name, the
        // messages the portrait.
        if (!isFinishing) {
            val portrait = getString("portrait")
            RongUserInfoManager.getInstance().refreshUserInfoCache(
                UserInfo(mTargetId, getString("title"), if (portrait.isNullOrEmpty()) null else Uri.parse(portrait))
            )
        }
    }

    companion object {
        /**
         * title and portrait are read back in initData under these same keys.
         */
        fun start(context: Context, targetId: String, title: String?, portrait: String?) {
            val intent = Intent(context, MyConversationPrivateActivity::class.java)
                .putExtra("targetId", targetId)
                .putExtra("ConversationType", Conversation.ConversationType.PRIVATE.getName())
                .putExtra("title", title)
                .putExtra("portrait", portrait)
            // A start from a non-activity context, such as the application, needs a new task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
