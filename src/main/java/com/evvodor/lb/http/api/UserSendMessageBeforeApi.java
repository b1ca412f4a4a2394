/*
 * Describes the pre-send check for a message to a uid. Its reply Bean holds a status code and
 * three nullable payloads: OneData with a title and description, TwoData with a message,
 * description and balance, and ThreeData with a nickname, title, end time and uid. Each payload
 * class is an immutable value type with a constructor, duplicate getters that return the same
 * field, and a copy that builds a new instance. They also have field-by-field equals and hashCode,
 * and a copy$default that picks, per mask bit, whether each value comes from an existing instance
 * or from the argument.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * 发消息前
 */
public final class UserSendMessageBeforeApi implements IRequestApi {

    @NotNull
    @Override
    public String getApi() {
        return "api/v1/message/chat/before";
    }

    @NotNull
    public UserSendMessageBeforeApi setUid(int uid) {
        this.uid = uid;
        return this;
    }

    private int uid;

    /**
     * one, two and three default to null and are annotated nullable, so check each before use;
     * code defaults to 0.
     */
    public static final class Bean {

        /** 状态码 */
        private int code;
        @Nullable
        private OneData one;
        @Nullable
        private ThreeData three;
        @Nullable
        private TwoData two;

        public int getCode() {
            return code;
        }

        @Nullable
        public OneData getOne() {
            return one;
        }

        @Nullable
        public ThreeData getThree() {
            return three;
        }

        @Nullable
        public TwoData getTwo() {
            return two;
        }
    }

    public static final class OneData {

        @NotNull
        private final String desc;
        @NotNull
        private final String title;

        /**
         * Both strings are stored as given, and hashCode calls hashCode on each, so both must be
         * non-null for hashing to work.
         */
        public OneData(@NotNull String desc, @NotNull String title) {
            this.desc = desc;
            this.title = title;
        }

        @NotNull
        public String getDesc() {
            return desc;
        }

        @NotNull
        public String getTitle() {
            return title;
        }

        /**
         * Builds a fresh instance from the given values only; to keep a field from this object,
         * use copy$default with the matching mask bit.
         */
        @NotNull
        public OneData copy(@NotNull String desc, @NotNull String title) {
            return new OneData(desc, title);
        }

        @NotNull
        public String getDescription() {
            return desc;
        }

