/*
 * Final subclass of l7.c_2 that declares no members of its own.
 */
package app.detail;

public final class ConfessionDetailBase extends l7.c_2 {
}
