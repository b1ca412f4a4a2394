/*
 * Defines a custom image message content tagged "YL:ChatUserSendImages" with the ISCOUNTED flag,
 * carrying one image string plus optional sender user info. encode stores it as a UTF-8 JSON
 * object that the byte[] constructor parses back. writeToParcel and the Parcel constructor, used
 * by CREATOR, pass image then user info through a Parcel. obtain sets only the image.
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

@MessageTag(value = "YL:ChatUserSendImages", flag = MessageTag.ISCOUNTED)
public class MyImageMessage extends MessageContent {
    public MyImageMessage() {
    }

    private String image; // 图片

    private static final String TAG = "ImageMessage";

    /**
     * Rebuilds a message from encode's bytes; null data, a failed UTF-8 decode or malformed JSON
     * are logged and leave image and user info null, with no exception thrown.
     */
    public MyImageMessage(byte[] data) {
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
            // If "user" is present but not an object, getJSONObject throws and the catch skips the
            // image too.
            if (jsonObject.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }
            // Without the has() check a missing key would set image to the empty string from
            // optString instead of leaving it null.
            if (jsonObject.has("image")) {
                setImage(jsonObject.optString("image"));
            }
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    /**
     * 获取消息的方法，创建对象并为其成员变量赋值。
     *
     * @param image 图像地址
     */
    public static MyImageMessage obtain(String image) {
        MyImageMessage textMessage = new MyImageMessage();
        textMessage.setImage(image);

        return textMessage;
    }

    public static final Creator<MyImageMessage> CREATOR = new Creator<MyImageMessage>() {
        @Override
        public MyImageMessage createFromParcel(Parcel source) {
            return new MyImageMessage(source);
        }

        @Override
        public MyImageMessage[] newArray(int size) {
            return new MyImageMessage[size];
        }
    };

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();

        try {
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt("user", this.getJSONUserInfo());
            }

            // An empty or null image adds no key, so with no user info either the result encodes
            // to {} and decodes to image null.
            if (!TextUtils.isEmpty(getImage())) {
                jsonObject.put("image", getImage());
            }
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }

        // A logged JSONException above still lets the partial object be returned; only an
        // unsupported UTF-8 charset yields null.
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
    public MyImageMessage(Parcel in) {
        //这里的读取顺序应该和writeToParcel()方法中一致
        setImage(ParcelUtils.readFromParcel(in));
        // Read after image because writeToParcel writes user info second; swapping either side
        // breaks the pairing.
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ImageMessage{" +
                "image='" + image + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getImage());
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }
}
