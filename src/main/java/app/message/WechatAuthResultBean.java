/*
 * An immutable value class that holds the result of a WeChat sign-in callback: a success flag, a
 * code, locale fields, an error code and error value, an open id, a state, a transaction and a
 * URL. It behaves like a Kotlin data class. The constructor and copy reject null references, and
 * copy$default fills in unchanged fields from an existing instance. equals and hashCode compare
 * all ten fields in the same order, so two beans with equal fields are interchangeable as map
 * keys. errStr, openId and transaction are typed Object, so their own equals and hashCode decide
 * how those three fields take part.
 */
package app.message;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class WechatAuthResultBean {
    public final boolean authResult;

    @NotNull
    public final String code;
    @NotNull
    public final String country;
    public final int errCode;

    @NotNull
    public final Object errStr;
    @NotNull
    public final String lang;

    @NotNull
    public final Object openId;
    @NotNull
    public final String state;
    @NotNull
    public final Object transaction;
    @NotNull
    public final String url;

    /**
     * Every reference argument is checked before any field is set, so a null leaves no half-built
     * bean. Only the boolean and the int may hold any value.
     */
    public WechatAuthResultBean(boolean authResult, @NotNull String code, @NotNull String country, int errCode, @NotNull Object errStr, @NotNull String lang, @NotNull Object openId, @NotNull String state, @NotNull Object transaction, @NotNull String url) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(errStr, "errStr");
        Intrinsics.checkNotNullParameter(lang, "lang");
        Intrinsics.checkNotNullParameter(openId, "openId");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(transaction, "transaction");
        Intrinsics.checkNotNullParameter(url, "url");
        this.authResult = authResult;
        this.code = code;
        this.country = country;
        this.errCode = errCode;
        this.errStr = errStr;
        this.lang = lang;
        this.openId = openId;
        this.state = state;
        this.transaction = transaction;
        this.url = url;
    }

    /**
     * Each bit in mask marks a parameter to be taken from bean instead of the argument: bit 1 is
     * authResult, and each next bit is the next field, up to 0x200 for url. For example, mask
     * 0x202 keeps bean.code and bean.url and takes the other eight values from the arguments.
     * marker is never read. The result always goes through copy, so null checks still apply.
     */
    public static WechatAuthResultBean copy$default(WechatAuthResultBean bean, boolean authResult, String code, String country, int errCode, Object errStr, String lang, Object openId, String state, Object transaction, String url, int mask, Object marker) {
        return bean.copy((mask & 1) != 0 ? bean.authResult : authResult, (mask & 2) != 0 ? bean.code : code, (mask & 4) != 0 ? bean.country : country,
                (mask & 8) != 0 ? bean.errCode : errCode, (mask & 0x10) != 0 ? bean.errStr : errStr, (mask & 0x20) != 0 ? bean.lang : lang,
                (mask & 0x40) != 0 ? bean.openId : openId, (mask & 0x80) != 0 ? bean.state : state, (mask & 0x100) != 0 ? bean.transaction : transaction,
                (mask & 0x200) != 0 ? bean.url : url);
    }

    /**
     * The componentN accessors return the fields in declaration order, with component10 returning
     * url. This is the order destructuring relies on.
     */
    public final boolean component1() {
        return this.authResult;
    }

    @NotNull
    public final String component10() {
        return this.url;
    }

    @NotNull
    public final String component2() {
        return this.code;
    }

    @NotNull
    public final String component3() {
        return this.country;
    }

    public final int component4() {
        return this.errCode;
    }

    @NotNull
    public final Object component5() {
        return this.errStr;
    }

    @NotNull
    public final String component6() {
        return this.lang;
    }

    @NotNull
    public final Object component7() {
        return this.openId;
    }

    @NotNull
    public final String component8() {
        return this.state;
    }

    @NotNull
    public final Object component9() {
        return this.transaction;
    }

    /**
     * This builds a new instance and leaves the receiver untouched. Passing the current values
     * gives an equal bean.
     */
    @NotNull
    public final WechatAuthResultBean copy(boolean authResult, @NotNull String code, @NotNull String country, int errCode, @NotNull Object errStr, @NotNull String lang, @NotNull Object openId, @NotNull String state, @NotNull Object transaction, @NotNull String url) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(errStr, "errStr");
        Intrinsics.checkNotNullParameter(lang, "lang");
        Intrinsics.checkNotNullParameter(openId, "openId");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(transaction, "transaction");
        Intrinsics.checkNotNullParameter(url, "url");
        return new WechatAuthResultBean(authResult, code, country, errCode, errStr, lang, openId, state, transaction, url);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WechatAuthResultBean)) {
            return false;
        }
        WechatAuthResultBean wechatAuthResultBean = (WechatAuthResultBean) obj;
        // The comparison stops at the first field that differs. authResult and errCode are
        // compared as primitives, and every other field goes through Intrinsics.areEqual, which
        // falls back to equals on the first value.
        return this.authResult == wechatAuthResultBean.authResult && Intrinsics.areEqual(this.code, wechatAuthResultBean.code) && Intrinsics.areEqual(this.country, wechatAuthResultBean.country) && this.errCode == wechatAuthResultBean.errCode && Intrinsics.areEqual(this.errStr, wechatAuthResultBean.errStr) && Intrinsics.areEqual(this.lang, wechatAuthResultBean.lang) && Intrinsics.areEqual(this.openId, wechatAuthResultBean.openId) && Intrinsics.areEqual(this.state, wechatAuthResultBean.state) && Intrinsics.areEqual(this.transaction, wechatAuthResultBean.transaction) && Intrinsics.areEqual(this.url, wechatAuthResultBean.url);
    }

    public final boolean getAuthResult() {
        return this.authResult;
    }

    @NotNull
    public final String getCode() {
        return this.code;
    }

    @NotNull
    public final String getCountry() {
        return this.country;
    }

    public final int getErrCode() {
        return this.errCode;
    }

    @NotNull
    public final Object getErrStr() {
        return this.errStr;
    }

    @NotNull
    public final String getLang() {
        return this.lang;
    }

    @NotNull
    public final Object getOpenId() {
        return this.openId;
    }

    @NotNull
    public final String getState() {
        return this.state;
    }

    @NotNull
    public final Object getTransaction() {
        return this.transaction;
    }

    @NotNull
    public final String getUrl() {
        return this.url;
    }

    @Override
    public int hashCode() {
        boolean z = this.authResult;
        // The flag contributes 1 for true and 0 for false as the seed. Each later field is added
        // after the running total is multiplied by 31.
        int i = z ? 1 : 0;
        // For example, if authResult is false and every other hash is 0, the result is 0. Only the
        // int errCode enters directly as its value rather than through hashCode().
        return (((((((((((((((((i * 31) + this.code.hashCode()) * 31) + this.country.hashCode()) * 31) + this.errCode) * 31) + this.errStr.hashCode()) * 31) + this.lang.hashCode()) * 31) + this.openId.hashCode()) * 31) + this.state.hashCode()) * 31) + this.transaction.hashCode()) * 31) + this.url.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The printed label is WechatAuthorizationReturnBean, not the class name, so log output
        // shows that prefix. The fields follow in declaration order.
        sb.append("WechatAuthorizationReturnBean(authResult=").append(this.authResult).append(", code=").append(this.code).append(", country=").append(this.country).append(", errCode=").append(this.errCode).append(", errStr=").append(this.errStr).append(", lang=").append(this.lang).append(", openId=").append(this.openId).append(", state=").append(this.state).append(", transaction=").append(this.transaction).append(", url=").append(this.url).append(')');
        return sb.toString();
    }
}
