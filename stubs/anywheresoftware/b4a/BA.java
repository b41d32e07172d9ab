package anywheresoftware.b4a;

import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Stand-in for the app runtime's BA (the runtime is not served by any registry). A BA joins a
 * Context to the object that stands for the app's module: the module's public methods are its
 * subs, known by their names in lower case.
 */
public class BA {
    /** The name under which the app sees a class. */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ShortName {
        String value();
    }

    /** Hides a class from the app. */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Hide {
    }

    /** Marks a class that lives in an Activity. */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ActivityObject {
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Version {
        float value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Author {
        String value();
    }

    /** The locale used to lower-case sub names. */
    public static final Locale cul = Locale.US;

    public final Context context;
    private final Object module;
    private volatile Exception lastException;

    public BA(Context context, Object module) {
        this.context = context;
        this.module = module;
    }

    /** Subs are known by their names in lower case: the name asked for must be in lower case. */
    private Method findSub(String sub) {
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().toLowerCase(cul).equals(sub)) {
                return method;
            }
        }
        return null;
    }

    public boolean subExists(String sub) {
        return findSub(sub) != null;
    }

    /** Calls the module's sub with the given arguments; returns null when there is no such sub. */
    public Object raiseEvent(Object sender, String event, Object... params) {
        Method method = findSub(event);
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(module, params);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        }
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    /** The exception last stored with setLastException, as the app reads it. */
    public Exception getLastException() {
        return lastException;
    }

    /** Runs the task on a thread of its own and returns at once. */
    public static void submitRunnable(Runnable runnable, Object container, int taskId) {
        // Each task gets a new daemon thread and container is ignored, while the app runtime runs
        // submitted tasks on its thread pool.
        Thread thread = new Thread(runnable, "task-" + taskId);
        thread.setDaemon(true);
        thread.start();
    }
}
