/*
 * Requests the common config endpoint and models the lists it returns. Bean holds five String
 * lists that start empty, a send_img value and an optional User, which in turn holds two further
 * String lists.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HomePublishConfigApi implements IRequestApi {
    @Override
    @NotNull
    public String getApi() {
        return "api/v1/common/config/index";
    }



    public static final class Bean {

        @NotNull
        private final List<String> traffic = new ArrayList<>();

        @NotNull
        private final List<String> theme = new ArrayList<>();

        @NotNull
        private final List<String> reportList = new ArrayList<>();

        @NotNull
        private final List<String> selectList = new ArrayList<>();

        @NotNull
        private final List<String> findList = new ArrayList<>();

        public final int getSendImg() {
            return send_img;
        }

        /**
         * send_img is final and the only constructor sets it to 1, so getSendImg returns 1 for any
         * Bean built through that constructor.
         */
        private final int send_img;

        public Bean() {
            send_img = 1;
        }

        /**
         * user stays null until assigned, so callers of getUser must handle null.
         */
        @Nullable
        private User user;

        @NotNull
        public final List<String> getTraffic() {
            return traffic;
        }

        @NotNull
        public final List<String> getTheme() {
            return theme;
        }

        @Nullable
        public final User getUser() {
            return user;
        }

        @NotNull
        public final List<String> getReportList() {
            return reportList;
        }

        @NotNull
        public final List<String> getSelectList() {
            return selectList;
        }

        @NotNull
        public final List<String> getFindList() {
            return findList;
        }
    }

    public static final class User {

        @NotNull
        private final List<String> user_figure;

        @NotNull
        private final List<String> user_job;

        /**
         * Passes mask 3, so both list arguments are replaced: the nulls given here are never used,
         * and each field gets its own new empty ArrayList.
         */
        public User() {
            this(null, null, 3, null);
        }

        /**
         * Rejects a null list with an exception; the given lists are stored directly as the
         * fields.
         */
        public User(@NotNull List<String> list, @NotNull List<String> list2) {
            Intrinsics.checkNotNullParameter(list, "user_figure");
            Intrinsics.checkNotNullParameter(list2, "user_job");
            this.user_figure = list;
            this.user_job = list2;
        }

        // Each set bit of the mask replaces the argument with a new empty list.
        public User(List list, List list2, int i, DefaultConstructorMarker marker) {
            // Example: mask 1 gives a new empty user_figure and keeps list2 as user_job, which
            // then must not be null.
            this((i & 1) != 0 ? new ArrayList() : list, (i & 2) != 0 ? new ArrayList() : list2);
        }

        @NotNull
        public final List<String> getUserFigure() {
            return user_figure;
        }

        @NotNull
        public final List<String> getUserJob() {
            return user_job;
        }

    }
}
