/*
 * Single-method callback interface that receives a DeviceProfile when notified.
 */
package com.miui.home.launcher

interface OnDeviceProfileChangeListener {
  fun onDeviceProfileChanged(dp: DeviceProfile)
}
