/*
 * Implements SqlProgram without adding members; MutationTask's id 0 case casts its extra to it.
 */
package app.tasks;

import app.sqlite.SqlProgram;

public final class NoOpListener implements SqlProgram {
}
