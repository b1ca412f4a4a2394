/*
 * Describes the profile-completion request that sends the avatar, birthday, invite code, nickname
 * and sex. Each setter returns this, so the calls can be chained in any order, and any field left
 * unset stays null.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EditPerfectApi implements IRequestApi {

    public final static class Bean {
    }

    /**
     * Every field is nullable and no setter rejects null, so the request can carry any subset of
     * these values.
     */
    @Nullable
    private String avatar;
    @Nullable
    private String birthday;
    @Nullable
    private String invite_code;
    @Nullable
    private String nickname;
    @Nullable
    private Integer sex;


    @NotNull
    public final EditPerfectApi setAvatar(@Nullable String avatar) {
        this.avatar = avatar;
        return this;
    }

    @NotNull
    public final EditPerfectApi setBirthday(@Nullable String birthday) {
        this.birthday = birthday;
        return this;
    }

    /**
     * The setter takes a camel-case name but stores it in invite_code, the field whose name holds
     * the underscore.
     */
    @NotNull
    public final EditPerfectApi setInviteCode(@Nullable String inviteCode) {
        this.invite_code = inviteCode;
        return this;
    }

    @NotNull
    public final EditPerfectApi setNickname(@Nullable String nickname) {
        this.nickname = nickname;
        return this;
    }

    @NotNull
    public final EditPerfectApi setSex(@Nullable Integer sex) {
        this.sex = sex;
        return this;
    }

    @NotNull
    @Override
    public String getApi() {
        return "api/v1/user/user_edit/perfect";
    }

}
