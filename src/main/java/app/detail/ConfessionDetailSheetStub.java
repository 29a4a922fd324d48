package app.detail;

/**
 * Declares no members of its own.
 */
public final class ConfessionDetailSheetStub extends l7.c_2 {
}
