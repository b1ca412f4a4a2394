package anim;

/** The bottom sheets' animation (action.AnimAction.BOTTOM). */
public final class AnimStyle {

    public static final int BOTTOM = action.AnimAction.BOTTOM.getValue();

    private AnimStyle() {}
}
