/*
 * Implements SqlStatement without adding members; MultiTask's id 1 case casts its owner to it.
 */
package app.tasks;

import app.sqlite.SqlStatement;

public final class NoOpHandler implements SqlStatement {
}
