package com.miui.home.launcher.defaultlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;

import com.miui.home.R;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayDeque;

/**
 * The state of one parse of a default workspace layout into the database: the parser, the
 * element being read (its tag and attributes) and the folders the element sits in. Elements
 * nested in a folder element go into that folder.
 */
public class DefaultContext {
    private static final String TAG = "Launcher.DefaultContext";
    private final Context mContext;
    private final SQLiteDatabase mDb;
    private final XmlResourceParser mParser;
    private final AttributeSet mAttrs;
    private String mCurrentToken;
    private TypedArray mCurrentTypedArray;
    /** Open folder elements: {depth, folder row id (-1 until its first child is read)}. */
    private final ArrayDeque<long[]> mFolders = new ArrayDeque<>();

    public DefaultContext(Context context, SQLiteDatabase db, int layoutId) {
        mContext = context;
        mDb = db;
        mParser = context.getResources().getXml(layoutId);
        mAttrs = Xml.asAttributeSet(mParser);
    }

    /** Parses the whole layout into the database. */
    public void parse() {
        try {
            Runnable root = nextNode();
            if (root != null) {
                root.run();
            }
        } finally {
            mParser.close();
        }
    }

    public SQLiteDatabase getMDb() {
        return mDb;
    }

    public Context getContext() {
        return mContext;
    }

    public String getMCurrentToken() {
        return mCurrentToken;
    }

    public TypedArray getCurrentTypedArray() {
        return mCurrentTypedArray;
    }

    /** The row id of the folder the current element sits in, or -1 outside folders. */
    public long getCurrentFolderId() {
        long[] top = mFolders.peek();
        return top == null ? -1 : top[1];
    }

    /**
     * Moves to the next element with a node kind and returns the parse of its node; null at the
     * end of the layout. Elements of other kinds (like "default", read by DeviceConfig) are passed
     * over.
     */
    Runnable nextNode() {
        try {
            int type;
            while ((type = mParser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                int depth = mParser.getDepth();
                while (!mFolders.isEmpty() && mFolders.peek()[0] >= depth) {
                    mFolders.pop();
                }
                Runnable node = createNode(mParser.getName());
                if (node == null) {
                    continue;
                }
                long[] folder = mFolders.peek();
                if (folder != null && folder[1] == -1) {
                    // The folder row was written when its element was parsed, so it is the newest
                    // folder row.
                    folder[1] = DatabaseUtils.longForQuery(mDb, "SELECT MAX(_id) FROM favorites WHERE itemType IN (2, 21, 22)", null);
                }
                mCurrentToken = mParser.getName();
                mCurrentTypedArray = mContext.obtainStyledAttributes(mAttrs, R.styleable.Favorite);
                if (isFolderToken(mCurrentToken)) {
                    mFolders.push(new long[]{depth, -1});
                }
                return node;
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e(TAG, "bad default layout", e);
        }
        return null;
    }

    private static boolean isFolderToken(String token) {
        return "folder".equals(token) || "folder_2x2_4".equals(token) || "folder_2x2_9".equals(token);
    }

    private Runnable createNode(String token) {
        switch (token) {
            case "favorites":
                return () -> new FavoritesNode().parse(this);
            case "favorite":
                return () -> new FavoriteNode().parse(this);
            case "appwidget":
                return () -> new AppWidgetNode().parse(this);
            case "folder":
                return () -> new FolderNode().parse(this);
            case "folder_2x2_4":
                return () -> new Folder_2x2_4_Node().parse(this);
            case "folder_2x2_9":
                return () -> new Folder_2x2_9_Node().parse(this);
            case "maml":
                return () -> new MamlNode().parse(this);
            case "toggle":
                return () -> new ToggleNode().parse(this);
            default:
                return null;
        }
    }
}
