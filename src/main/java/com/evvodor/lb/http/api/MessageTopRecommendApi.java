/*
 * Defines the endpoint path for a recommendation-list request and the value classes its response
 * is read into. Bean holds a list of DataList entries, an int point and an optional DataMy. list
 * is final and created empty, my starts null, and point starts at 0. DataList and DataMy are
 * immutable: each constructor and copy rejects null strings through
 * Intrinsics.checkNotNullParameter, and equals, hashCode and toString all walk the fields in
 * declaration order. copyDefault builds a changed copy, using a bit mask to choose, field by
 * field, between the current value and the supplied argument.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * The request object has no fields of its own, so every instance describes the same call and
 * differs only in where it is used.
 */
public final class MessageTopRecommendApi implements IRequestApi {

    @NotNull
    @Override
    public String getApi() {
        return "api/v1/index/baoguang/lists";
    }

    /**
     * Bean has no constructor arguments and no setters, so everything it exposes is either the
     * empty list it creates or a field default.
     */
    public final static class Bean {

        @NotNull
        private final ArrayList<DataList> list = new ArrayList();

        /**
         * Starts at 0 and nothing in this class changes it.
         */
        private int point;

        @NotNull
        public final ArrayList<DataList> getList() {
            return this.list;
        }

        /**
         * May return null, because my has no initializer; callers must check before reading any
         * DataMy value.
         */
        @Nullable
        public final DataMy getMy() {
            return this.my;
        }

        public final int getPoint() {
            return this.point;
        }

        @Nullable
        private DataMy my;
    }

    /**
     * @param uid       用户id
     * @param sex       性别
     * @param age       年龄
     * @param nickname  昵称
     * @param avatar    头像
     * @param job       工作
     * @param plan      计划
     * @param exposure  曝光次数
     */
    public final static class DataList {

        private final int uid;

        private final int sex;

        private final int age;

        @NotNull
        private final String nickname;

        @NotNull
        private final String avatar;

        @NotNull
        private final String job;

        @NotNull
        private final String plan;

        private final int exposure;

        /**
         * Each string argument goes through Intrinsics.p before any field is set, so nickname, avatar,
         * job and plan are checked together in one place; the int fields accept any value,
         * including 0 and negatives.
         */
        public DataList(int uid, int sex, int age, @NotNull String nickname, @NotNull String avatar, @NotNull String job, @NotNull String plan, int exposure) {
            Intrinsics.checkNotNullParameter(nickname, "nickname");
            Intrinsics.checkNotNullParameter(avatar, "avatar");
            Intrinsics.checkNotNullParameter(job, "job");
            Intrinsics.checkNotNullParameter(plan, "plan");
            this.uid = uid;
            this.sex = sex;
            this.age = age;
            this.nickname = nickname;
            this.avatar = avatar;
            this.job = job;
            this.plan = plan;
            this.exposure = exposure;
        }

        /**
         * Each set bit in i5 keeps the current field and ignores the matching argument: 1 uid, 2
         * sex, 4 age, 8 nickname, 16 avatar, 32 job, 64 plan, 128 exposure. With mask 9, uid and
         * nickname come from dataList and the other six come from the arguments. The result then
         * goes through copy, so a null string passed with its bit clear still throws.
         */
        public static  DataList copyDefault(DataList dataList, int i, int i2, int i3, String str, String str2, String str3, String str4, int i4, int i5, Object obj) {
            return dataList.copy((i5 & 1) != 0 ? dataList.uid : i, (i5 & 2) != 0 ? dataList.sex : i2, (i5 & 4) != 0 ? dataList.age : i3, (i5 & 8) != 0 ? dataList.nickname : str, (i5 & 16) != 0 ? dataList.avatar : str2, (i5 & 32) != 0 ? dataList.job : str3, (i5 & 64) != 0 ? dataList.plan : str4, (i5 & 128) != 0 ? dataList.exposure : i4);
        }

        /**
         * Returns the same final field as getUid, so the two getters cannot disagree.
         */
        public final int getUidValue() {
            return this.uid;
        }

        public final int getSexValue() {
            return this.sex;
        }

