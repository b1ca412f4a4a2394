/*
 * Describes a query for the latest Android version that carries no parameters. Bean holds the
 * download URL, a forced-update flag, the version name, a numeric version code and the release
 * notes.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;

/**
 * 版本更新
 */
public final class VersionUpdateApi implements IRequestApi {

    @NotNull
    @Override
    public String getApi() {
        return "api/v1/common/versions/android";
    }

    public static final class Bean {

        /** 下载地址 */
        @NotNull
        private final String download_url;
        /** 是否强制更新 */
        private int is_must;
        /** 版本号 */
        @NotNull
        private final String version;
        /** 版本号标识 */
        private int version_code;
        /** 版本说明 */
        @NotNull
        private final String version_note;

        /**
         * The three strings start empty and the two ints start at 0, so a fresh Bean reports
         * version code 0 and a forced-update flag of 0.
         */
        public Bean() {
            version = "";
            version_note = "";
            download_url = "";
        }

        @NotNull
        public String getDownloadUrl() {
            return download_url;
        }

        @NotNull
        public String getVersion() {
            return version;
        }

        public int getVersionCode() {
            return version_code;
        }

        @NotNull
        public String getVersionNote() {
            return version_note;
        }

        public int getIsMust() {
            return is_must;
        }
    }
}
