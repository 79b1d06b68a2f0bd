/*
 * Immutable widget description with resource info, an integer pair and content and preview paths;
 * the dark preview path and custom edit link may be null, and editable defaults to true.
 */
package com.miui.maml.widget.edit

import android.util.Pair

data class MamlWidget(
    val info: MamlResource, val xy: Pair<Int,Int>,
    val resPath: String, val previewPath: String, val darkPreviewPath: String?,
    val editable: Boolean = true, val customEditLink: String? = null)
