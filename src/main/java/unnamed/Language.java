/*
 * Four languages, with ordinals running from 0 (CN) to 3 (EN) in declared order.
 */
package unnamed;

public enum Language {
    CN, JP, KR, EN
}
