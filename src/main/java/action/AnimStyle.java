package action;

/** The centred dialogs' animation (AnimAction.SCALE). */
public final class AnimStyle {

    public static final int ANIM_DIALOG = AnimAction.SCALE.getValue();

    private AnimStyle() {}
}
