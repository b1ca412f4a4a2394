// Stand-in for RongCloud IMKit's GroupUserInfo (RongCloud's own repository only): this app has private chats only.
package io.rong.imkit.userinfo.model;

public class GroupUserInfo {
}
