/*
 * Empty class whose only member is an empty companion object.
 */
package com.miui.home.launcher.folder

class BigFolderConfig {

    companion object
}
