package anim;

/** The theme's own dialog animation (action.AnimAction.DEFAULT). */
public enum Animations {

    DEFAULT;

    public int getAnimation() {
        return action.AnimAction.DEFAULT.getValue();
    }
}
