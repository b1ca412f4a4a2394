package config;

/** The centred dialogs' animation (action.AnimAction.SCALE). */
public final class DialogConfig {

    public static final int style = action.AnimAction.SCALE.getValue();

    private DialogConfig() {}
}
