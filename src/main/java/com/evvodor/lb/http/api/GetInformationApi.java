/*
 * Requests the user_edit index endpoint and models its reply; the request carries no fields of its
 * own. Bean holds the profile text fields, all nullable, and an album list of Album entries. Album
 * is an immutable value with a nullable src and an int type, and its copy, copy$default, equals,
 * hashCode and toString work over both fields.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GetInformationApi implements IRequestApi {
    @Override
    @NotNull
    public String getApi() {
        return "api/v1/user/user_edit/index";
    }



    public static final class Bean {

        @Nullable
        private String bio;

        @Nullable
        private String birthday;

        @Nullable
        private String figure;

        @Nullable
        private String height;

        @Nullable
        private String job;

        @Nullable
        private String nickname;

        @Nullable
        private String weight;

        /**
         * The album list is final and starts empty, so getAlbum never returns null and always
         * returns this same list instance.
         */
        @NotNull
        private final List<Album> album = new ArrayList<>();

        @Nullable
        public final String getBio() {
            return bio;
        }

        @Nullable
        public final String getHeight() {
            return height;
        }

        @Nullable
        public final String getJob() {
            return job;
        }


        @Nullable
        public final String getNickname() {
            return nickname;
        }

        @Nullable
        public final String getWeight() {
            return weight;
        }

        @Nullable
        public final String getBirthday() {
            return birthday;
        }


        @Nullable
        public final String getFigure() {
            return figure;
        }

        @NotNull
        public final List<Album> getAlbum() {
            return album;
        }
    }

    /**
     * Both fields are final, so a changed Album is made with copy rather than by mutation.
     */
    public static final class Album {

        @Nullable
        private final String src;

        public final int getType() {
            return type;
        }

        private final int type;

        public Album() {
            // Mask 3 sets both bits, so the delegated constructor discards the two placeholder
            // arguments and yields src null and type 0.
            this(null, 0, 3, null);
        }

        /**
         * src may be null; neither value is checked.
         */
        public Album(@Nullable String src, int type) {
            this.src = src;
            this.type = type;
        }

        // Each set bit of the mask replaces the argument with its default (null src, type 0).
        public Album(String str, int type, int i, DefaultConstructorMarker marker) {
            this((i & 1) != 0 ? null : str, (i & 2) != 0 ? 0 : type);
        }

        // Each set bit of the mask keeps this instance's value instead of the given argument.
        public static Album copy$default(Album album, String str, int type, int i, Object obj) {
            // For example, mask 2 keeps this instance's type and takes src from the argument,
            // while mask 0 uses both arguments as given.
            return album.copy((i & 1) != 0 ? album.src : str, (i & 2) != 0 ? album.type : type);
        }

        @Nullable
        public final String component1() {
            return this.src;
        }

        public final int component2() {
            return this.type;
        }

        @NotNull
        public final Album copy(@Nullable String str, int type) {
            return new Album(str, type);
        }

        /**
         * Uses Intrinsics.areEqual for src, so two Albums with null src and the same type are
         * equal.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Album)) {
                return false;
            }
            Album album = (Album) obj;
            if (!Intrinsics.areEqual(this.src, album.src)) {
                return false;
            }
            if (this.type != album.type) {
                return false;
            }
            return true;
        }

        @Nullable
        public final String getSrc() {
            return src;
        }

        /** The names EditInformationActivity reads (srcRaw, typeRaw). */
        public final String getSrcRaw() {
            // getSrcRaw and getTypeRaw return the same fields as getSrc and getType.
            return src;
        }

        public final int getTypeRaw() {
            return type;
        }

        @Override
        public int hashCode() {
            // A null src contributes 0; for example src null and type 5 give 0*31+5 = 5.
            return (((this.src == null ? 0 : this.src.hashCode()) * 31) + this.type);
        }

        @NotNull
        @Override
        public String toString() {
            return "Album(src=" + src + ", type=" + type + ')';
        }



    }



}
