package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import rf.e_2;
import rf.f_2;

import vd.l0_2;

/**
 * 发消息前
 */
public final class UserSendMessageBeforeApi implements IRequestApi {

    /**
     * Called before sending to uid; the reply says which prompt, if any, to show.
     */
    @e_2
    @Override
    public String getApi() {
        return "api/v1/message/chat/before";
    }

    @e_2
    public UserSendMessageBeforeApi setUid(int uid) {
        this.uid = uid;
        return this;
    }

    private int uid;

    /**
     * Response; code picks which of one, two or three is filled, the others may be null.
     */
    public static final class Bean {

        /** 状态码 */
        private int code;
        @f_2
        private OneData one;
        @f_2
        private ThreeData three;
        @f_2
        private TwoData two;

        public int getCode() {
            return code;
        }

        @f_2
        public OneData getOne() {
            return one;
        }

        @f_2
        public ThreeData getThree() {
            return three;
        }

        @f_2
        public TwoData getTwo() {
            return two;
        }
    }

    /**
     * Immutable value holding a title and description for a prompt.
     */
    public static final class OneData {

        @e_2
        private final String desc;
        @e_2
        private final String title;

        public OneData(@e_2 String desc, @e_2 String title) {
            this.desc = desc;
            this.title = title;
        }

        @e_2
        public String getDesc() {
            return desc;
        }

        @e_2
        public String getTitle() {
            return title;
        }

        /**
         * Returns a new instance; this one is never changed.
         */
        @e_2
        public OneData copy(@e_2 String desc, @e_2 String title) {
            return new OneData(desc, title);
        }

        /**
         * Same value as getDesc, kept as an alias.
         */
        @e_2
        public String getDescription() {
            return desc;
        }

        /**
         * Equal only when both desc and title match; must stay in step with hashCode.
         */
        @Override
        public boolean equals(@f_2 Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OneData)) {
                return false;
            }
            OneData genericOther = (OneData) other;
            if (!l0_2.g(desc, genericOther.desc)) {
                return false;
            }
            if (!l0_2.g(title, genericOther.title)) {
                return false;
            }
            return true;
        }

        @e_2
        public String getTitleText() {
            return title;
        }

        /**
         * 31 * desc hash + title hash, e.g. "a" and "b" give 31 * 97 + 98 = 3105.
         */
        @Override
        public int hashCode() {
            int result = desc.hashCode();
            return  31 * result + title.hashCode();
        }

        @e_2
        @Override
        public String toString() {
            return "OneData(desc=" +
            desc +
            ", title=" +
            title +
            ')';
        }

        // 按掩码位取原值后复制
        @e_2
        public static OneData copy$default(OneData data, String desc, String title, int mask, Object marker) {
            if ((mask & 1) != 0) {
                desc = data.desc;
            }

            if ((mask & 2) != 0) {
                title = data.title;
            }

            return data.copy(desc, title);
        }
    }

    /**
     * Immutable value with a message, description and balance.
     */
    public static final class TwoData {

        private final int balance;
        @e_2
        private final String desc;
        @e_2
        private final String message;

        public TwoData(@e_2 String message, @e_2 String desc, int balance) {
            this.message = message;
            this.desc = desc;
            this.balance = balance;
        }

        public int getBalance() {
            return this.balance;
        }

        /**
         * Same value as getBalance, kept as an alias.
         */
        public int getBalanceAmount()  {
            return balance;
        }

        @e_2
        public String getDesc() {
            return desc;
        }

        @e_2
        public String getDescText() {
            return desc;
        }

        @e_2
        public String getMessage() {
            return message;
        }

        @e_2
        public String getMessageText() {
            return message;
        }

        @e_2
        public TwoData copy(@e_2 String message, @e_2 String desc, int balance) {
            return new TwoData(message, desc, balance);
        }

        /**
         * Compares message, desc and balance; keep in step with hashCode.
         */
        @Override
        public boolean equals(@f_2 Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TwoData)) {
                return false;
            }
            TwoData genericOther = (TwoData) other;
            if (!l0_2.g(message, genericOther.message)) {
                return false;
            }
            if (!l0_2.g(desc, genericOther.desc)) {
                return false;
            }
            if (balance != genericOther.balance) {
                return false;
            }
            return true;
        }

        /**
         * Folds message, desc, then balance with factor 31, so field order changes the result.
         */
        @Override
        public int hashCode() {
            int result = message.hashCode();
            result = 31 * result + desc.hashCode();
            return 31 * result + balance;
        }

        @e_2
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
        @e_2
        public static TwoData copy$default(TwoData data, String message, String desc, int balance, int mask, Object marker) {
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

    /**
     * Immutable value with a nickname, title, end time and uid.
     */
    public static final class ThreeData {

        /**
         * Kept as long; narrowing to int could overflow large time values.
         */
        private final long endtime;
        @e_2
        private final String nickname;
        @e_2
        private final String title;
        private final int uid;

        public ThreeData(@e_2 String nickname, @e_2 String title, long endtime, int uid) {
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

        @e_2
        public String getNickname() {
            return nickname;
        }

        @e_2
        public String getNicknameText() {
            return nickname;
        }

        @e_2
        public String getTitle() {
            return title;
        }

        @e_2
        public String getTitleText() {
            return title;
        }

        public int getUid() {
            return uid;
        }

        public int getUidValue() {
            return uid;
        }

        /**
         * Returns a new instance; fields are final.
         */
        @e_2
        public ThreeData copy(@e_2 String nickname, @e_2 String title, long endtime, int uid) {
            return new ThreeData(nickname, title, endtime, uid);
        }

        /**
         * All four fields must match; keep in step with hashCode.
         */
        @Override
        public boolean equals(@f_2 Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ThreeData)) {
                return false;
            }
            ThreeData genericOther = (ThreeData) other;
            if (!l0_2.g(nickname, genericOther.nickname)) {
                return false;
            }
            if (!l0_2.g(title, genericOther.title)) {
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
         * Long.hashCode folds both halves of endtime, so the full long counts.
         */
        @Override
        public int hashCode() {
            int result = nickname.hashCode();
            result = 31 * result + title.hashCode();
            result = 31 * result + Long.hashCode(endtime);
            return 31 * result + uid;
        }

        @e_2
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
        @e_2
        public static ThreeData copy$default(ThreeData data, String nickname, String title, long endtime, int uid, int mask, Object marker) {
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
