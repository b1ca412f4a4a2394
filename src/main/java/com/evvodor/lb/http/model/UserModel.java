/*
 * Process-wide store for the logged-in user's data, kept in the SharedPrefs store named
 * "SP_NAME_USER_INFO". Each getter and setter pair maps one value to one fixed key. setUserInfo
 * copies a login reply into six of those keys. logout wipes this store and the app-user config
 * store, logs out of RongIM, then opens GuideActivity.
 */
package com.evvodor.lb.http.model;

import com.blankj.utilcode.util.ActivityUtils;
import com.evvodor.lb.http.api.NewLoginApi;
import com.evvodor.lb.ui.activity.GuideActivity;

import io.rong.imkit.RongIM;

import util.SharedPrefs;

public class UserModel {

    /**
     * Created eagerly when the class loads. The constructor is public too, and every instance
     * opens the store by the same name.
     */
    private static UserModel instance = new UserModel();
    public SharedPrefs sharedPref;

    public UserModel() {
        sharedPref = SharedPrefs.getInstance("SP_NAME_USER_INFO");
    }

    public static UserModel getInstance() {
        return instance;
    }

    /**
     * 保存用户信息
     *
     * @param userinfo
     */
    public void setUserInfo(NewLoginApi.Userinfo userinfo) {
        // Only these six keys are written, so sex and vip keep whatever was stored before until
        // cleared or set separately.
        setToken(userinfo.getToken());
        setUserId(userinfo.getId());
        setNickname(userinfo.getNickname());
        setAvatar(userinfo.getAvatar());
        setLevel(userinfo.getLevel());
        setRyToken(userinfo.getRytoken());
    }

    /**
     * 清除用户信息
     */
    public void clearUserInfo() {
        // Removes every key in the user store, sex and vip included, not just the ones setUserInfo
        // wrote.
        sharedPref.clear();

        //清除用户配置缓存(和个人信息一起清除，方便切换用户时不发生错漏)
        SharedPrefs sp = SharedPrefs.getInstance("SP_NAME_APP_USER_CONFIG");
        // The config store is cleared along with the profile, so the next user starts without the
        // previous user's settings.
        sp.clear();
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Local data is cleared before the RongIM logout and the screen change run.
        clearUserInfo();

        //断开融云连接
        RongIM.getInstance().logout();

        //跳转到登录页
        ActivityUtils.startActivity(GuideActivity.class);
    }

    public String getToken() {
        // Each key string must match between getter and setter exactly as written, including
        // "SP_KEY_NICKNAM" and "SP_KEY_RY_TOKE". Renaming one would stop reading values saved
        // under the old key.
        return sharedPref.getString("SP_KEY_TOKEN");
    }

    public void setToken(String token) {
        sharedPref.putString("SP_KEY_TOKEN", token);
    }

    public int getVip() {
        return sharedPref.getInt("is_vip");
    }

    public void setVipStatus(int vip) {
        sharedPref.putInt("is_vip", vip);
    }

    public int getUserId() {
        return sharedPref.getInt("SP_KEY_USER_ID");
    }

    public void setUserId(int userId) {
        sharedPref.putInt("SP_KEY_USER_ID", userId);
    }

    public int getLevel() {
        return sharedPref.getInt("SP_KEY_LEVEL");
    }

    public void setLevel(int level) {
        sharedPref.putInt("SP_KEY_LEVEL", level);
    }

    public String getNickname() {
        return sharedPref.getString("SP_KEY_NICKNAM");
    }

    public void setNickname(String nickname) {
        sharedPref.putString("SP_KEY_NICKNAM", nickname);
    }

    public String getAvatar() {
        return sharedPref.getString("SP_KEY_AVATAR");
    }

    public void setAvatar(String avatar) {
        sharedPref.putString("SP_KEY_AVATAR", avatar);
    }

    public String getRyToken() {
        return sharedPref.getString("SP_KEY_RY_TOKE");
    }

    public void setRyToken(String rytoken) {
        sharedPref.putString("SP_KEY_RY_TOKE", rytoken);
    }

    public int getSex() {
        return sharedPref.getInt("SP_KEY_SEX");
    }

    public void setSex(int sex) {
        sharedPref.putInt("SP_KEY_SEX", sex);
    }


    @Override
    public String toString() {
        // Joins seven stored values, including both tokens, into one line. Vip status is not part
        // of it.
        return new StringBuilder()
                .append("token:")
                .append(getToken())
                .append("   rytoken:")
                .append(getRyToken())
                .append("   id:")
                .append(getUserId())
                .append("   nickname:")
                .append(getNickname())
                .append("   sex:")
                .append(getSex())
                .append("   avatar:")
                .append(getAvatar())
                .append("   level:")
                .append(getLevel())
                .toString();
    }

}
