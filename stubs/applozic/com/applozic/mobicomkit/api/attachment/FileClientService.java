// Stands in for the chat SDK (com.applozic): files of chat users; with no chat server, files stay on this device.
package com.applozic.mobicomkit.api.attachment;

import android.content.Context;
import android.net.Uri;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileClientService {
    private final Context context;

    public FileClientService(Context context) {
        this.context = context;
    }

    /** Copies the content at uri into file. */
    public void writeFile(Uri uri, File file) throws Exception {
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
    }

    /** The image's link: its local file URI. */
    public String uploadProfileImage(String path) {
        return Uri.fromFile(new File(path)).toString();
    }
}
