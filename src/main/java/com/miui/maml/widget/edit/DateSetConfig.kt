/*
 * Extends BaseConfig with a Long default, an optional repeatName and a mutable repeat starting at
 * 0.
 */
package com.miui.maml.widget.edit

class DateSetConfig(name: String, value: String?, map: Map<String?, String?>? = null, val defaultValue: Long,
    val repeatName: String? = null, var repeat: Int = 0): BaseConfig(name, value, map)
