// Stand-in for the part of Android's wallpaper system and GL thread that drives a live wallpaper
// (these machines have no OpenGL or wallpaper host): it gives the service's engine a surface, makes
// it visible, draws frames on the Gpu stand-in, and hands on touches and home-screen offsets.
package standin;

import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.badlogic.gdx.backends.android.AndroidGraphicsLiveWallpaper;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class WallpaperSystem
{
  public final Gpu gpu = new Gpu();
  public int frames;
  private final AndroidLiveWallpaperService service;
  private final WallpaperService.Engine engine;
  private final SurfaceHolder holder;
  private AndroidGraphicsLiveWallpaper graphics;

  /** Creates the service's engine and its surface, as the home screen (or its preview) does. */
  public WallpaperSystem(AndroidLiveWallpaperService service, boolean preview) throws Exception
  {
    this.service = service;
    engine = service.onCreateEngine();
    holder = engine.getSurfaceHolder();
    // The engine asks its system-side wrapper whether it is a preview; that wrapper can't be
    // built here, so an empty one carries the answer.
    Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
    unsafeField.setAccessible(true);
    Object unsafe = unsafeField.get(null);
    Class<?> wrapperClass = Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper");
    Object wrapper = unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, wrapperClass);
    set(wrapperClass, wrapper, "mIsPreview", preview);
    set(WallpaperService.Engine.class, engine, "mIWallpaperEngine", wrapper);
    engine.onCreate(holder);
    engine.onSurfaceCreated(holder);
    // The GL thread that libGDX's surface view started has no EGL here: it is stopped, and the
    // frames are drawn on the calling thread instead.
    graphics = (AndroidGraphicsLiveWallpaper) service.getLiveWallpaper().getGraphics();
    Object thread = field(GLSurfaceView.class, "mGLThread").get(field(AndroidGraphicsLiveWallpaper.class, "view").get(graphics));
    Method exit = thread.getClass().getDeclaredMethod("requestExitAndWait");
    exit.setAccessible(true);
    exit.invoke(thread);
    graphics.onSurfaceCreated(gpu.gl, null);
  }

  private static Field field(Class<?> type, String name) throws Exception
  {
    Field field = type.getDeclaredField(name);
    field.setAccessible(true);
    return field;
  }

  private static void set(Class<?> type, Object target, String name, Object value) throws Exception
  {
    field(type, name).set(target, value);
  }

  /** Sizes the surface and shows it; the first time, the wallpaper is created. */
  public void surface(int width, int height) throws Exception
  {
    engine.onSurfaceChanged(holder, PixelFormat.RGBX_8888, width, height);
    visible(true);
    graphics.onSurfaceChanged(gpu.gl, width, height);
  }

  public void visible(boolean visible) throws Exception
  {
    set(WallpaperService.Engine.class, engine, "mReportedVisible", visible);
    engine.onVisibilityChanged(visible);
  }

  public void frame()
  {
    graphics.onDrawFrame(gpu.gl);
    frames++;
  }

  /** A touch with MotionEvent's action: down, move or up. */
  public void touch(int action, float x, float y)
  {
    long now = SystemClock.uptimeMillis();
    engine.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
  }

  /** The home screen's page offset, 0 (first page) to 1 (last), over five pages. */
  public void scroll(float xOffset)
  {
    // The pixel offset always spans 480 pixels, whatever the surface width; for example, 0.5 gives
    // -240. Android instead works it out from the wallpaper and display widths.
    engine.onOffsetsChanged(xOffset, 0, 0.25f, 0, (int) (-xOffset * 480), 0);
  }
}
