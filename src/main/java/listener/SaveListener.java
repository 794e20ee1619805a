/*
 * Result of FileOpener.save: the kind, source path and copy path, or the error text.
 */
package listener;

public interface SaveListener {
    void onSaveSuccess(int type, String originPath, String path);

    void onFailed(String error);
}
