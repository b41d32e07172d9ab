/*
 * Empty class; BA.Hide keeps it out of the exposed B4A API.
 */
package pelvavia.api;

import anywheresoftware.b4a.BA;

@BA.Hide
public class Dummy {
}
