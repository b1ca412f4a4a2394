/*
 * Builds a request to the alert listAlert endpoint for one uid and models the reply as Bean, an
 * immutable holder of a single is_go int. Bean offers copy, copy$default, equals, hashCode and
 * toString over that one field.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MessageListVerifyApi implements IRequestApi {
    @Override
    @NotNull
    public String getApi() {
        return "api/v1/message/alert/listAlert";
    }

    /**
     * uid defaults to 0 until setUid runs.
     */
    private int uid;

    @NotNull
    public final MessageListVerifyApi setUid(int uid) {
        this.uid = uid;
        return this;
    }


    public static final class Bean {

        private final int is_go;

        public Bean(int isGo) {
            this.is_go = isGo;
        }

        // A set first bit of the mask keeps this instance's value instead of the given argument.
        public static Bean copy$default(Bean bean, int isGo, int mask, Object handler) {
            // For example, copy$default(bean, 7, 1, null) returns a copy holding bean's is_go,
            // while mask 0 returns one holding 7.
            if ((mask & 1) != 0) {
                isGo = bean.is_go;
            }
            return bean.copy(isGo);
        }

        public final int component1() {
            return this.is_go;
        }

        public final int getIsGo() {
            return is_go;
        }

        @NotNull
        public final Bean copy(int isGo) {
            return new Bean(isGo);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Bean)) {
                return false;
            }
            Bean bean = (Bean) obj;
            if (this.is_go != bean.is_go) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Returns is_go itself, so equal Beans, which equals defines by is_go alone, share a
            // hash.
            return this.is_go;
        }

        @NotNull
        @Override
        public String toString() {
            return "Bean(is_go=" + is_go + ')';
        }
    }

}