        /**
         * Two OneData objects are equal when both desc and title match. Intrinsics.areEqual
         * compares with equals and treats two nulls as equal.
         */
        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OneData)) {
                return false;
            }
            OneData genericOther = (OneData) other;
            if (!Intrinsics.areEqual(desc, genericOther.desc)) {
                return false;
            }
            if (!Intrinsics.areEqual(title, genericOther.title)) {
                return false;
            }
            return true;
        }

        @NotNull
        public String getTitleText() {
            return title;
        }

        /**
         * Returns 31 * desc hash + title hash, which stays consistent with equals because both use
         * the same two fields.
         */
        @Override
        public int hashCode() {
            int result = desc.hashCode();
            return  31 * result + title.hashCode();
        }

        @NotNull
        @Override
        public String toString() {
            return "OneData(desc=" +
            desc +
            ", title=" +
            title +
            ')';
        }

        // 按掩码位取原值后复制
        @NotNull
        public static OneData copy$default(OneData data, String desc, String title, int mask, Object marker) {
            // Bit 1 keeps desc from data and bit 2 keeps title from data; a clear bit uses the
            // argument instead. For example, mask 2 with desc "a" returns a copy with desc "a" and
            // data's title.
            if ((mask & 1) != 0) {
                desc = data.desc;
            }

            if ((mask & 2) != 0) {
                title = data.title;
            }

            return data.copy(desc, title);
        }
    }

    public static final class TwoData {

        private final int balance;
        @NotNull
        private final String desc;
        @NotNull
        private final String message;

        /**
         * The argument order is message, desc, balance, and copy and the mask bits in copy$default
         * follow the same order, even though the fields are declared as balance, desc, message.
         */
        public TwoData(@NotNull String message, @NotNull String desc, int balance) {
            this.message = message;
            this.desc = desc;
            this.balance = balance;
        }

        public int getBalance() {
            return this.balance;
        }

        public int getBalanceAmount()  {
            return balance;
        }

        @NotNull
        public String getDesc() {
            return desc;
        }

        @NotNull
        public String getDescText() {
            return desc;
        }

        @NotNull
        public String getMessage() {
            return message;
        }

        @NotNull
        public String getMessageText() {
            return message;
        }

        @NotNull
        public TwoData copy(@NotNull String message, @NotNull String desc, int balance) {
            return new TwoData(message, desc, balance);
        }

        /**
         * Compares message, desc and balance in that order and returns false at the first
         * mismatch.
         */
        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TwoData)) {
                return false;
            }
            TwoData genericOther = (TwoData) other;
            if (!Intrinsics.areEqual(message, genericOther.message)) {
                return false;
            }
            if (!Intrinsics.areEqual(desc, genericOther.desc)) {
                return false;
            }
            if (balance != genericOther.balance) {
                return false;
            }
            return true;
        }

        /**
         * Folds message, desc and balance with multiplier 31. For example, with message hash m,
         * desc hash d and balance 5, the result is 31 * (31 * m + d) + 5.
         */
        @Override
        public int hashCode() {
            int result = message.hashCode();
            result = 31 * result + desc.hashCode();
            return 31 * result + balance;
        }

        @NotNull
        @Override
        public String toString() {
            return "TwoData(message=" +
            message +
            ", desc=" +
            desc +
            ", balance=" +
            balance +
            ')';
        }

        // 按掩码位取原值后复制
        @NotNull
        public static TwoData copy$default(TwoData data, String message, String desc, int balance, int mask, Object marker) {
            // Mask bits 1, 2 and 4 keep message, desc and balance from data. Mask 7 therefore
            // returns a copy equal to data, while mask 0 uses only the arguments.
            if ((mask & 1) != 0) {
                message = data.message;
            }

            if ((mask & 2) != 0) {
                desc = data.desc;
            }

            if ((mask & 4) != 0) {
                balance = data.balance;
            }

            return data.copy(message, desc, balance);
        }
    }

    public static final class ThreeData {

        private final long endtime;
        @NotNull
        private final String nickname;
        @NotNull
        private final String title;
        private final int uid;

        /**
         * The argument order is nickname, title, endtime, uid, which matches copy and the mask
         * bits in copy$default.
         */
        public ThreeData(@NotNull String nickname, @NotNull String title, long endtime, int uid) {
            this.nickname = nickname;
            this.title = title;
            this.endtime = endtime;
            this.uid = uid;
        }

        public long getEndtime() {
            return endtime;
        }

        public long getEndtimeValue() {
            return endtime;
        }

        @NotNull
        public String getNickname() {
            return nickname;
        }

        @NotNull
        public String getNicknameText() {
            return nickname;
        }

        @NotNull
        public String getTitle() {
            return title;
        }

        @NotNull
        public String getTitleText() {
            return title;
        }

        public int getUid() {
            return uid;
        }

        public int getUidValue() {
            return uid;
        }

        @NotNull
        public ThreeData copy(@NotNull String nickname, @NotNull String title, long endtime, int uid) {
            return new ThreeData(nickname, title, endtime, uid);
        }

        /**
         * Equal only when nickname, title, endtime and uid all match; the strings go through
         * Intrinsics.areEqual and the numbers are compared with !=.
         */
        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ThreeData)) {
                return false;
            }
            ThreeData genericOther = (ThreeData) other;
            if (!Intrinsics.areEqual(nickname, genericOther.nickname)) {
                return false;
            }
            if (!Intrinsics.areEqual(title, genericOther.title)) {
                return false;
            }
            if (endtime != genericOther.endtime) {
                return false;
            }
            if (uid != genericOther.uid) {
                return false;
            }
            return true;
        }

        /**
         * Long.hashCode folds the 64-bit endtime into an int as its high half XOR its low half.
         * For endtime 1 and uid 2, the last two steps give 31 * (31 * r + 1) + 2, where r is the
         * running hash of the two strings.
         */
        @Override
        public int hashCode() {
            int result = nickname.hashCode();
            result = 31 * result + title.hashCode();
            result = 31 * result + Long.hashCode(endtime);
            return 31 * result + uid;
        }

        @NotNull
        @Override
        public String toString() {
            return "ThreeData(nickname=" +
            nickname +
            ", title=" +
            title +
            ", endtime=" +
            endtime +
            ", uid=" +
            uid +
            ')';
        }

        // 按掩码位取原值后复制
        @NotNull
        public static ThreeData copy$default(ThreeData data, String nickname, String title, long endtime, int uid, int mask, Object marker) {
            // Bits 1, 2, 4 and 8 keep nickname, title, endtime and uid from data. Mask 12, for
            // instance, takes both strings from the arguments but keeps data's endtime and uid.
            if ((mask & 1) != 0) {
                nickname = data.nickname;
            }

            if ((mask & 2) != 0) {
                title = data.title;
            }

            if ((mask & 4) != 0) {
                endtime = data.endtime;
            }

            if ((mask & 8) != 0) {
                uid = data.uid;
            }

            return data.copy(nickname, title, endtime, uid);
        }
    }
}
