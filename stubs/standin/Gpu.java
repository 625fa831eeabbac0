// Stand-in for the device's GPU (these machines have no OpenGL): a GL10/GL11 that draws nothing.
// Every call answers its type's default, except that glGetString names a GLES 1.1 renderer and
// glGen* fill in fresh ids, so libGDX sets up and renders as on a phone. It counts draw calls.
package standin;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class Gpu
{
  public int drawCalls;
  private int nextId = 1;

  public final GL10 gl = (GL10) Proxy.newProxyInstance(Gpu.class.getClassLoader(),
      new Class<?>[] { GL10.class, GL11.class }, (proxy, method, args) -> {
        String name = method.getName();
        if (name.equals("glGetString"))
          return "OpenGL ES-CM 1.1 stand-in";
        if (name.startsWith("glDraw"))
          drawCalls++;
        if (name.startsWith("glGen") && args.length == 2)
          for (int i = 0; i < (Integer) args[0]; i++)
            ((IntBuffer) args[1]).put(((IntBuffer) args[1]).position() + i, nextId++);
        if (name.startsWith("glGen") && args.length == 3)
          for (int i = 0; i < (Integer) args[0]; i++)
            ((int[]) args[1])[(Integer) args[2] + i] = nextId++;
        Class<?> type = method.getReturnType();
        if (type == boolean.class)
          return Boolean.FALSE;
        if (type.isPrimitive() && type != void.class)
          return type == float.class ? (Object) 0f : type == long.class ? (Object) 0L : (Object) 0;
        // Calls that return void and would write results into a buffer, such as glGetIntegerv,
        // leave the buffer untouched here, whereas real GL fills in the queried values.
        return null;
      });
}
