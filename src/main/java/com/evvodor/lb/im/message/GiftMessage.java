/*
 * Defines a custom gift message content tagged "DD:Gift" with the ISCOUNTED flag, holding an icon
 * string, a name string and an int type plus optional sender user info. encode turns these into a
 * UTF-8 JSON object that the byte[] constructor parses back. writeToParcel and the Parcel
 * constructor, used by CREATOR, pass them through a Parcel in one fixed order. obtain fills the
 * three gift fields and leaves user info unset.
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

@MessageTag(value = "DD:Gift", flag = MessageTag.ISCOUNTED)
public class GiftMessage extends MessageContent {
    private String gift_icon; // 礼物icon
    private String gift_name; // 礼物名称
    private int gift_type; // 礼物类型

    private static final String TAG = "GiftMessage";

    public GiftMessage() {
    }

    /**
     * @param gift_icon  礼物icon
     * @param gift_name  礼物名称
     * @param gift_type  礼物类型
     */
    public static GiftMessage obtain(String gift_icon, String gift_name, int gift_type) {
        GiftMessage textMessage = new GiftMessage();
        textMessage.setGift_icon(gift_icon);
        textMessage.setGift_name(gift_name);
        textMessage.setGift_type(gift_type);

        return textMessage;
    }

    /**
     * Parses bytes from encode; null input, a failed UTF-8 decode or bad JSON is logged and leaves
     * the strings null and gift_type 0 rather than throwing.
     */
    public GiftMessage(byte[] data) {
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
            // A "user" value that is not an object makes getJSONObject throw, so the gift fields
            // after it stay unset.
            if (jsonObject.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }
            if (jsonObject.has("gift_icon")) {
                setGift_icon(jsonObject.optString("gift_icon"));
            }
            if (jsonObject.has("gift_name")) {
                setGift_name(jsonObject.optString("gift_name"));
            }
            // optInt takes a number or numeric string and falls back to 0 for anything else, so an
            // unreadable type looks the same as type 0.
            if (jsonObject.has("gift_type")) {
                setGift_type(jsonObject.optInt("gift_type"));
            }
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    public static final Creator<GiftMessage> CREATOR = new Creator<GiftMessage>() {
        @Override
        public GiftMessage createFromParcel(Parcel source) {
            return new GiftMessage(source);
        }

        @Override
        public GiftMessage[] newArray(int size) {
            return new GiftMessage[size];
        }
    };

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();

        try {
            // Icon and name are added only when non-empty, so an empty string comes back as null
            // after decoding.
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt("user", this.getJSONUserInfo());
            }

            if (!TextUtils.isEmpty(getGift_icon())) {
                jsonObject.put("gift_icon", getGift_icon());
            }

            if (!TextUtils.isEmpty(getGift_name())) {
                jsonObject.put("gift_name", getGift_name());
            }

            // gift_type is always written, zero included; obtain("a", "b", 0) encodes gift_icon
            // "a", gift_name "b" and gift_type 0, and decoding restores all three.
            jsonObject.put("gift_type", getGift_type());
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }

        // Bytes are returned even after a logged JSONException, holding the keys added so far;
        // null is returned only when UTF-8 is unsupported.
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e(TAG, "UnsupportedEncodingException ", e);
        }

        return null;
    }



    /**
     * Reads in the same order writeToParcel writes: icon, name, type as an int, then user info; a
     * mismatch would shift every later value.
     */
    public GiftMessage(Parcel in) {
        setGift_icon(ParcelUtils.readFromParcel(in));
        setGift_name(ParcelUtils.readFromParcel(in));
        setGift_type(ParcelUtils.readIntFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public String getGift_icon() {
        return gift_icon;
    }

    public String getGift_name() {
        return gift_name;
    }

    public int getGift_type() {
        return gift_type;
    }

    public void setGift_icon(String gift_icon) {
        this.gift_icon = gift_icon;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public void setGift_type(int gift_type) {
        this.gift_type = gift_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "GiftMessage{" +
                "gift_icon='" + gift_icon + '\'' +
                ", gift_name='" + gift_name + '\'' +
                ", gift_type='" + getGift_type() + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getGift_icon());
        ParcelUtils.writeToParcel(dest, getGift_name());
        ParcelUtils.writeToParcel(dest, getGift_type());
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }
}
