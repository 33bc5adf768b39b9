// Stands in for the chat SDK (com.applozic): reads the chat UI settings file.
package com.applozic.mobicommons.file;

import android.content.Context;
import java.io.InputStream;
import java.util.Scanner;

public class FileUtils {
    /** The text of the app's asset chat-settings.json, or null when it has none. */
    public static String loadSettingsJsonFile(Context context) {
        try (InputStream in = context.getAssets().open("chat-settings.json")) {
            Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
            return s.hasNext() ? s.next() : "";
        } catch (Exception e) {
            return null;
        }
    }
}
