// Stand-in for RongCloud IMKit's IClickActions (RongCloud's own repository only): an action of the message "more" menu.
package io.rong.imkit.conversation.extension.component.moreaction;

public interface IClickActions {
}
