package anim;

/** The centred dialogs' animation (action.AnimAction.SCALE). */
public final class AnimAction {

    public static final int DIALOG_ANIM = action.AnimAction.SCALE.getValue();

    private AnimAction() {}
}
