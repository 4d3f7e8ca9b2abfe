// Stand-in for the device's GPU and GL thread, which Robolectric does not have. A real device calls
// the surface callbacks of libGDX's AndroidGraphics, then draws frames without end, and delivers
// touches to the game view; this class does the same on request: GL calls are answered by a
// proxy (names it creates are non-zero, shaders compile and programs link), frames advance the game
// by a steady step of time, and lifecycle calls that wait for a frame get frames from a second
// thread. The app's own classes are created by Android (Robolectric) and the app itself.
package device;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

public class Device {

    /** Game time each frame lasts. */
    public static final float STEP = 1 / 30f;
    /** The screen size libGDX is told; touches are given in its coordinates. */
    public static final int WIDTH = 480;
    public static final int HEIGHT = 800;

    private final AndroidGraphics graphics;
    private final GL10 gl10;
    private final Field lastFrameTime;

    /** Creates the GPU for the app's graphics and calls the surface callbacks, as the GL thread does. */
    public Device(AndroidApplication app) {
        graphics = (AndroidGraphics) app.getGraphics();
        InvocationHandler gpu = new Gpu();
        gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, gpu);
        try {
            lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
            lastFrameTime.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
        stopFrameworkGlThread();
        graphics.onSurfaceCreated(gl10, null);
        graphics.setGL20((GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, gpu));
        graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
    }

    /**
     * GLSurfaceView starts its own GL thread, which never gets a surface here but would still run the
     * events queued to it (libGDX queues a frame on pause): this device is the one GL thread instead.
     */
    private void stopFrameworkGlThread() {
        try {
            Field field = GLSurfaceView.class.getDeclaredField("mGLThread");
            field.setAccessible(true);
            Object glThread = field.get(graphics.getView());
            Method exit = glThread.getClass().getDeclaredMethod("requestExitAndWait");
            exit.setAccessible(true);
            exit.invoke(glThread);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Draws one frame that lasts STEP seconds of game time. */
    public synchronized void frame() {
        try {
            lastFrameTime.setLong(graphics, System.nanoTime() - (long) (STEP * 1e9));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        graphics.onDrawFrame(gl10);
    }

    /** Runs a lifecycle call (pause, stop, finish) while frames go on from a second thread. */
    public void whileDrawing(Runnable call) {
        final AtomicBoolean done = new AtomicBoolean();
        final RuntimeException[] failure = new RuntimeException[1];
        Thread glThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (!done.get()) {
                        frame();
                        Thread.sleep(2);
                    }
                } catch (InterruptedException ignored) {
                } catch (RuntimeException e) {
                    failure[0] = e;
                }
            }
        }, "GLThread stand-in");
        glThread.start();
        try {
            call.run();
        } finally {
            done.set(true);
            try {
                glThread.join();
            } catch (InterruptedException ignored) {
            }
        }
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    /** Touches the game view at (x, y) in the game's coordinates (y up), as a finger down and up. */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, HEIGHT - y, 0);
        ((View) graphics.getView()).dispatchTouchEvent(event);
        event.recycle();
    }

    /** The GPU: answers every GL call as a driver that succeeds would. */
    private static class Gpu implements InvocationHandler {
        private final AtomicInteger names = new AtomicInteger();

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            Class<?> type = method.getReturnType();
            if (name.equals("glGetString")) {
                return ((Integer) args[0]) == GL20.GL_VERSION ? "OpenGL ES 2.0" : "stand-in";
            }
            if (name.startsWith("glGen") || name.startsWith("glCreate")) {
                if (type == int.class) {
                    return names.incrementAndGet();
                }
                IntBuffer buffer = (IntBuffer) args[1];
                for (int i = 0; i < (Integer) args[0]; i++) {
                    buffer.put(buffer.position() + i, names.incrementAndGet());
                }
                return null;
            }
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                int pname = (Integer) args[1];
                boolean ok = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
                ((IntBuffer) args[2]).put(0, ok ? 1 : 0);
                return null;
            }
            if (name.equals("hashCode")) {
                return System.identityHashCode(proxy);
            }
            if (name.equals("equals")) {
                return proxy == args[0];
            }
            if (type == String.class) {
                return "";
            }
            if (type == int.class) {
                return 0;
            }
            if (type == boolean.class) {
                return false;
            }
            if (type == float.class) {
                return 0f;
            }
            return null;
        }
    }
}
