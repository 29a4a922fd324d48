/*
 * Implements SqlDatabase without adding members; MultiTask and MutationTask cast an object to it
 * in their id 0 cases.
 */
package app.tasks;

import app.sqlite.SqlDatabase;

public final class NoOpCallback implements SqlDatabase {
}
