/*
 * Supplies the endpoint path for the current user's profile and the types the response is read
 * into. Bean is a mutable holder of fourteen nullable fields, each with a getter and a setter, so
 * any value, including the reward list, may be absent. reward_list is an immutable entry of six
 * ints and a non-null title, with value equality, a field-by-field hashCode and a masked copy
 * helper. Several reward_list getters return the same field under two names, such as getTitle and
 * getTitleText.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class MineUserInfoApi implements IRequestApi {

    @NotNull
    @Override
    public String getApi() {
        return "api/v1/user/mine/index";
    }

    /**
     * Counts and flags are boxed Integers, so null (no value) stays distinct from 0. Callers that
     * unbox without checking can hit a NullPointerException.
     */
    public final static class Bean {
        @Nullable
        private String avatar;
        /**
         * cash_coins and rain_coins are kept as String rather than a number type, so any
         * arithmetic needs an explicit parse.
         */
        @Nullable
        private String cash_coins;
        @Nullable
        private Integer cover_num;
        @Nullable
        private Integer friend_num;
        @Nullable
        private String invite_code;
        @Nullable
        private Integer is_vip;
        @Nullable
        private Integer level;
        @Nullable
        private String nickname;
        @Nullable
        private Integer perfect_ratio;
        @Nullable
        private String rain_coins;
        /**
         * Holds whichever list reference was assigned last. setRewardList does not copy it, and
         * getRewardList returns it unchanged.
         */
        @Nullable
        private List<reward_list> reward_list;
        @Nullable
        private Integer self_num;
        @Nullable
        private Integer sex;
        @Nullable
        private Integer uid;

        /**
         * Plain assignment with no validation: null clears the value, and any Integer is accepted.
         */
        public final void setUid(@Nullable Integer num) {
            this.uid = num;
        }

        /**
         * is_vip is an Integer like the other counts, so code that reads it as a flag must handle
         * null as well as 0.
         */
        public final void setIsVip(@Nullable Integer num) {
            this.is_vip = num;
        }

        @Nullable
        public final String getAvatar() {
            return this.avatar;
        }

        @Nullable
        public final String getCashCoins() {
            return this.cash_coins;
        }

        @Nullable
        public final Integer getCoverNum() {
            return this.cover_num;
        }

        @Nullable
        public final Integer getFriendNum() {
            return this.friend_num;
        }

        @Nullable
        public final String getInviteCode() {
            return this.invite_code;
        }

        @Nullable
        public final Integer getLevel() {
            return this.level;
        }

        @Nullable
        public final String getNickname() {
            return this.nickname;
        }

        @Nullable
        public final Integer getPerfectRatio() {
            return this.perfect_ratio;
        }

        @Nullable
        public final String getRainCoins() {
            return this.rain_coins;
        }

        @Nullable
        public final List<reward_list> getRewardList() {
            return this.reward_list;
        }

        @Nullable
        public final Integer getSelfNum() {
            return this.self_num;
        }

        @Nullable
        public final Integer getSex() {
            return this.sex;
        }

        @Nullable
        public final Integer getUid() {
            return this.uid;
        }

        @Nullable
        public final Integer getIsVip() {
            return this.is_vip;
        }

        public final void setAvatar(@Nullable String str) {
            this.avatar = str;
        }

        public final void setCashCoins(@Nullable String str) {
            this.cash_coins = str;
        }

        public final void setCoverNum(@Nullable Integer num) {
            this.cover_num = num;
        }

        public final void setFriendNum(@Nullable Integer num) {
            this.friend_num = num;
        }

        public final void setInviteCode(@Nullable String str) {
            this.invite_code = str;
        }

        public final void setLevel(@Nullable Integer num) {
            this.level = num;
        }

        public final void setNickname(@Nullable String str) {
            this.nickname = str;
        }

        public final void setPerfectRatio(@Nullable Integer num) {
            this.perfect_ratio = num;
        }

        public final void setRainCoins(@Nullable String str) {
            this.rain_coins = str;
        }

        /**
         * The Bean shares the caller's list, so later changes to that list show up here too.
         */
        public final void setRewardList(@Nullable List<reward_list> list) {
            this.reward_list = list;
        }

        public final void setSelfNum(@Nullable Integer num) {
            this.self_num = num;
        }

        public final void setSex(@Nullable Integer num) {
            this.sex = num;
        }
    }

    /**
     * @param id        ID
     * @param num       数量
     * @param status    状态
     * @param title     标题
     * @param type      类型
     */
    public final static class reward_list {
        private final int id;

        private final int is_show;

        private final int is_ts;

        private final int num;

        private final int status;

        @NotNull
        private final String title;

        private final int type;

        /**
         * Only title is checked through Intrinsics.p; every int field is stored as given.
         */
        public reward_list(int id, int is_show, int is_ts, int num, int status, @NotNull String title, int type) {
            // Only title is checked; a null title throws before any field is set.
            Intrinsics.checkNotNullParameter(title, "title");
            this.id = id;
            this.is_show = is_show;
            this.is_ts = is_ts;
            this.num = num;
            this.status = status;
            this.title = title;
            this.type = type;
        }

        public static reward_list copyDefault(reward_list reward_listVar, int i, int i2, int i3, int i4, int i5, String str, int i6, int i7, Object obj) {
            // The mask bits are 1 id, 2 is_show, 4 is_ts, 8 num, 16 status, 32 title and 64 type.
            // Mask 32 keeps title and takes all six ints from the arguments, so the str argument
            // may then be null without failing copy's check.
            return reward_listVar.copy((i7 & 1) != 0 ? reward_listVar.id : i, (i7 & 2) != 0 ? reward_listVar.is_show : i2, (i7 & 4) != 0 ? reward_listVar.is_ts : i3, (i7 & 8) != 0 ? reward_listVar.num : i4, (i7 & 16) != 0 ? reward_listVar.status : i5, (i7 & 32) != 0 ? reward_listVar.title : str, (i7 & 64) != 0 ? reward_listVar.type : i6);
        }

        public final int getIdValue() {
            return this.id;
        }

        public final int getIsShowValue() {
            return this.is_show;
        }

        public final int getIsTsValue() {
            return this.is_ts;
        }

        public final int getNumValue() {
            return this.num;
        }

        public final int getStatusValue() {
            return this.status;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            // The identity shortcut comes first. The instanceof test also rejects null, and
            // because the class is final only reward_list instances can match.
            if (this == o) {
                return true;
            }
            if (!(o instanceof reward_list)) {
                return false;
            }
            reward_list that = (reward_list) o;
            if (this.id != that.id) {
                return false;
            }
            if (this.is_show != that.is_show) {
                return false;
            }
            if (this.is_ts != that.is_ts) {
                return false;
            }
            if (this.num != that.num) {
                return false;
            }
            if (this.status != that.status) {
                return false;
            }
            // The five ints are compared before title, and the type comparison alone decides the
            // final result.
            if (!Intrinsics.areEqual(this.title, that.title)) {
                return false;
            }
            return this.type == that.type;
        }

        @NotNull
        public final String getTitle() {
            return this.title;
        }

        public final int getType() {
            return this.type;
        }

        @NotNull
        public final reward_list copy(int id, int is_show, int is_ts, int num, int status, @NotNull String title, int type) {
            Intrinsics.checkNotNullParameter(title, "title");
            return new reward_list(id, is_show, is_ts, num, status, title, type);
        }

        @Override
        public int hashCode() {
            int _hash = this.id;
            // With id 1, is_show 0 and is_ts 1, the running value is 31*1+0=31 and then
            // 31*31+1=962 before num, status, title and type are folded in. Overflow wraps
            // silently.
            int result = (31 * ((31 * ((31 * ((31 * ((31 * _hash) + this.is_show)) + this.is_ts)) + this.num)) + this.status)) + this.title.hashCode();
            return (31 * result) + this.type;
        }

        public final int getId() {
            return this.id;
        }

        public final int getNum() {
            return this.num;
        }

        public final int getStatus() {
            return this.status;
        }

        /**
         * Returns the same field as getTitle; getTypeId likewise mirrors getType.
         */
        @NotNull
        public final String getTitleText() {
            return this.title;
        }

        public final int getTypeId() {
            return this.type;
        }

        public final int getIsShow() {
            return this.is_show;
        }

        public final int getIsTs() {
            return this.is_ts;
        }

        @NotNull
        @Override
        public String toString() {
            // The label is the class name as written, so the output starts with reward_list(id=.
            StringBuilder builder = new StringBuilder("reward_list(id=");
            builder.append(this.id);
            builder.append(", is_show=");
            builder.append(this.is_show);
            builder.append(", is_ts=");
            builder.append(this.is_ts);
            builder.append(", num=");
            builder.append(this.num);
            builder.append(", status=");
            builder.append(this.status);
            builder.append(", title=");
            builder.append(this.title);
            builder.append(", type=");
            return builder.append(this.type).append(')').toString();
        }
    }
}
