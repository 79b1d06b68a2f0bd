/*
 * Passes the fixed arguments "customEditLocalId" and null to BaseConfig; current defaults to an
 * empty string.
 */
package com.miui.maml.widget.edit

class CustomEditLinkConfig(val link: String, var current: String = ""): BaseConfig("customEditLocalId", null)
