/*
 * Enumerates entry kinds; its only constant is DIRECTORY.
 */
package app.ads.config;

public enum EntryType {
    DIRECTORY
}
