package pelvavia.api.googlevr.widgets;

import android.widget.FrameLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Base for wrappers of a FrameLayout. The view is stored and read through setObject and getObject.
 */
@BA.Hide
public abstract class FrameLayoutWrapper<T extends FrameLayout> extends AbsObjectWrapper<T> {
}
