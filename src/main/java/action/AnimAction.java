package action;

import com.evvodor.lb.R;

/** The dialogs' window animations: a style resource each, DEFAULT keeping the theme's own. */
public enum AnimAction {

    /**
     * BaseDialog.Builder checks for this value and then leaves the theme's own window animation
     * untouched.
     */
    DEFAULT(-1),
    /** Scales in and out from the centre. */
    SCALE(R.style.ScaleAnimStyle),
    /** Slides up from the bottom edge and back down. */
    BOTTOM(R.style.BottomAnimStyle);

    private final int value;

    AnimAction(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
