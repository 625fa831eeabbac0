// Stand-in for the device's EGL (these machines have no OpenGL): android-all's EGLContext needs a
// native library that is absent here. getEGL() answers an EGL10 whose every call fails (false, 0,
// null), so a GLSurfaceView's own GL thread ends at once; standin.WallpaperSystem draws the frames.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext
{
  private static final EGL EGL_STAND_IN = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
      new Class<?>[] { EGL10.class }, (proxy, method, args) -> {
        Class<?> type = method.getReturnType();
        // Here equals, hashCode and toString also answer false, 0 and null.
        return type == boolean.class ? Boolean.FALSE : type == int.class ? Integer.valueOf(0) : null;
      });

  public static EGL getEGL()
  {
    return EGL_STAND_IN;
  }

  public abstract GL getGL();
}