        public final int getAgeValue() {
            return this.age;
        }

        @NotNull
        public final String getNicknameValue() {
            return this.nickname;
        }

        @NotNull
        public final String getAvatarValue() {
            return this.avatar;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            // The identity shortcut skips the field checks. The instanceof test also rejects null,
            // and because the class is final it only matches DataList.
            if (this == o) return true;
            if (!(o instanceof DataList)) return false;
            DataList that = (DataList) o;
            if (this.uid != that.uid) return false;
            if (this.sex != that.sex) return false;
            if (this.age != that.age) return false;
            // areEqual handles nulls on both sides, although the constructor already guarantees
            // these strings are non-null.
            if (!Intrinsics.areEqual(this.nickname, that.nickname)) return false;
            if (!Intrinsics.areEqual(this.avatar, that.avatar)) return false;
            if (!Intrinsics.areEqual(this.job, that.job)) return false;
            if (!Intrinsics.areEqual(this.plan, that.plan)) return false;
            // The check stops at the first differing field, so uid, sex and age are compared
            // before any string work is done.
            return this.exposure == that.exposure;
        }

        @NotNull
        public final String getJobValue() {
            return this.job;
        }

        @NotNull
        public final String getPlanValue() {
            return this.plan;
        }

        public final int getExposureValue() {
            return this.exposure;
        }

        @Override
        public int hashCode() {
            int _hash = this.uid;
            // Each step multiplies the running value by 31 and adds the next field, using the same
            // eight fields as equals so equal objects hash alike. With uid 1, sex 2 and age 3, the
            // value reaches 31*1+2=33 and then 31*33+3=1026 before the strings are added. int
            // overflow wraps silently, so negative results are normal.
            int result = (31 * ((31 * ((31 * ((31 * ((31 * ((31 * _hash) + this.sex)) + this.age)) + this.nickname.hashCode())) + this.avatar.hashCode())) + this.job.hashCode())) + this.plan.hashCode();
            return (31 * result) + this.exposure;
        }

        @NotNull
        public final DataList copy(int uid, int sex, int age, @NotNull String nickname, @NotNull String avatar, @NotNull String job, @NotNull String plan, int exposure) {
            Intrinsics.checkNotNullParameter(nickname, "nickname");
            Intrinsics.checkNotNullParameter(avatar, "avatar");
            Intrinsics.checkNotNullParameter(job, "job");
            Intrinsics.checkNotNullParameter(plan, "plan");
            return new DataList(uid, sex, age, nickname, avatar, job, plan, exposure);
        }

        public final int getAge() {
            return this.age;
        }

        @NotNull
        public final String getAvatar() {
            return this.avatar;
        }

        public final int getExposure() {
            return this.exposure;
        }

        @NotNull
        public final String getJob() {
            return this.job;
        }

        @NotNull
        public final String getNickname() {
            return this.nickname;
        }

        @NotNull
        public final String getPlan() {
            return this.plan;
        }

        public final int getSex() {
            return this.sex;
        }

        public final int getUid() {
            return this.uid;
        }

        @NotNull
        @Override
        public String toString() {
            // Fields appear in declaration order, for example DataList(uid=1, sex=2, ...). String
            // fields are appended as they are, without quotes.
            StringBuilder builder = new StringBuilder("DataList(uid=");
            builder.append(this.uid);
            builder.append(", sex=");
            builder.append(this.sex);
            builder.append(", age=");
            builder.append(this.age);
            builder.append(", nickname=");
            builder.append(this.nickname);
            builder.append(", avatar=");
            builder.append(this.avatar);
            builder.append(", job=");
            builder.append(this.job);
            builder.append(", plan=");
            builder.append(this.plan);
            builder.append(", exposure=");
            return builder.append(this.exposure).append(')').toString();
        }
    }

    /**
     * @param uid       用户id
     * @param sex       性别
     * @param nickname  昵称
     * @param avatar    头像
     * @param plan      计划
     */
    public final static class DataMy {

        /**
         * DataMy has the same shape as DataList but lacks age, job and exposure, so the two cannot
         * be converted into each other without supplying those values.
         */
        private final int uid;

