package unnamed;

/** The caller's handle on a dialog the main service shows (IMainService.showDialog). */
public interface DialogCallback {

    /** The dialog was closed. */
    void onDismiss();
}
