// Stand-in for the MAML widget-edit resource description (vendor engine, served by no registry):
// which MAML package and version a widget comes from.
package com.miui.maml.widget.edit

data class MamlResource(val productId: String, val version: Int)
