/*
 * Classifies a file by its extension into the AppConfig kinds, with ALL meaning no known kind.
 */
package helper;

import java.io.File;
import java.util.Locale;

import manager.AppConfig;

public final class FileTypeChecker {

    public static boolean isImage(File file) {
        return hasExtension(file, " jpg jpeg png gif bmp webp heic ");
    }

    public static boolean isVideo(File file) {
        return hasExtension(file, " mp4 3gp mkv avi mov webm ");
    }

    public static boolean isAudio(File file) {
        return hasExtension(file, " mp3 wav m4a aac ogg flac amr ");
    }

    public static boolean isDocument(File file) {
        return hasExtension(file, " pdf doc docx xls xlsx ppt pptx txt ");
    }

    public static int kindOf(File file) {
        // Checked in the order image, video, audio, document; the lists share no extension, so the
        // first match is the only one.
        return isImage(file) ? AppConfig.PHOTO : isVideo(file) ? AppConfig.VIDEO : isAudio(file) ? AppConfig.AUDIO
                : isDocument(file) ? AppConfig.DOCUMENT : AppConfig.ALL;
    }

    private static boolean hasExtension(File file, String extensions) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Each list is padded with spaces and the candidate is wrapped in spaces, so only whole
        // tokens match: "Trip.JPG" gives " jpg ", found; "a.jp" gives " jp ", not found. dot > 0
        // rejects names with no dot and names like ".png" whose only dot comes first.
        return dot > 0 && extensions.contains(" " + name.substring(dot + 1).toLowerCase(Locale.ROOT) + " ");
    }
}
