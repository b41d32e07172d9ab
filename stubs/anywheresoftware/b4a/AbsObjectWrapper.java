package anywheresoftware.b4a;

/**
 * Stand-in for the app runtime's AbsObjectWrapper (the runtime is not served by any registry):
 * holds the one object that a library class wraps.
 */
public abstract class AbsObjectWrapper<T> {
    private T object;

    public T getObject() {
        // An object that was never set gives null here, while the app runtime's getObject throws,
        // saying the object should first be initialized.
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }
}
