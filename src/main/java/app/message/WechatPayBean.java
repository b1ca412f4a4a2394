/*
 * An immutable value class that carries the seven string parameters of a WeChat payment request.
 * It behaves like a Kotlin data class. Six fields carry Gson @SerializedName keys in lowercase,
 * such as "noncestr", "package" and "partnerid", so JSON with those keys maps onto the camel-case
 * fields. appId has no annotation, so Gson uses its field name "appId". The constructor and copy
 * reject null strings, copy$default fills in unchanged fields from an existing bean, and equals
 * and hashCode cover all seven fields in declaration order.
 */
package app.message;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class WechatPayBean {
    @NotNull
    public final String appId;
    @SerializedName("noncestr")
    @NotNull
    public final String nonceStr;
    /**
     * The key "package" is a Java keyword, which is why the field has a different name and relies
     * on this mapping.
     */
    @SerializedName("package")
    @NotNull
    public final String packageName;
    @SerializedName("partnerid")
    @NotNull
    public final String partnerId;
    @SerializedName("prepayid")
    @NotNull
    public final String prepayId;
    @SerializedName("sign")
    @NotNull
    public final String sign;
    @SerializedName("timestamp")
    @NotNull
    public final String timestamp;

    /**
     * The first parameter is spelled appid and is stored in appId. The null-check message
     * therefore names "appid".
     */
    public WechatPayBean(@NotNull String appid, @NotNull String nonceStr, @NotNull String packageName, @NotNull String partnerId, @NotNull String prepayId, @NotNull String sign, @NotNull String timestamp) {
        Intrinsics.checkNotNullParameter(appid, "appid");
        Intrinsics.checkNotNullParameter(nonceStr, "nonceStr");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(partnerId, "partnerId");
        Intrinsics.checkNotNullParameter(prepayId, "prepayId");
        Intrinsics.checkNotNullParameter(sign, "sign");
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        this.appId = appid;
        this.nonceStr = nonceStr;
        this.packageName = packageName;
        this.partnerId = partnerId;
        this.prepayId = prepayId;
        this.sign = sign;
        this.timestamp = timestamp;
    }

    /**
     * Bit 1 of mask keeps bean.appId, and each next bit keeps the next field, up to 0x40 for
     * timestamp. For example, mask 0x41 reuses appId and timestamp and takes the other five from
     * the arguments. marker is ignored, and the call still passes through copy's null checks.
     */
    public static WechatPayBean copy$default(WechatPayBean bean, String appid, String nonceStr, String packageName, String partnerId, String prepayId, String sign, String timestamp, int mask, Object marker) {
        return bean.copy((mask & 1) != 0 ? bean.appId : appid, (mask & 2) != 0 ? bean.nonceStr : nonceStr, (mask & 4) != 0 ? bean.packageName : packageName,
                (mask & 8) != 0 ? bean.partnerId : partnerId, (mask & 0x10) != 0 ? bean.prepayId : prepayId, (mask & 0x20) != 0 ? bean.sign : sign,
                (mask & 0x40) != 0 ? bean.timestamp : timestamp);
    }

    /**
     * component1 to component7 follow declaration order, from appId to timestamp, which is the
     * order Kotlin destructuring uses.
     */
    @NotNull
    public final String component1() {
        return this.appId;
    }

    @NotNull
    public final String component2() {
        return this.nonceStr;
    }

    @NotNull
    public final String component3() {
        return this.packageName;
    }

    @NotNull
    public final String component4() {
        return this.partnerId;
    }

    @NotNull
    public final String component5() {
        return this.prepayId;
    }

    @NotNull
    public final String component6() {
        return this.sign;
    }

    @NotNull
    public final String component7() {
        return this.timestamp;
    }

    /**
     * This returns a new bean and never mutates the receiver. The same null checks as the
     * constructor apply.
     */
    @NotNull
    public final WechatPayBean copy(@NotNull String appid, @NotNull String nonceStr, @NotNull String packageName, @NotNull String partnerId, @NotNull String prepayId, @NotNull String sign, @NotNull String timestamp) {
        Intrinsics.checkNotNullParameter(appid, "appid");
        Intrinsics.checkNotNullParameter(nonceStr, "nonceStr");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(partnerId, "partnerId");
        Intrinsics.checkNotNullParameter(prepayId, "prepayId");
        Intrinsics.checkNotNullParameter(sign, "sign");
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        return new WechatPayBean(appid, nonceStr, packageName, partnerId, prepayId, sign, timestamp);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WechatPayBean)) {
            return false;
        }
        WechatPayBean wechatPayBean = (WechatPayBean) obj;
        // All seven strings are compared in declaration order, and the comparison stops at the
        // first mismatch. Since none can be null, this amounts to String.equals on each pair.
        return Intrinsics.areEqual(this.appId, wechatPayBean.appId) && Intrinsics.areEqual(this.nonceStr, wechatPayBean.nonceStr) && Intrinsics.areEqual(this.packageName, wechatPayBean.packageName) && Intrinsics.areEqual(this.partnerId, wechatPayBean.partnerId) && Intrinsics.areEqual(this.prepayId, wechatPayBean.prepayId) && Intrinsics.areEqual(this.sign, wechatPayBean.sign) && Intrinsics.areEqual(this.timestamp, wechatPayBean.timestamp);
    }

    @NotNull
    public final String getAppId() {
        return this.appId;
    }

    @NotNull
    public final String getNonceStr() {
        return this.nonceStr;
    }

    @NotNull
    public final String getPackageName() {
        return this.packageName;
    }

    @NotNull
    public final String getPartnerId() {
        return this.partnerId;
    }

    @NotNull
    public final String getPrepayId() {
        return this.prepayId;
    }

    @NotNull
    public final String getSign() {
        return this.sign;
    }

    @NotNull
    public final String getTimestamp() {
        return this.timestamp;
    }

    @Override
    public int hashCode() {
        // appId's hash is the seed with no leading constant. Each later field is added after
        // multiplying the running total by 31, so swapping two field values usually changes the
        // result.
        return (((((((((((this.appId.hashCode() * 31) + this.nonceStr.hashCode()) * 31) + this.packageName.hashCode()) * 31) + this.partnerId.hashCode()) * 31) + this.prepayId.hashCode()) * 31) + this.sign.hashCode()) * 31) + this.timestamp.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The label appid= uses lowercase, matching the constructor parameter rather than the
        // field. The text includes every field, sign among them.
        sb.append("WechatPayBean(appid=").append(this.appId).append(", nonceStr=").append(this.nonceStr).append(", packageName=").append(this.packageName).append(", partnerId=").append(this.partnerId).append(", prepayId=").append(this.prepayId).append(", sign=").append(this.sign).append(", timestamp=").append(this.timestamp).append(')');
        return sb.toString();
    }
}
