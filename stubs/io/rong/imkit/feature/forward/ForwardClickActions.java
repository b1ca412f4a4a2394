// Stand-in for RongCloud IMKit's ForwardClickActions (RongCloud's own repository only): the "forward" action of the message "more" menu.
package io.rong.imkit.feature.forward;

import io.rong.imkit.conversation.extension.component.moreaction.IClickActions;

public class ForwardClickActions implements IClickActions {
}
