/*
 * Describes a paged request to the travel tourism index endpoint and the shape of its reply. A
 * caller builds the request by chaining the setters on the outer class, and each setter stores one
 * filter or paging value and returns the same object. The reply is modelled by Bean, which carries
 * a list of DataList entries plus a total, a VIP flag and a list of integers; each DataList holds
 * one immutable entry with its author as a User. DataList and User follow one pattern: null checks
 * in the constructor, copy and copy$default for changed copies, and equals, hashCode and toString
 * over every field in constructor order.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FindMatchingUsersListApi implements IRequestApi {
    @Override
    @NotNull
    public String getApi() {
        // Returns the relative endpoint path that the IRequestApi interface asks each request
        // class for; the path is fixed, so every instance targets the same endpoint.
        return "api/v1/travel/tourism/index";
    }

    /**
     * begin, end and vehicle stay null until their setters run, while page and type default to 0.
     */
    @Nullable
    private String begin;

    @Nullable
    private String end;

    private int page;

    private int type;

    @Nullable
    private String vehicle;

    /**
     * Each setter stores one value and returns this, so a request can be built in one chain such
     * as new FindMatchingUsersListApi().setPage(1).setType(2).
     */
    @NotNull
    public final FindMatchingUsersListApi setVehicle(@NotNull String vehicle) {
        this.vehicle = vehicle;
        return this;
    }


    @NotNull
    public final FindMatchingUsersListApi setBegin(@NotNull String begin) {
        this.begin = begin;
        return this;
    }

    @NotNull
    public final FindMatchingUsersListApi setEnd(@NotNull String end) {
        this.end = end;
        return this;
    }

    @NotNull
    public final FindMatchingUsersListApi setPage(int page) {
        this.page = page;
        return this;
    }

    /**
     * Defaults to 10 entries per page when setPageSize is not called; a caller's value replaces it
     * as given, with no range check.
     */
    private int pageSize = 10;

    @NotNull
    public final FindMatchingUsersListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @NotNull
    public final FindMatchingUsersListApi setType(int type) {
        this.type = type;
        return this;
    }


    /**
     * Holds one page of results; num and list start as empty lists, so their getters return an
     * empty list rather than null when nothing has been set.
     */
    public static final class Bean {

        @NotNull
        private List<Integer> num = new ArrayList<>();

        @NotNull
        private List<DataList> list = new ArrayList<>();

        private int total;

        private int is_vip;

        @NotNull
        public final List<DataList> getList() {
            return list;
        }

        @NotNull
        public final List<Integer> getNum() {
            return num;
        }

        public final int getTotal() {
            return total;
        }

        /**
         * Exposes the snake_case field is_vip under a camelCase name; setIsVip writes the same
         * field.
         */
        public final int getIsVip() {
            return is_vip;
        }

        public final void setList(@NotNull List<DataList> list) {
            this.list = list;
        }

        public final void setNum(@NotNull List<Integer> list) {
            this.num = list;
        }

        public final void setTotal(int total) {
            this.total = total;
        }

        public final void setIsVip(int isVip) {
            this.is_vip = isVip;
        }

    }

    /**
     * Holds one immutable entry of the result list: every field is final and set once by the
     * constructor, so a changed entry has to be made with copy, which builds a new instance.
     */
    public static final class DataList {

        @NotNull
        private final String id;

        public final int getIsEnd() {
            return is_end;
        }

        private final int is_end;

        private final int weight;

        @NotNull
        private final String image;

        @NotNull
        private final String city;

        public final int getWeight() {
            return weight;
        }

        @NotNull
        public final String getImage() {
            return image;
        }

        @NotNull
        public final String getCity() {
            return city;
        }

        @NotNull
        private final User user;

        public final int getType() {
            return type;
        }

        private final int type;

        /**
         * Checks the 11 String and User parameters for null before any field is assigned, so a
         * null makes construction fail with an exception and no partly built instance is returned;
         * the three int parameters type, isEnd and weight need no check.
         */
        public DataList(@NotNull String id, int type, @NotNull String content, @NotNull String date, @NotNull String theme, @NotNull String begin, @NotNull String end, @NotNull String vehicle, @NotNull String area, int isEnd, int weight, @NotNull String image, @NotNull String city, @NotNull User user) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(content, "content");
            Intrinsics.checkNotNullParameter(date, "date");
            Intrinsics.checkNotNullParameter(theme, "theme");
            Intrinsics.checkNotNullParameter(begin, "begin");
            Intrinsics.checkNotNullParameter(end, "end");
            Intrinsics.checkNotNullParameter(vehicle, "vehicle");
            Intrinsics.checkNotNullParameter(area, "area");
            Intrinsics.checkNotNullParameter(image, "image");
            Intrinsics.checkNotNullParameter(city, "city");
            Intrinsics.checkNotNullParameter(user, "user");
            this.id = id;
            this.type = type;
            this.content = content;
            this.date = date;
            this.theme = theme;
            this.begin = begin;
            this.end = end;
            this.vehicle = vehicle;
            this.area = area;
            this.is_end = isEnd;
            this.weight = weight;
            this.image = image;
            this.city = city;
            this.user = user;
        }

        // Each set bit of the mask keeps this instance's value instead of the given argument.
        public static DataList copy$default(DataList dataList, String id, int type, String content, String date, String theme, String begin, String end, String vehicle, String area, int isEnd
                , int weight, String image, String city, User user, int mask, Object handler) {
            // Worked example: mask 5 (bits 1 and 4) keeps this instance's id and content and takes
            // the other twelve values from the arguments; bit 8192 is the last and covers user, so
            // mask 16383 returns an equal copy. The result still goes through copy, so a null
            // String or User taken from the arguments fails the same checks as the constructor.
            return dataList.copy((mask & 1) != 0 ? dataList.id : id, (mask & 2) != 0 ? dataList.type : type,
                    (mask & 4) != 0 ? dataList.content : content, (mask & 8) != 0 ? dataList.date : date, (mask & 16) != 0 ? dataList.theme : theme, (mask & 32) != 0 ? dataList.begin : begin, (mask & 64) != 0 ? dataList.end : end, (mask & 128) != 0 ? dataList.vehicle : vehicle, (mask & 256) != 0 ? dataList.area : area, (mask & 512) != 0 ? dataList.is_end : isEnd, (mask & 1024) != 0 ? dataList.weight : weight, (mask & 2048) != 0 ? dataList.image : image, (mask & 4096) != 0 ? dataList.city : city, (mask & 8192) != 0 ? dataList.user : user);
        }

        /**
         * The componentN methods return the fields by constructor position, so component10 is
         * is_end, component11 is weight and component14 is user.
         */
        @NotNull
        public final String component1() {
            return this.id;
        }

        public final int component10() {
            return this.is_end;
        }

        public final int component11() {
            return this.weight;
        }

        @NotNull
        public final String component12() {
            return this.image;
        }

        @NotNull
        public final String component13() {
            return this.city;
        }

        @NotNull
        public final User component14() {
            return this.user;
        }

        public final int component2() {
            return this.type;
        }

        @NotNull
        public final String component3() {
            return this.content;
        }

        @NotNull
        public final String component4() {
            return this.date;
        }

        @NotNull
        public final String component5() {
            return this.theme;
        }

        @NotNull
        public final String component6() {
            return this.begin;
        }

        @NotNull
        public final String component7() {
            return this.end;
        }

        @NotNull
        public final String component8() {
            return this.vehicle;
        }

        @NotNull
        public final String component9() {
            return this.area;
        }

        /**
         * Builds a new DataList from all 14 arguments after the same null checks as the
         * constructor; the receiver is not read, so only copy$default mixes in the current values.
         */
        @NotNull
        public final DataList copy(@NotNull String id, int type, @NotNull String content, @NotNull String date, @NotNull String theme, @NotNull String begin, @NotNull String end, @NotNull String vehicle, @NotNull String area, int isEnd, int weight, @NotNull String image, @NotNull String city, @NotNull User user) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(content, "content");
            Intrinsics.checkNotNullParameter(date, "date");
            Intrinsics.checkNotNullParameter(theme, "theme");
            Intrinsics.checkNotNullParameter(begin, "begin");
            Intrinsics.checkNotNullParameter(end, "end");
            Intrinsics.checkNotNullParameter(vehicle, "vehicle");
            Intrinsics.checkNotNullParameter(area, "area");
            Intrinsics.checkNotNullParameter(image, "image");
            Intrinsics.checkNotNullParameter(city, "city");
            Intrinsics.checkNotNullParameter(user, "user");
            return new DataList(id, type, content, date, theme, begin, end, vehicle, area, isEnd,
                    weight, image, city, user);
        }

        /**
         * Compares all 14 fields in constructor order and returns false at the first difference;
         * Intrinsics.areEqual compares the String and User fields by equals and handles null on
         * either side, and ints are compared with !=.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DataList)) {
                return false;
            }
            DataList dataList = (DataList) obj;
            if (!Intrinsics.areEqual(this.id, dataList.id)) {
                return false;
            }
            if (this.type != dataList.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.content, dataList.content)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.date, dataList.date)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.theme, dataList.theme)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.begin, dataList.begin)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.end, dataList.end)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.vehicle, dataList.vehicle)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.area, dataList.area)) {
                return false;
            }
            if (this.is_end != dataList.is_end) {
                return false;
            }
            if (this.weight != dataList.weight) {
                return false;
            }
            if (!Intrinsics.areEqual(this.image, dataList.image)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.city, dataList.city)) {
                return false;
            }
            // User equality is itself field by field, so two entries whose authors have the same
            // avatar, nickname, uid and age count as equal even when they hold different User
            // objects.
            if (!Intrinsics.areEqual(this.user, dataList.user)) {
                return false;
            }
            return true;
        }

        @NotNull
        public final String getArea() {
            return area;
        }

        /** The names FindMatchingUsersAdapter reads these by, as the home feed cards show them. */
        @NotNull
        public final String getIp() {
            // getIp always returns the same value as getBegin, and getAreaIp the same as getCity,
            // since each pair reads one field.
            return begin;
        }

        @NotNull
        public final String getAreaIp() {
            return city;
        }

        @NotNull
        public final String getId() {
            return id;
        }

        @NotNull
        public final String getContent() {
            return content;
        }

        @NotNull
        public final String getTheme() {
            return theme;
        }

        @NotNull
        public final String getDate() {
            return date;
        }

        @NotNull
        public final User getUser() {
            return user;
        }

        /**
         * Folds the fields in the same order as equals, multiplying the running value by 31 before
         * adding the next field's hash or int value, so equal entries give equal hashes; int
         * overflow simply wraps. The String and User fields need no null guard because the
         * constructor rejected null.
         */
        @Override
        public int hashCode() {
            return (((((((((((((((((((((((((this.id.hashCode() * 31) + this.type) * 31) + this.content.hashCode()) * 31) + this.date.hashCode()) * 31) + this.theme.hashCode()) * 31) +
                    this.begin.hashCode()) * 31) + this.end.hashCode()) * 31) + this.vehicle.hashCode()) * 31) + this.area.hashCode()) * 31) + this.is_end) * 31) + this.weight) * 31) +
                    this.image.hashCode()) * 31) + this.city.hashCode()) * 31) + this.user.hashCode();
        }

        @NotNull
        public final String getBegin() {
            return begin;
        }

        @NotNull
        public final String getEnd() {
            return end;
        }

        @NotNull
        public final String getVehicle() {
            return vehicle;
        }

        @NotNull
        private final String area;

        @NotNull
        private final String begin;

        @NotNull
        private final String content;

        @NotNull
        private final String date;

        @NotNull
        private final String end;

        @NotNull
        private final String theme;

        @NotNull
        private final String vehicle;

        /**
         * Lists every field in constructor order under its field name, so the end flag appears as
         * is_end; the user part comes from User.toString.
         */
        @NotNull
        @Override
        public String toString() {
            return "DataList(id=" + id + ", type=" + type + ", content=" + content + ", date=" +
                    date + ", theme=" + theme + ", begin=" + begin + ", end=" + end + ", vehicle=" + vehicle + ", area=" + area + ", is_end=" + is_end + ", weight=" + weight + ", image=" + image + ", city=" + city + ", user=" + user + ')';
        }
    }

    /**
     * Holds the author shown with an entry, following the same immutable pattern as DataList with
     * four fields.
     */
    public static final class User {

        @NotNull
        private final String avatar;

        @NotNull
        private final String nickname;


        private final int uid;

        private final int age;


        /**
         * Only avatar and nickname are checked for null; uid and age are ints and cannot be null.
         */
        public User(@NotNull String avatar, @NotNull String nickname, int uid, int age) {
            Intrinsics.checkNotNullParameter(avatar, "avatar");
            Intrinsics.checkNotNullParameter(nickname, "nickname");
            this.avatar = avatar;
            this.nickname = nickname;
            this.uid = uid;
            this.age = age;
        }

        // Each set bit of the mask keeps this instance's value instead of the given argument.
        public static User copy$default(User user, String avatar, String nickname, int uid, int age, int mask, Object handler) {
            // Bits 1, 2, 4 and 8 map to avatar, nickname, uid and age; for example mask 12 keeps
            // this instance's uid and age and takes avatar and nickname from the arguments.
            return user.copy((mask & 1) != 0 ? user.avatar : avatar, (mask & 2) != 0 ? user.nickname : nickname, (mask & 4) != 0 ? user.uid : uid, (mask & 8) != 0 ? user.age : age);
        }

        /**
         * component1 to component4 return avatar, nickname, uid and age, in constructor order.
         */
        @NotNull
        public final String component1() {
            return this.avatar;
        }

        @NotNull
        public final String component2() {
            return this.nickname;
        }

        public final int component3() {
            return this.uid;
        }

        public final int component4() {
            return this.age;
        }

        /**
         * Ignores this instance and builds a new User from the four arguments after the same null
         * checks as the constructor.
         */
        @NotNull
        public final User copy(@NotNull String avatar, @NotNull String nickname, int uid, int age) {
            Intrinsics.checkNotNullParameter(avatar, "avatar");
            Intrinsics.checkNotNullParameter(nickname, "nickname");
            return new User(avatar, nickname, uid, age);
        }

        /**
         * Compares avatar, nickname, uid and age in that order and stops at the first difference.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof User)) {
                return false;
            }
            User user = (User) obj;
            if (!Intrinsics.areEqual(this.avatar, user.avatar)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.nickname, user.nickname)) {
                return false;
            }
            if (this.uid != user.uid) {
                return false;
            }
            if (this.age != user.age) {
                return false;
            }
            return true;
        }

        @NotNull
        public final String getAvatar() {
            return avatar;
        }

        @NotNull
        public final String getNickname() {
            return nickname;
        }

        public final int getUid() {
            return uid;
        }

        public final int getAge() {
            return age;
        }

        @Override
        public int hashCode() {
            // Worked example: with avatar hash 1, nickname hash 2, uid 3 and age 4 the result is
            // ((1*31+2)*31+3)*31+4 = 31810.
            return (((((this.avatar.hashCode() * 31) + this.nickname.hashCode()) * 31) + this.uid) * 31) + this.age;
        }



        @NotNull
        @Override
        public String toString() {
            // Prints all four fields in constructor order.
            return "User(avatar=" + avatar + ", nickname=" + nickname + ", uid=" + uid + ", age=" + age + ')';
        }
    }

}
