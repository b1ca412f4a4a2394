/*
 * Builds a profile-edit request for "api/v1/user/user_edit/edit" from seven string fields, each
 * set through a chaining setter that returns the same instance. The class does not implement
 * IRequestType, so it does not choose a body type itself.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SaveUserInformationApi implements IRequestApi {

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
     * Bean has no members, so nothing from the reply is kept.
     */
    public final static class Bean{}

    /**
     * Every field starts as an empty string, so a field the caller never sets is still present as
     * "" rather than null; a setter can still put null back.
     */
    public SaveUserInformationApi() {
        this.nickname = "";
        this.birthday = "";
        this.bio = "";
        this.height = "";
        this.weight = "";
        this.figure = "";
        this.job = "";
    }

    @NotNull
    public final SaveUserInformationApi setBio(@Nullable String bio) {
        this.bio = bio;
        return this;
    }

    @NotNull
    public final SaveUserInformationApi setBirthday(@Nullable String birthday) {
        this.birthday = birthday;
        return this;
    }

    @NotNull
    public final SaveUserInformationApi setFigure(@Nullable String figure) {
        this.figure = figure;
        return this;
    }

    @NotNull
    public final SaveUserInformationApi setHeight(@Nullable String height) {
        this.height = height;
        return this;
    }

    @NotNull
    public final SaveUserInformationApi setJob(@Nullable String job) {
        this.job = job;
        return this;
    }

    @NotNull
    public final SaveUserInformationApi setNickname(@Nullable String nickname) {
        this.nickname = nickname;
        return this;
    }

    @NotNull
    public final SaveUserInformationApi setWeight(@Nullable String weight) {
        this.weight = weight;
        return this;
    }

    @Override
    @NotNull
    public String getApi() {
        return "api/v1/user/user_edit/edit";
    }
}
