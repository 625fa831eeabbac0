// Stand-in for the device's GL binding (these machines have no OpenGL): android-all's GLImpl needs
// a native library that is absent here, and EGL10's constants build one. It does nothing.
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * Unlike Android's GLImpl, it implements only GL, not GL10 or GL11.
 */
public class GLImpl implements GL
{
}
