package app.message

import java.io.Serializable

/**
 * Implements Serializable so a whole item can be put into an Intent or Bundle; unreadMessageCount
 * defaults to zero.
 */
data class MessageListItemBean(//收件箱列表显示内容
    var targetId: String,//发件人id
    var unreadMessageCount: Int = 0,//未读条数
    var uid:Int,//我的用户id
    var is_sys:Int,//是否是系统消息
    var image:Boolean,//是否需要将消息内容 转换为图片 true false
    var content:String,//系统消息内容（有上面的字段is_sys决定是否为系统消息）
    var nickname:String,//发件人昵称
    var avatar:String//发件人头像
) : Serializable
