/*
 * Marker annotation with no members; it declares no retention, so it is kept in class files but is
 * not visible at run time.
 */
package annotations;

public @interface MaybeNull {
}
