// Stand-in for the device's GL object (Android's native GLImpl): there is no GPU here. GL is a
// marker interface, so nothing is answered; the device stand-in (device.Device) answers GL calls.
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

public class GLImpl implements GL {
}
