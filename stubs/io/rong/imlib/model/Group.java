// Stand-in for RongCloud IMLib's Group (RongCloud's own repository only): this app has private chats only.
package io.rong.imlib.model;

/**
 * Empty here, unlike RongCloud's Group, which carries an id, a name and a portrait URI.
 */
public class Group {
}
