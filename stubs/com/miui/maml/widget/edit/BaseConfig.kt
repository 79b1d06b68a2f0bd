// Stand-in for the MAML widget-edit config base (vendor engine, served by no registry): a named
// setting, its current value and its options.
package com.miui.maml.widget.edit

open class BaseConfig(val name: String, var value: String?, val map: Map<String?, String?>? = null)
