/*
 * Joins manufacturer and model with a space; trim removes whitespace at either end.
 */
package app.device

import android.os.Build

/** The name this device is shown under on the server. */
class DeviceLabel {
    fun current(): String = "${Build.MANUFACTURER} ${Build.MODEL}".trim()
}
