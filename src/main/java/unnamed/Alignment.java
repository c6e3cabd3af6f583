/*
 * Four alignment choices: start, center, end, or none at all.
 */
package unnamed;

public enum Alignment{
    START, CENTER, END, NONE;
}
