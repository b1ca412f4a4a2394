package anim;

/** The centred dialogs' animation (action.AnimAction.SCALE), as presets.dialog(). */
public final class AnimStyles {

    public static final AnimStyles presets = new AnimStyles();

    private AnimStyles() {}

    public int dialog() {
        return action.AnimAction.SCALE.getValue();
    }
}
