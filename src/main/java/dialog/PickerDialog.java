package dialog;

/** The menu dialog under the name this caller imports; its Builder and OnListener are MenuDialog's. */
public final class PickerDialog extends MenuDialog {

    private PickerDialog() {}
}
