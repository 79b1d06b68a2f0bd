/*
 * Inserts a MAML widget row into the favorites table for the current layout element. After the
 * base parse fills the common values, addMamlWidget picks the download URI and builds a
 * MaMlWidgetInfo from the typed attributes. It reads product and picker ids from the package's
 * description.xml, falling back to attributes for any that are missing. It then installs the
 * package and writes spans, ids, title, resource path and intent before the insert.
 */
package com.miui.home.launcher.defaultlayout

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.util.Log

import com.miui.home.launcher.Application
import com.miui.home.launcher.LauncherProvider
import com.miui.home.launcher.maml.MaMlWidgetInfo
import com.miui.home.launcher.widget.MIUIWidgetCompat
import com.miui.maml.util.SystemProperties

import java.io.File
import java.io.InputStream
import java.util.zip.ZipFile

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

class MamlNode : ItemNode() {
    private val TAG = "MamlNode"
    /**
     * Cached per instance by getHwVersion; an empty value causes a fresh property read on the next
     * call.
     */
    private var sHwVersion: String
    private val MAML = "maml/maml_"
    private val SEPARATESTRING = "maml/"
    private val DOESFILEURL = "file:///system/media/theme/default/maml"

    init {
        sHwVersion = ""
    }

    override fun parse(context: DefaultContext) {
        super.parse(context)
        val db = context.getMDb()
        addMamlWidget(db, mValues!!, mTypedArray!!)
        parseNext(context)
    }

    fun addMamlWidget(db: SQLiteDatabase, values: ContentValues, typedArray: TypedArray) {
        var downloadUrl = typedArray.getString(22)
        // Prefer the hardware-version specific MAML file when it exists
        if (downloadUrl != null && downloadUrl.contains(DOESFILEURL)) {
            val arrayList = downloadUrl.split(SEPARATESTRING)
            if (arrayList.size >= 2) {
                val uri_hwid = arrayList[0] + MAML + getHwVersion() + "/" + arrayList[1]
                Log.i(TAG, "uri_hwid  $uri_hwid")

                if (uri_hwid.contains("file://")) {
                    val arrayList1 = uri_hwid.split("file://")
                    if (arrayList1.size >= 2) {
                        val exsistfile = doesFileExist(arrayList1[1])
                        if (exsistfile) downloadUrl = uri_hwid
                        Log.i(TAG, "uri==  $downloadUrl  +      $exsistfile")
                    }
                }
            }
        }

        val mamlWidgetInfo = MaMlWidgetInfo()
        mamlWidgetInfo.configSpanX = typedArray.getInt(18, 0)
        mamlWidgetInfo.configSpanY = typedArray.getInt(19, 0)
        mamlWidgetInfo.addSource = 1011
        mamlWidgetInfo.versionCode = typedArray.getInt(23, 0)
        mamlWidgetInfo.setTitle(typedArray.getString(20))
        mamlWidgetInfo.maMlDownloadUrl = downloadUrl
        // A widget id is requested for every parsed element, whether or not installation later
        // succeeds.
        mamlWidgetInfo.gadgetId = MIUIWidgetCompat.allocMaMlWidgetId()
        mamlWidgetInfo.appPackage = typedArray.getString(12)
        values.put("itemFlags", obtainValidItemFlags(typedArray))
        values.put("spanX", mamlWidgetInfo.configSpanX)
        values.put("spanY", mamlWidgetInfo.configSpanY)
        values.put("itemType", 19)
        // Without a URL, initMamlId is skipped and the install below is not attempted.
        if (downloadUrl != null) {
            initMamlId(mamlWidgetInfo, downloadUrl, typedArray)
        }
        values.put("product_id", mamlWidgetInfo.productId)
        values.put("appWidgetId", mamlWidgetInfo.gadgetId)
        values.put("title", mamlWidgetInfo.getTitle().toString())
        val file = downloadUrl != null &&
            MIUIWidgetCompat.installMaMlFromExternal(Application.getInstance() as Context?,
                Uri.parse(downloadUrl), mamlWidgetInfo.productId, mamlWidgetInfo.versionCode)

        // The resource path column is written only when installation reports success.
        if (file) {
            values.put("uri", MIUIWidgetCompat.getMaMlResPath(mamlWidgetInfo))
        }

        val extraIntentParams = mamlWidgetInfo.getExtraIntentParams()
        values.put("intent", extraIntentParams.toUri(Intent.URI_INTENT_SCHEME))
        LauncherProvider.safelyInsertDatabase(db, "favorites", null, values)
    }

    private fun obtainValidItemFlags(typedArray: TypedArray): Int {
        val itemFlags = typedArray.getInt(8, -1)
        // An absent attribute 8 (read as -1) falls back to 32; any other value, including 0, is
        // kept.
        if (itemFlags == -1) {
            return 32
        }
        return itemFlags
    }

    private fun initMamlId(mamlWidgetInfo: MaMlWidgetInfo, uri: String, typedArray: TypedArray) {
        // The URI's path is opened directly as a zip, so it must name a readable local archive;
        // getMtzInnerIdInfo closes it.
        val zipFile = ZipFile(File(Uri.parse(uri).path))
        var productIds = arrayOfNulls<String>(2)
        getMtzInnerIdInfo(zipFile, productIds)
        // Ids found in description.xml win; each missing one falls back on its own, product id to
        // attribute 15 and picker id to attribute 13.
        if (productIds[0] == null) {
            productIds[0] = typedArray.getString(15)
        }
        if (productIds[1] == null) {
            productIds[1] = typedArray.getString(13)
        }
        Log.i(TAG, "ProductId: " + productIds[0] + ", PickerId: " + productIds[1])
        mamlWidgetInfo.productId = productIds[0]
        mamlWidgetInfo.pickerID = productIds[1]
    }

    private fun getMtzInnerIdInfo(zipFile: ZipFile, ids: Array<String?>) {
        var inputStream: InputStream? = null
        try {
            inputStream = getMtzInnerInputStream(zipFile)
            if (inputStream == null) {
                return
            }
            val factory = XmlPullParserFactory.newInstance()
            val pullParser = factory.newPullParser()
            pullParser.setInput(inputStream, "UTF-8")
            // Walks events until both slots are filled or the document ends; events whose name
            // matches neither tag, including non-tag events, are simply passed over by next().
            while (pullParser.eventType != XmlPullParser.END_DOCUMENT &&
                ids.any{ it == null }) {
                when (pullParser.name) {
                    "productid" -> ids[0] = pullParser.nextText()
                    "pickerid" -> ids[1] = pullParser.nextText()
                }
                pullParser.next()
            }
        } finally {
            // The entry stream and the archive are both closed even if parsing throws, and also
            // when description.xml is absent.
            inputStream?.close()
            zipFile.close()
        }
    }

    private fun getMtzInnerInputStream(zf: ZipFile): InputStream? {
        try {
            val ze = zf.getEntry("description.xml")
            // A missing description.xml or a read error returns null, so the caller leaves both
            // ids unset.
            if (ze == null) return null
            return zf.getInputStream(ze)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun getHwVersion(): String {
        if (sHwVersion.isEmpty()) {
            try {
                sHwVersion = SystemProperties.get("ro.boot.hwversion", "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return sHwVersion
    }

    private fun doesFileExist(uri: String): Boolean {
        try {
            val f = File(uri)
            if (f.exists()) return true
            else Log.i(TAG, "doesFileExist 文件不存在  ")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
