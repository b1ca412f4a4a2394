package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import rf.e_2;
import rf.f_2;

/**
 * Profile edit request; every field defaults to an empty string, so fields never set go out as ""
 * rather than being left unset.
 */
public final class SaveUserInformationApi implements IRequestApi {

    @f_2
    private String bio;
    @f_2
    private String birthday;
    @f_2
    private String figure;
    @f_2
    private String height;
    @f_2
    private String job;
    @f_2
    private String nickname;
    @f_2
    private String weight;

    public final static class Bean{}

    /**
     * Unlike the other requests, these defaults mean a partial edit can send empty values for
     * fields not touched; set every field that must keep its old value.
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

    @e_2
    public final SaveUserInformationApi setBio(@f_2 String bio) {
        this.bio = bio;
        return this;
    }

    @e_2
    public final SaveUserInformationApi setBirthday(@f_2 String birthday) {
        this.birthday = birthday;
        return this;
    }

    @e_2
    public final SaveUserInformationApi setFigure(@f_2 String figure) {
        this.figure = figure;
        return this;
    }

    @e_2
    public final SaveUserInformationApi setHeight(@f_2 String height) {
        this.height = height;
        return this;
    }

    @e_2
    public final SaveUserInformationApi setJob(@f_2 String job) {
        this.job = job;
        return this;
    }

    @e_2
    public final SaveUserInformationApi setNickname(@f_2 String nickname) {
        this.nickname = nickname;
        return this;
    }

    @e_2
    public final SaveUserInformationApi setWeight(@f_2 String weight) {
        this.weight = weight;
        return this;
    }

    @Override
    @e_2
    public String getApi() {
        return "api/v1/user/user_edit/edit";
    }
}
