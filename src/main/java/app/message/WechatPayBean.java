package app.message;

import l9.c_2;

import rf.e_2;
import rf.f_2;

import vd.l0_2;

/**
 * Seven required String fields; equals, hashCode and copy cover all of them.
 */
public final class WechatPayBean {
    @e_2
    public final String appId;
    @c_2("noncestr")
    @e_2
    public final String nonceStr;
    @c_2("package")
    @e_2
    public final String packageName;
    @c_2("partnerid")
    @e_2
    public final String partnerId;
    @c_2("prepayid")
    @e_2
    public final String prepayId;
    @c_2("sign")
    @e_2
    public final String sign;
    /**
     * Kept as a String, so it is compared and hashed as text.
     */
    @c_2("timestamp")
    @e_2
    public final String timestamp;

    /**
     * Parameter appid fills field appId; the label strings and toString also spell it appid.
     */
    public WechatPayBean(@e_2 String appid, @e_2 String nonceStr, @e_2 String packageName, @e_2 String partnerId, @e_2 String prepayId, @e_2 String sign, @e_2 String timestamp) {
        l0_2.p(appid, "appid");
        l0_2.p(nonceStr, "nonceStr");
        l0_2.p(packageName, "packageName");
        l0_2.p(partnerId, "partnerId");
        l0_2.p(prepayId, "prepayId");
        l0_2.p(sign, "sign");
        l0_2.p(timestamp, "timestamp");
        this.appId = appid;
        this.nonceStr = nonceStr;
        this.packageName = packageName;
        this.partnerId = partnerId;
        this.prepayId = prepayId;
        this.sign = sign;
        this.timestamp = timestamp;
    }

    /**
     * Each set mask bit keeps the current field instead of the argument. 0x7F copies all seven
     * unchanged; 0x7E replaces only appId.
     */
    public static WechatPayBean copy$default(WechatPayBean bean, String appid, String nonceStr, String packageName, String partnerId, String prepayId, String sign, String timestamp, int mask, Object marker) {
        return bean.copy((mask & 1) != 0 ? bean.appId : appid, (mask & 2) != 0 ? bean.nonceStr : nonceStr, (mask & 4) != 0 ? bean.packageName : packageName,
                (mask & 8) != 0 ? bean.partnerId : partnerId, (mask & 0x10) != 0 ? bean.prepayId : prepayId, (mask & 0x20) != 0 ? bean.sign : sign,
                (mask & 0x40) != 0 ? bean.timestamp : timestamp);
    }

    /**
     * component1 to component7 follow constructor order, from appId to timestamp.
     */
    @e_2
    public final String component1() {
        return this.appId;
    }

    @e_2
    public final String component2() {
        return this.nonceStr;
    }

    @e_2
    public final String component3() {
        return this.packageName;
    }

    @e_2
    public final String component4() {
        return this.partnerId;
    }

    @e_2
    public final String component5() {
        return this.prepayId;
    }

    @e_2
    public final String component6() {
        return this.sign;
    }

    @e_2
    public final String component7() {
        return this.timestamp;
    }

    /**
     * Always returns a new instance and leaves the receiver unchanged.
     */
    @e_2
    public final WechatPayBean copy(@e_2 String appid, @e_2 String nonceStr, @e_2 String packageName, @e_2 String partnerId, @e_2 String prepayId, @e_2 String sign, @e_2 String timestamp) {
        l0_2.p(appid, "appid");
        l0_2.p(nonceStr, "nonceStr");
        l0_2.p(packageName, "packageName");
        l0_2.p(partnerId, "partnerId");
        l0_2.p(prepayId, "prepayId");
        l0_2.p(sign, "sign");
        l0_2.p(timestamp, "timestamp");
        return new WechatPayBean(appid, nonceStr, packageName, partnerId, prepayId, sign, timestamp);
    }

    /**
     * Compares the same seven fields that hashCode uses, so change both together.
     */
    @Override
    public boolean equals(@f_2 Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WechatPayBean)) {
            return false;
        }
        WechatPayBean wechatPayBean = (WechatPayBean) obj;
        return l0_2.g(this.appId, wechatPayBean.appId) && l0_2.g(this.nonceStr, wechatPayBean.nonceStr) && l0_2.g(this.packageName, wechatPayBean.packageName) && l0_2.g(this.partnerId, wechatPayBean.partnerId) && l0_2.g(this.prepayId, wechatPayBean.prepayId) && l0_2.g(this.sign, wechatPayBean.sign) && l0_2.g(this.timestamp, wechatPayBean.timestamp);
    }

    @e_2
    public final String getAppId() {
        return this.appId;
    }

    @e_2
    public final String getNonceStr() {
        return this.nonceStr;
    }

    @e_2
    public final String getPackageName() {
        return this.packageName;
    }

    @e_2
    public final String getPartnerId() {
        return this.partnerId;
    }

    @e_2
    public final String getPrepayId() {
        return this.prepayId;
    }

    @e_2
    public final String getSign() {
        return this.sign;
    }

    @e_2
    public final String getTimestamp() {
        return this.timestamp;
    }

    @Override
    public int hashCode() {
        // Folded as acc*31 + hash in constructor order, starting from appId's hash with no seed;
        // overflow wraps.
        return (((((((((((this.appId.hashCode() * 31) + this.nonceStr.hashCode()) * 31) + this.packageName.hashCode()) * 31) + this.partnerId.hashCode()) * 31) + this.prepayId.hashCode()) * 31) + this.sign.hashCode()) * 31) + this.timestamp.hashCode();
    }

    @Override
    @e_2
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints sign and every other field in full.
        sb.append("WechatPayBean(appid=").append(this.appId).append(", nonceStr=").append(this.nonceStr).append(", packageName=").append(this.packageName).append(", partnerId=").append(this.partnerId).append(", prepayId=").append(this.prepayId).append(", sign=").append(this.sign).append(", timestamp=").append(this.timestamp).append(')');
        return sb.toString();
    }
}
