package unnamed;

import java.io.IOException;

public interface ResourceLoader2<T, Z> {
    /**
     * Callers must handle IOException when building load data for an input and size.
     */
    wq0<Z> buildLoadData(T input, int width, int height) throws IOException;

    String getId();
}
