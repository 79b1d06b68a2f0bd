// Stand-in for the MAML engine's screen context (vendor engine, served by no registry): holds the
// Android context the elements build their views with, and opens the files of the MAML package
// (a folder or a zip file) that the manifest and its images come from.
package com.miui.maml;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ScreenContext {
    public final Context mContext;
    private final String mPath;

    public ScreenContext(Context context, String path) {
        mContext = context;
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }

    /** The named file of the package; IOException when the package or the file is not there. */
    public InputStream openFile(String name) throws IOException {
        if (mPath == null) {
            throw new IOException("no package path");
        }
        File root = new File(mPath);
        if (root.isDirectory()) {
            return new FileInputStream(new File(root, name));
        }
        try (ZipFile zip = new ZipFile(root)) {
            ZipEntry entry = zip.getEntry(name);
            if (entry == null) {
                throw new IOException(name + " not in " + mPath);
            }
            try (InputStream in = zip.getInputStream(entry)) {
                return new ByteArrayInputStream(in.readAllBytes());
            }
        }
    }
}
