// Stand-in for the MAML engine's screen context (vendor engine, served by no registry): holds the
// Android context the elements build their views with and the folder their images come from.
package com.miui.maml;

import android.content.Context;

import java.io.File;

public class ScreenContext {
    public final Context mContext;
    public final File mResourceDir;

    public ScreenContext(Context context, File resourceDir) {
        mContext = context;
        mResourceDir = resourceDir;
    }
}
