package com.miui.home.launcher.install;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Reads an auto-install configuration: each <package name="" title="" icon=""/> becomes a package
 * the helper offers for (re)install, with its title and icon.
 */
public class MIUIAutoInstallsParser {
    private static final String TAG = "MIUIAutoInstalls.Parser";
    /** The configuration of apps the user uninstalled, in the launcher's files folder. */
    static final String UNINSTALL_INSTALL_INFO = "uninstall_install_info.xml";
    private final File mConfig;

    private MIUIAutoInstallsParser(File config) {
        mConfig = config;
    }

    /** The parser of the uninstalled-apps configuration; null when there is none. */
    public static MIUIAutoInstallsParser getUninstallInstallInfo(Context context) {
        File config = new File(context.getFilesDir(), UNINSTALL_INSTALL_INFO);
        return config.exists() ? new MIUIAutoInstallsParser(config) : null;
    }

    public void loadConfig() {
        try (InputStream in = new FileInputStream(mConfig)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG && "package".equals(parser.getName())) {
                    MIUIAutoInstallsHelper.getInstance().addPackage(parser.getAttributeValue(null, "name"),
                            parser.getAttributeValue(null, "icon"), parser.getAttributeValue(null, "title"));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "load config failed: " + mConfig, e);
        }
    }
}
