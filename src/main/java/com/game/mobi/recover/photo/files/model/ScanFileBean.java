/*
 * One scanned file: a fixed path and kind, plus a mutable selected flag that list taps toggle.
 */
package com.game.mobi.recover.photo.files.model;

public class ScanFileBean {
    private final String filePath;
    public final int kind;
    public boolean selected;

    public ScanFileBean(String filePath, int kind) {
        this.filePath = filePath;
        this.kind = kind;
    }

    public String getFilePath() {
        return filePath;
    }
}
