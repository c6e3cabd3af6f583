/*
 * Holds two public, mutable strings and returns them through the KeyValueSource getters.
 */
package unnamed;

@Deprecated
public class StringPair implements KeyValueSource {
    public String first;
    public String second;

    @Override
    public String getFirst() {
        return first;
    }

    @Override
    public String getSecond() {
        return second;
    }
}
