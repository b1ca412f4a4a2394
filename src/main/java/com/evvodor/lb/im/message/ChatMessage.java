/*
 * Defines a custom message content tagged "DD:CHAT" with the ISCOUNTED flag, carrying title,
 * income and tip strings plus optional sender user info. The same fields travel two ways. encode
 * writes them as a UTF-8 JSON object that the byte[] constructor reads back. writeToParcel writes
 * them in a fixed order that the Parcel constructor, reached through CREATOR, reads in that same
 * order. obtain builds an instance with the three strings and no user info.
 */
package com.evvodor.lb.im.message;

import android.os.Parcel;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "DD:CHAT", flag = MessageTag.ISCOUNTED)
public class ChatMessage extends MessageContent {
    public ChatMessage() {
    }

    private String title; // 标题
    private String income;
    private String tip;

    private static final String TAG = "ChatMessage";

    /**
     * Decodes bytes produced by encode; null data, a failed UTF-8 decode or malformed JSON are
     * logged and leave the fields null instead of throwing.
     */
    public ChatMessage(byte[] data) {
        if (data == null) {
            RLog.e(TAG, "data is null ");
            return;
        }
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e(TAG, "UnsupportedEncodingException ", e);
        }
        if (jsonStr == null) {
            RLog.e(TAG, "jsonStr is null ");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // If "user" exists but is not an object, getJSONObject throws, and the catch below
            // then skips title, income and tip as well.
            if (jsonObject.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }
            // Each has() check keeps a missing key as null rather than the empty string optString
            // would return for it.
            if (jsonObject.has("title")) {
                setTitle(jsonObject.optString("title"));
            }
            if (jsonObject.has("income")) {
                setIncome(jsonObject.optString("income"));
            }
            if (jsonObject.has("tip")) {
                setTip(jsonObject.optString("tip"));
            }
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    /**
     * 获取消息的方法，创建对象并为其成员变量赋值。
     */
    public static ChatMessage obtain(String title, String income, String tip) {
        ChatMessage textMessage = new ChatMessage();
        textMessage.setTitle(title);
        textMessage.setIncome(income);
        textMessage.setTip(tip);
        return textMessage;
    }

    public static final Creator<ChatMessage> CREATOR = new Creator<ChatMessage>() {
        @Override
        public ChatMessage createFromParcel(Parcel source) {
            return new ChatMessage(source);
        }

        @Override
        public ChatMessage[] newArray(int size) {
            return new ChatMessage[size];
        }
    };

    /**
     * Only non-empty strings become keys, so "" does not survive a round trip: title "" with
     * income "5" encodes to an object holding just income "5", and decoding that leaves title
     * null.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();

        try {
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt("user", this.getJSONUserInfo());
            }

            if (!TextUtils.isEmpty(getTitle())) {
                jsonObject.put("title", getTitle());
            }

            if (!TextUtils.isEmpty(getIncome())) {
                jsonObject.put("income", getIncome());
            }

            if (!TextUtils.isEmpty(getTip())) {
                jsonObject.put("tip", getTip());
            }
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }

        // A JSONException above is only logged, so the bytes still hold whatever keys were added
        // before it; null comes back only when UTF-8 is unavailable.
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e(TAG, "UnsupportedEncodingException ", e);
        }

        return null;
    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
     *
     * @param in 实现了Parcelable 接口对象
     */
    public ChatMessage(Parcel in) {
        //这里的读取顺序应该和writeToParcel()方法中一致
        setTitle(ParcelUtils.readFromParcel(in));
        setIncome(ParcelUtils.readFromParcel(in));
        setTip(ParcelUtils.readFromParcel(in));
        // User info is read last, with its class so ParcelUtils can rebuild a UserInfo, to match
        // the final write in writeToParcel.
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public String getIncome() {
        return income;
    }

    public String getTip() {
        return tip;
    }


    public String getTitle() {
        return title;
    }


    public void setIncome(String income) {
        this.income = income;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public String toString() {
        return "ChatMessage{" +
                "title='" + title + '\'' +
                ", income='" + income + '\'' +
                ", tip='" + tip +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the contract with the Parcel constructor: adding or moving a field
        // needs the same change on both sides.
        ParcelUtils.writeToParcel(dest, getTitle());
        ParcelUtils.writeToParcel(dest, getIncome());
        ParcelUtils.writeToParcel(dest, getTip());
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }


}
