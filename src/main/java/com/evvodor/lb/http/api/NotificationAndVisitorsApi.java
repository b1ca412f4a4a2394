/*
 * Describes a paged request for notice entries and the types the response is read into. The
 * request object holds page, pageSize and type, which are set through setters that return the same
 * instance. page and type start at 0 and pageSize starts at 10. Bean exposes a final list of
 * DataList entries that is created empty. DataList is immutable, with five non-null strings and
 * two ints, value equality over all seven fields, a field-by-field hashCode and a masked copy
 * helper.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationAndVisitorsApi implements IRequestApi {

    /**
     * Starts at 0. setPage stores any int, including negatives, with no range check.
     */
    private int page;

    /**
     * Used as 10 unless setPageSize replaces it. Zero or negative sizes are stored as given.
     */
    private int pageSize = 10;

    /**
     * Starts at 0, so a request that never calls setType carries type 0.
     */
    private int type;

    /**
     * Each setter returns this, so setPage(2).setType(1) changes one object and returns it.
     */
    @NotNull
    public final NotificationAndVisitorsApi setPage(int page) {
        this.page = page;
        return this;
    }

    @NotNull
    public final NotificationAndVisitorsApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @NotNull
    public final NotificationAndVisitorsApi setType(int type) {
        this.type = type;
        return this;
    }

    @NotNull
    @Override
    public String getApi() {
        return "api/v1/message/notice/index";
    }

    public final static class Bean {

        /**
         * Final and created empty, so getList does not return null. The same list instance is
         * handed to every caller.
         */
        @NotNull
        private final List<DataList> list = new ArrayList();

        @NotNull
        public final List<DataList> getList() {
            return this.list;
        }
    }

    /**
     * @param uid        用户ID
     * @param updatetime 时间
     * @param content    内容
     * @param nickname   昵称
     * @param avatar     头像
     * @param city       城市
     */
    public final static class DataList {

        private final int uid;

        @NotNull
        private final String updatetime;

        @NotNull
        private final String content;

        @NotNull
        private final String nickname;

        @NotNull
        private final String avatar;

        @NotNull
        private final String city;

        private final int is_go;

        /**
         * All five strings, including updatetime, are checked through Intrinsics.p, so an entry with a
         * null time or city is rejected at construction.
         */
        public DataList(int uid, @NotNull String updatetime, @NotNull String content, @NotNull String nickname, @NotNull String avatar, @NotNull String city, int is_go) {
            Intrinsics.checkNotNullParameter(updatetime, "updatetime");
            Intrinsics.checkNotNullParameter(content, "content");
            Intrinsics.checkNotNullParameter(nickname, "nickname");
            Intrinsics.checkNotNullParameter(avatar, "avatar");
            Intrinsics.checkNotNullParameter(city, "city");
            this.uid = uid;
            this.updatetime = updatetime;
            this.content = content;
            this.nickname = nickname;
            this.avatar = avatar;
            this.city = city;
            this.is_go = is_go;
        }

        /**
         * The mask bits are 1 uid, 2 updatetime, 4 content, 8 nickname, 16 avatar, 32 city and 64
         * is_go. Mask 2 keeps updatetime and takes the other six values from the arguments. Mask
         * 127 returns a copy equal to dataList whatever the arguments are.
         */
        public static  DataList copyDefault(DataList dataList, int i, String str, String str2, String str3, String str4, String str5, int i2, int i3, Object obj) {
            return dataList.copy((i3 & 1) != 0 ? dataList.uid : i, (i3 & 2) != 0 ? dataList.updatetime : str, (i3 & 4) != 0 ? dataList.content : str2, (i3 & 8) != 0 ? dataList.nickname : str3, (i3 & 16) != 0 ? dataList.avatar : str4, (i3 & 32) != 0 ? dataList.city : str5, (i3 & 64) != 0 ? dataList.is_go : i2);
        }

        public final int getUidValue() {
            return this.uid;
        }

        @NotNull
        public final String getUpdatetimeValue() {
            // Returns the same final field as getUpdatetime; each ...Value getter mirrors the
            // getter without the suffix.
            return this.updatetime;
        }

        @NotNull
        public final String getContentValue() {
            return this.content;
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
            // The identity shortcut comes first. The instanceof test also rejects null, and
            // because the class is final only DataList instances match.
            if (this == o) {
                return true;
            }
            if (!(o instanceof DataList)) {
                return false;
            }
            DataList that = (DataList) o;
            if (this.uid != that.uid) {
                return false;
            }
            // Strings are compared with areEqual in declaration order after uid, and the first
            // mismatch returns false.
            if (!Intrinsics.areEqual(this.updatetime, that.updatetime)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.content, that.content)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.nickname, that.nickname)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.avatar, that.avatar)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.city, that.city)) {
                return false;
            }
            return this.is_go == that.is_go;
        }

        @NotNull
        public final String getCityValue() {
            return this.city;
        }

        public final int getIsGoValue() {
            return this.is_go;
        }

        @NotNull
        public final DataList copy(int uid, @NotNull String updatetime, @NotNull String content, @NotNull String nickname, @NotNull String avatar, @NotNull String city, int is_go) {
            Intrinsics.checkNotNullParameter(updatetime, "updatetime");
            Intrinsics.checkNotNullParameter(content, "content");
            Intrinsics.checkNotNullParameter(nickname, "nickname");
            Intrinsics.checkNotNullParameter(avatar, "avatar");
            Intrinsics.checkNotNullParameter(city, "city");
            return new DataList(uid, updatetime, content, nickname, avatar, city, is_go);
        }

        @Override
        public int hashCode() {
            int _hash = this.uid;
            // The running value starts from uid, then folds in updatetime and content with factor
            // 31. The next line adds nickname, avatar, city and is_go, covering exactly the seven
            // fields equals compares.
            int result = (31 * ((31 * _hash) + this.updatetime.hashCode())) + this.content.hashCode();
            return (31 * ((31 * ((31 * ((31 * result) + this.nickname.hashCode())) + this.avatar.hashCode())) + this.city.hashCode())) + this.is_go;
        }

        @NotNull
        public final String getAvatar() {
            return this.avatar;
        }

        @NotNull
        public final String getCity() {
            return this.city;
        }

        @NotNull
        public final String getContent() {
            return this.content;
        }

        @NotNull
        public final String getNickname() {
            return this.nickname;
        }

        public final int getUid() {
            return this.uid;
        }

        @NotNull
        public final String getUpdatetime() {
            return this.updatetime;
        }

        public final int getIsGo() {
            return this.is_go;
        }

        @NotNull
        @Override
        public String toString() {
            // Fields are printed in declaration order with no quoting, so a comma inside content
            // or city cannot be told apart from the separators.
            StringBuilder builder = new StringBuilder("DataList(uid=");
            builder.append(this.uid);
            builder.append(", updatetime=");
            builder.append(this.updatetime);
            builder.append(", content=");
            builder.append(this.content);
            builder.append(", nickname=");
            builder.append(this.nickname);
            builder.append(", avatar=");
            builder.append(this.avatar);
            builder.append(", city=");
            builder.append(this.city);
            builder.append(", is_go=");
            return builder.append(this.is_go).append(')').toString();
        }
    }
}
