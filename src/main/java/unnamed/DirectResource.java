/*
 * Wraps a single non-null object as a Glide Resource that get returns unchanged. Its size is
 * reported as 1, and recycling does nothing.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

import java.util.Objects;

public class DirectResource<T> implements Resource<T> {
    public final T data;

    public DirectResource(T data) {
        this.data = Objects.requireNonNull(data, "Data must not be null");
    }

    @Override
    public final T get() {
        return data;
    }

    @Override
    public final int getSize() {
        return 1;
    }


    @Override
    public void recycle() {
        // Do nothing.
    }
}
