/*
 * Draws and handles taps for MyImageMessage items in a RongCloud conversation list, where each
 * picture stays locked until its expansion status allows viewing. onCreateMessageContentViewHolder
 * inflates the item and reloads the stored user profile into userInfo, which onItemClick later
 * uses to tell whether the current user sent the picture. bindMessageContentViewHolder loads the
 * picture and shows or hides the lock overlay from the message expansion. A tap on a locked
 * picture from someone else goes to howToSeeImage, whose dialog either opens VIP recharge or calls
 * postViewImageRequest, and a successful view request then calls refreshMessageExpansion.
 */
package com.evvodor.lb.im.message.provider

import com.blankj.utilcode.util.GsonUtils
import logging.AppLog
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.LifecycleOwner
import app.glide.generated.GlideApp
import app.message.RYImageMessageBean
import com.blankj.utilcode.util.ToastUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.evvodor.lb.R
import com.evvodor.lb.http.api.MineUserInfoApi
import com.evvodor.lb.http.api.RYLockImgApi
import com.evvodor.lb.http.api.RYUnlockPhoneConfigApi
import com.evvodor.lb.http.model.HttpData
import com.evvodor.lb.im.message.MyImageMessage
import com.evvodor.lb.ui.activity.ImagePreviewActivity
import com.evvodor.lb.ui.activity.RechargeVIPActivity
import com.bumptech.glide.load.MultiTransformation
import io.rong.imkit.IMCenter
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import storage.SpUtils
import basedialog.CommonDialog
import theme.ThemeConfig
import dialogfactory.DialogFactory

class ImgMessageProvider : BaseMessageItemProvider<MyImageMessage>() {


    /**
     * Set each time a view holder is created and read in onItemClick. While it is null,
     * userInfo?.uid.toString() gives "null", so the sender check treats the picture as someone
     * else's.
     */
    private var userInfo: MineUserInfoApi.Bean? = null

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        message: MyImageMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // The holder is force-unwrapped, so a null holder throws here. The picture is
        // centre-cropped and then given corners rounded by the dp_10 dimension.
        holder!!.let {
            GlideApp.with(it.context).load(message?.image)
                .transform(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCorners(it.context.resources.getDimension(R.dimen.dp_10).toInt())
                    )
                ).into(it.getView<View>(R.id.rc_image) as ImageView)

            Log.d("BaseMessageItemProvider", "bindMessageContentViewHolder---1: "+uiMessage?.expansion?.get("status"))

