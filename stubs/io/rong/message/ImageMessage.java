// Stand-in for RongCloud IMLib's ImageMessage (RongCloud's own repository only): written from this app's calls.
// The image goes to the server as its URI; there is no upload step.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This stub extends MessageContent directly, while RongCloud's ImageMessage is a
 * MediaMessageContent.
 */
@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private String mThumUri;
    private String mMediaUrl;
    private String extra;

    public static ImageMessage obtain(Uri thumbUri, Uri mediaUri) {
        ImageMessage message = new ImageMessage();
        message.mThumUri = thumbUri == null ? null : thumbUri.toString();
        message.mMediaUrl = mediaUri == null ? null : mediaUri.toString();
        return message;
    }

    private ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            mThumUri = json.optString("thumbUri", null);
            mMediaUrl = json.optString("imageUri", null);
            extra = json.optString("extra", null);
            if (json.has("user")) {
                setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public Uri getThumUri() {
        return mThumUri == null ? null : Uri.parse(mThumUri);
    }

    public Uri getMediaUrl() {
        return mMediaUrl == null ? null : Uri.parse(mMediaUrl);
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("thumbUri", mThumUri);
            json.putOpt("imageUri", mMediaUrl);
            json.putOpt("extra", extra);
            json.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
