/*
 * Describes a request with no parameters whose reply Bean holds two lists: banner entries made of
 * a title and a description, and VIP plans with prices, counts, texts and a selection flag.
 * BannerList and VipList are value types. Their equality, hashing, toString, copy and componentN
 * all walk the fields in constructor order, and copy$default uses a bit mask to choose, argument
 * by argument, whether to keep the source's value. In VipList the selection flag is the only field
 * that can change after construction, and it takes part in equality.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RechargeVIPInfoApi implements IRequestApi {
    @NotNull
    @Override
    public String getApi() {
        return "api/v1/recharge/money/lists";
    }

    public static final class Bean {
        /**
         * Both lists start empty, and the getters return them directly, so items a caller adds
         * show up through the Bean; getList and getVipList hand out the very same list.
         */
        private final @NotNull List<BannerList> banner = new ArrayList();
        private final @NotNull List<VipList> list = new ArrayList();

        public final @NotNull List<BannerList> getBanner() {
            return this.banner;
        }

        public final @NotNull List<VipList> getList() {
            return this.list;
        }

        /** The plans under the name the VIP screen reads. */
        public final @NotNull List<VipList> getVipList() {
            return this.list;
        }
    }

    public static final class BannerList {
        private final @NotNull String desc;
        private final @NotNull String title;

        /**
         * The parameter order here (title, desc) differs from the order the fields are declared
         * in; component1 and copy follow the constructor, so component1 is the title.
         */
        public BannerList(@NotNull String title, @NotNull String desc) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(desc, "desc");
            this.title = title;
            this.desc = desc;
        }

        /**
         * Bit 1 of mask keeps the source's title and bit 2 keeps its desc, and a kept argument is
         * ignored, so it may be null. For example, mask 2 with title "New" gives a copy titled New
         * that keeps the original desc.
         */
        public static BannerList copy$default(BannerList bannerList, String title, String desc, int mask, Object handler) {
            if ((mask & 1) != 0) {
                title = bannerList.title;
            }
            if ((mask & 2) != 0) {
                desc = bannerList.desc;
            }
            return bannerList.copy(title, desc);
        }

        public final @NotNull String component1() {
            return this.title;
        }

        public final @NotNull String component2() {
            return this.desc;
        }

        /**
         * Both strings are checked here and again in the constructor, and a null throws.
         */
        public final @NotNull BannerList copy(@NotNull String title, @NotNull String desc) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(desc, "desc");
            return new BannerList(title, desc);
        }

        /**
         * Compares title and then desc by value; the checked constructor keeps both non-null.
         */
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof BannerList)) {
                return false;
            }
            BannerList bannerList = (BannerList) other;
            return Intrinsics.areEqual(this.title, bannerList.title) && Intrinsics.areEqual(this.desc, bannerList.desc);
        }

        public final @NotNull String getTitle() {
            return this.title;
        }

        public final @NotNull String getDesc() {
            return this.desc;
        }

        /**
         * Matches equals by hashing title and then desc. For title "a" and desc "b" it is 97 * 31
         * + 98 = 3105, and overflow wraps without error.
         */
        public int hashCode() {
            return (this.title.hashCode() * 31) + this.desc.hashCode();
        }

        public @NotNull String toString() {
            return "BannerList(title=" + this.title + ", desc=" + this.desc + ')';
        }
    }

    /**
     * One plan: type, price, flower and send are ints, five strings hold display texts, and select
     * marks the chosen plan.
     */
    public static final class VipList {
        private final int flower;
        /**
         * The only non-final field, writable through both setSelect and setSelected.
         */
        private boolean select;
        private final int send;
        private final int type;
        private final @NotNull String title;
        private final @NotNull String name;
        private final @NotNull String desc;
        private final int price;
        private final @NotNull String str;
        private final @NotNull String ios_price;

        /**
         * Arguments come in the order type, price, flower, send, title, name, desc, str, iosPrice,
         * select, and each of the five strings throws on null. ResetList puts send before price,
         * so positional calls written for one of these types do not fit the other.
         */
        public VipList(int type, int price, int flower, int send, @NotNull String title, @NotNull String name, @NotNull String desc, @NotNull String str, @NotNull String iosPrice, boolean select) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(desc, "desc");
            Intrinsics.checkNotNullParameter(str, "str");
            Intrinsics.checkNotNullParameter(iosPrice, "ios_price");
            this.type = type;
            this.price = price;
            this.flower = flower;
            this.send = send;
            this.title = title;
            this.name = name;
            this.desc = desc;
            this.str = str;
            this.ios_price = iosPrice;
            this.select = select;
        }

        /**
         * Each mask bit, in argument order, keeps the source's value in place of the argument: 1
         * type, 2 price, 4 flower, 8 send, 16 title, 32 name, 64 desc, 128 str, 256 ios_price, 512
         * select. For example, mask 511 keeps the first nine fields and takes only select from the
         * argument, so passing true yields a selected copy even if the string arguments are null.
         */
        public static VipList copy$default(VipList vipList, int type, int price, int flower, int send, String title, String name, String desc, String str, String iosPrice, boolean select, int mask, Object handler) {
            return vipList.copy((mask & 1) != 0 ? vipList.type : type, (mask & 2) != 0 ? vipList.price : price, (mask & 4) != 0 ? vipList.flower : flower, (mask & 8) != 0 ? vipList.send : send, (mask & 16) != 0 ? vipList.title : title, (mask & 32) != 0 ? vipList.name : name, (mask & 64) != 0 ? vipList.desc : desc, (mask & 128) != 0 ? vipList.str : str, (mask & 256) != 0 ? vipList.ios_price : iosPrice, (mask & 512) != 0 ? vipList.select : select);
        }

        /**
         * componentN returns the fields in constructor order, which is what Kotlin destructuring
         * uses by position; component10 sits out of numeric order in the class but still returns
         * select.
         */
        public final int component1() {
            return this.type;
        }

        public final boolean component10() {
            return this.select;
        }

        public final int component2() {
            return this.price;
        }

        public final int component3() {
            return this.flower;
        }

        public final int component4() {
            return this.send;
        }

        public final @NotNull String component5() {
            return this.title;
        }

        public final @NotNull String component6() {
            return this.name;
        }

        public final @NotNull String component7() {
            return this.desc;
        }

        public final @NotNull String component8() {
            return this.str;
        }

        public final @NotNull String component9() {
            return this.ios_price;
        }

        /**
         * Builds a new plan from all ten values after checking the five strings. It reads no field
         * of this object; copy$default is what supplies any kept values.
         */
        public final @NotNull VipList copy(int type, int price, int flower, int send, @NotNull String title, @NotNull String name, @NotNull String desc, @NotNull String str, @NotNull String iosPrice, boolean select) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(desc, "desc");
            Intrinsics.checkNotNullParameter(str, "str");
            Intrinsics.checkNotNullParameter(iosPrice, "ios_price");
            return new VipList(type, price, flower, send, title, name, desc, str, iosPrice, select);
        }

        /**
         * Compares all ten fields, select included, so the same plan before and after being
         * selected is not equal.
         */
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof VipList)) {
                return false;
            }
            VipList vipList = (VipList) other;
            return this.type == vipList.type && this.price == vipList.price && this.flower == vipList.flower && this.send == vipList.send && Intrinsics.areEqual(this.title, vipList.title) && Intrinsics.areEqual(this.name, vipList.name) && Intrinsics.areEqual(this.desc, vipList.desc) && Intrinsics.areEqual(this.str, vipList.str) && Intrinsics.areEqual(this.ios_price, vipList.ios_price) && this.select == vipList.select;
        }

        public final int getType() {
            return this.type;
        }

        public final int getPrice() {
            return this.price;
        }

        public final int getFlower() {
            return this.flower;
        }

        public final int getSend() {
            return this.send;
        }

        public final @NotNull String getTitle() {
            return this.title;
        }

        public final @NotNull String getName() {
            return this.name;
        }

        public final @NotNull String getDesc() {
            return this.desc;
        }

        public final @NotNull String getStr() {
            return this.str;
        }

        public final @NotNull String getIos_price() {
            return this.ios_price;
        }

        public final boolean getSelect() {
            return this.select;
        }

        /**
         * Folds the fields with factor 31 in the order equals checks them, adding 1 for selected
         * and 0 otherwise. For example, type 1, price 2 and flower 3 give ((1*31+2)*31+3)*31 =
         * 31806 before send is added, and toggling select changes the result.
         */
        public int hashCode() {
            int result = ((((this.type * 31) + this.price) * 31) + this.flower) * 31;
            int titleHash = this.title.hashCode();
            int nameHash = this.name.hashCode();
            int descHash = this.desc.hashCode();
            int strHash = this.str.hashCode();
            int iosPriceHash = this.ios_price.hashCode();
            boolean selected = this.select;
            return ((((((((((((result + this.send) * 31) + titleHash) * 31) + nameHash) * 31) + descHash) * 31) + strHash) * 31) + iosPriceHash) * 31) + (selected ? 1 : 0);
        }

        /**
         * Has the same effect as setSelected; these two are the only ways to change a plan after
         * construction.
         */
        public final void setSelect(boolean select) {
            this.select = select;
        }

        // The fields under the names the VIP screen and its adapter read.
        public final int getTypeId() {
            return this.type;
        }

        public final int getSendCount() {
            return this.send;
        }

        public final int getPriceValue() {
            return this.price;
        }

        public final @NotNull String getDisplayName() {
            return this.name;
        }

        public final @NotNull String getDescription() {
            return this.desc;
        }

        public final @NotNull String getText() {
            return this.str;
        }

        public final boolean isSelected() {
            return this.select;
        }

        public final void setSelected(boolean selected) {
            this.select = selected;
        }

        public @NotNull String toString() {
            return "VipList(type=" + this.type + ", price=" + this.price + ", flower=" + this.flower + ", send=" + this.send + ", title=" + this.title + ", name=" + this.name + ", desc=" + this.desc + ", str=" + this.str + ", ios_price=" + this.ios_price + ", select=" + this.select + ')';
        }
    }
}