            // Only a status of exactly "1" hides the lock icon and the tv_img_zz overlay. Any
            // other value, a missing key or a null expansion shows both.
            if (uiMessage?.expansion?.get("status")=="1"){
                it.setVisible(R.id.img_lock_log,false)
                it.setVisible(R.id.tv_img_zz,false)
            }else{
                it.setVisible(R.id.img_lock_log,true)
                it.setVisible(R.id.tv_img_zz,true)
            }
        }
    }


    /**
     * Builds a dialog with setCancelable(false), so the user cannot cancel it that way.
     */
    fun createImageDialog(context: Context): CommonDialog {
        return DialogFactory.Builder(context).setCancelable(false).build()
    }

    /**
     * The conversation list shows the image summary string for this message type, or an empty
     * string when no context is given.
     */
    override fun getSummarySpannable(context: Context?, message: MyImageMessage?): Spannable {
        return SpannableString(
            context?.getString(com.evvodor.lb.R.string.rc_conversation_summary_content_image) ?: ""
        )
    }

    //查询查看图片的方式：开通会员或直接查看
    fun howToSeeImage(holder: ViewHolder?, msguid: String, senderId: String) {
        // The holder's context is cast to LifecycleOwner, so it must be something like an
        // activity, and a null holder fails at this cast. Type 2 asks for the config that governs
        // image viewing.
        EasyHttp.get(holder?.context as LifecycleOwner)
            .api(RYUnlockPhoneConfigApi().apply {
                setType(2)
            })
            .request(object : HttpCallbackProxy<HttpData<RYUnlockPhoneConfigApi.Bean>>(null) {
                override fun onHttpSuccess(result: HttpData<RYUnlockPhoneConfigApi.Bean>?) {
                    if (result != null) {
                        // Only a top-level code of 1 opens the dialog. Any other result, like
                        // onHttpFail, shows nothing. Inside the dialog, data.code 101 means the
                        // user must buy membership and 102 means the picture can be viewed
                        // directly.
                        if (result.code == 1) {
                            result.let {
                                val unlockDialog = CommonDialog.Builder(holder!!.context).apply {
                                    setContentView(R.layout.user_wechat_kthy_dialog)
                                    setTitle(ThemeConfig.current.title)
                                    val contentView = findViewById<TextView>(R.id.tv_content)
                                    val okButton =
                                        findViewById<AppCompatButton>(R.id.btn_dialog_custom_ok)
                                    contentView?.setText(result.data?.message)
                                    // For any data.code other than 101 or 102, the button keeps
                                    // its label from the layout.
                                    if (result.data?.code == 101) {
                                        okButton?.setText("开通会员")
                                    } else if (result.data?.code == 102) {
                                        okButton?.setText("查看")
                                    }

                                    addOnClickListener(R.id.img_close, object :
                                        CommonDialog.OnViewClickListener<ImageView> {
                                        override fun onClick(dialog: CommonDialog?, view: ImageView) {
                                            dialog?.dismiss()
                                        }
                                    })

                                    // The OK button repeats the 101/102 branch. For 101 it opens
                                    // recharge and closes the dialog. For 102 it closes the dialog
                                    // and asks the server to unlock this message. For any other
                                    // code a tap does nothing.
                                    addOnClickListener(R.id.btn_dialog_custom_ok, object :
                                        CommonDialog.OnViewClickListener<Button> {
                                        override fun onClick(dialog: CommonDialog?, view: Button) {
                                            if (result.data?.code == 101) {
                                                RechargeVIPActivity.start(
                                                    holder.context
                                                )
                                                dialog?.dismiss()
                                            } else if (result.data?.code == 102) {
                                                dialog?.dismiss()
                                                //得到图片的uid去查看
                                                postViewImageRequest(holder, msguid, senderId)
                                            }
                                        }
                                    }).show()
                                }
                                unlockDialog.show()
                            }
                        }
                    }
                }

                override fun onHttpFail(throwable: Throwable?) {

                }

            })
    }

    override fun onItemClick(
        holder: ViewHolder?,
        content: MyImageMessage?,
        message: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // The whole UiMessage is logged as JSON before the JSON copy below is made.
        AppLog.info("用户点击3----" + GsonUtils.toJson(message))
        // The message is turned into JSON and read back as RYImageMessageBean. This gives access to
        // objectName, expansion.status, uId and senderUserId, which are read from that copy.
        val fromJson = GsonUtils.fromJson(
            GsonUtils.toJson(message?.message),
            RYImageMessageBean::class.java
        )

        //判断是不是聊天用户端发过来的图片 RYImageMessageBean
        if (fromJson.objectName == "YL:ChatUserSendImages") {
            // Status is read from the JSON copy of the message. bindMessageContentViewHolder reads
            // the UiMessage expansion instead.
            AppLog.info("图片可查看状态-" + fromJson.expansion.status)
            // "0" is the locked state. Every other status, including "1", opens the preview
            // instead.
            if (fromJson.expansion.status == "0") {
                //不可查看
                //判断是不是我自己发的
                if (userInfo?.uid.toString() == fromJson.senderUserId) {
                    // The sender is only told the picture has not been viewed yet. A sender is
                    // never sent into the unlock flow for their own picture.
                    ToastUtils.showShort("您的照片未被查看！")
                } else {
                    // The message uid and the sender id are passed on unchanged and reach
                    // RYLockImgApi only if the user presses "查看".
                    howToSeeImage(holder, fromJson.UId, fromJson.senderUserId)
                }

            } else {
                //去往查询图片界面
                val arrayList: ArrayList<String?> = arrayListOf()
                arrayList.add(content?.image)
                // The list holds a single entry, so the start index size - 1 is 0. A null image is
                // still added as a null entry.
                ImagePreviewActivity.start(
                    holder?.context!!,
                    arrayList,
                    arrayList.size - 1
                )
            }
            // True for every ChatUserSendImages message, whatever its status. False for any other
            // objectName.
            return true
        }
        return false

    }


    /**
     * Uses the same LifecycleOwner cast as howToSeeImage, so the same context precondition holds.
     */
    fun postViewImageRequest(holder: ViewHolder?, msguid: String, suid: String) {
        EasyHttp.post(holder?.context as LifecycleOwner)
            .api(RYLockImgApi().apply {
                // The sender id must be a decimal integer string, otherwise toInt() throws
                // NumberFormatException before the request is sent.
                setUid(suid.toInt())
                setMsguid(msguid)
            })
            .request(object : HttpCallbackProxy<HttpData<RYLockImgApi.Bean>>(null) {

                override fun onHttpSuccess(result: HttpData<RYLockImgApi.Bean>?) {
                    if (result != null) {
                        // On code 1 the user gets a success toast and the expansion listener is
                        // registered. Other codes give no feedback, and only a transport failure
                        // shows "查看失败".
                        if (result.code == 1) {
                            ToastUtils.showShort("查看成功")
                            //消息体数据更改
                            refreshMessageExpansion()

                        }
                    }
                }

                override fun onHttpFail(throwable: Throwable?) {
                    ToastUtils.showShort("查看失败")
                }

            })
    }

    //消息扩展更新
    fun refreshMessageExpansion() {
        // The request above does not change the message itself. This listener on the RongIMClient
        // instance reacts when an expansion update arrives and asks IMCenter to refresh that
        // message, so the item can be drawn again with its new status. Each successful unlock sets
        // the listener again.
        RongIMClient.getInstance().setMessageExpansionListener(object :
            RongIMClient.MessageExpansionListener {
            override fun onMessageExpansionUpdate(expansion: MutableMap<String, String>?, message: Message?) {
                IMCenter.getInstance().refreshMessage(message)
                if (message is MyImageMessage) {
                }
            }

            // Removed expansion keys get no handling.
            override fun onMessageExpansionRemove(keys: MutableList<String>?, message: Message?) {

            }

        })
    }

    /**
     * Claims every MyImageMessage whose isDestruct is false. Any other content, and destruct image
     * messages, go to other providers.
     */
    override fun isMessageViewType(content: MessageContent?): Boolean {
        if (content is MyImageMessage) {
            if (!content.isDestruct) {
                return true
            }
        }
        return false
    }

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): ViewHolder {
        // The profile is read again from the "user_info" preference on every view holder creation,
        // so onItemClick uses whatever profile was stored when the last item was created.
        userInfo = GsonUtils.fromJson(SpUtils.getString("user_info"), MineUserInfoApi.Bean::class.java)
        val layoutId = R.layout.rc_quietly_image_message_item
        val view =
            LayoutInflater.from(parent?.context).inflate(layoutId, parent, false)
        return ViewHolder(parent?.context, view)
    }


}
