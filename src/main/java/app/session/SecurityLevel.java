/*
 * Three protection levels a transport can give: none, integrity only, or privacy and integrity.
 */
package app.session;

public enum SecurityLevel {
    NONE,
    INTEGRITY,
    PRIVACY_AND_INTEGRITY
}