        private final int sex;

        @NotNull
        private final String nickname;

        @NotNull
        private final String avatar;

        @NotNull
        private final String plan;

        /**
         * Only the three strings are checked, and a failing check throws before any field is
         * assigned. uid and sex accept any int.
         */
        public DataMy(int uid, int sex, @NotNull String nickname, @NotNull String avatar, @NotNull String plan) {
            Intrinsics.checkNotNullParameter(nickname, "nickname");
            Intrinsics.checkNotNullParameter(avatar, "avatar");
            Intrinsics.checkNotNullParameter(plan, "plan");
            this.uid = uid;
            this.sex = sex;
            this.nickname = nickname;
            this.avatar = avatar;
            this.plan = plan;
        }

        public static  DataMy copyDefault(DataMy dataMy, int i, int i2, String str, String str2, String str3, int i3, Object obj) {
            // The mask bits are 1 uid, 2 sex, 4 nickname, 8 avatar and 16 plan. Mask 16 keeps plan
            // and takes the other four values from the arguments, and mask 31 returns an equal
            // copy whatever arguments are passed.
            return dataMy.copy((i3 & 1) != 0 ? dataMy.uid : i, (i3 & 2) != 0 ? dataMy.sex : i2, (i3 & 4) != 0 ? dataMy.nickname : str, (i3 & 8) != 0 ? dataMy.avatar : str2, (i3 & 16) != 0 ? dataMy.plan : str3);
        }

        public final int getUidValue() {
            return this.uid;
        }

        public final int getSexValue() {
            return this.sex;
        }

        @NotNull
        public final String getNicknameValue() {
            return this.nickname;
        }

        @NotNull
        public final String getAvatarValue() {
            return this.avatar;
        }

        @NotNull
        public final String getPlanValue() {
            return this.plan;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) return true;
            if (!(o instanceof DataMy)) return false;
            DataMy dataMy = (DataMy) o;
            if (this.uid != dataMy.uid) return false;
            if (this.sex != dataMy.sex) return false;
            if (!Intrinsics.areEqual(this.nickname, dataMy.nickname)) return false;
            if (!Intrinsics.areEqual(this.avatar, dataMy.avatar)) return false;
            // The last field decides the result directly, so all five fields must match for true.
            return Intrinsics.areEqual(this.plan, dataMy.plan);
        }

        @NotNull
        public final DataMy copy(int uid, int sex, @NotNull String nickname, @NotNull String avatar, @NotNull String plan) {
            Intrinsics.checkNotNullParameter(nickname, "nickname");
            Intrinsics.checkNotNullParameter(avatar, "avatar");
            Intrinsics.checkNotNullParameter(plan, "plan");
            return new DataMy(uid, sex, nickname, avatar, plan);
        }

        @NotNull
        public final String getAvatar() {
            return this.avatar;
        }

        @Override
        public int hashCode() {
            int _hash = this.uid;
            // uid 1 and sex 2 give 33 before nickname's hash is folded in. avatar and plan follow
            // in declaration order, matching the fields equals compares.
            int result = (31 * ((31 * _hash) + this.sex)) + this.nickname.hashCode();
            return (31 * ((31 * result) + this.avatar.hashCode())) + this.plan.hashCode();
        }

        @NotNull
        public final String getNickname() {
            return this.nickname;
        }

        @NotNull
        public final String getPlan() {
            return this.plan;
        }

        public final int getSex() {
            return this.sex;
        }

        public final int getUid() {
            return this.uid;
        }

        @NotNull
        @Override
        public String toString() {
            // The output has the form DataMy(uid=..., sex=..., nickname=..., avatar=..., plan=...)
            // with the raw values inserted.
            StringBuilder builder = new StringBuilder("DataMy(uid=");
            builder.append(this.uid);
            builder.append(", sex=");
            builder.append(this.sex);
            builder.append(", nickname=");
            builder.append(this.nickname);
            builder.append(", avatar=");
            builder.append(this.avatar);
            builder.append(", plan=");
            return builder.append(this.plan).append(')').toString();
        }
    }
}
