/*
 * Callbacks a scan dialog uses to report closing and dismissal.
 */
package listener;

public interface ScanDialogListener {
    void onClose(boolean dismiss);

    void onDismiss();
}
