package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.engine.Resource;

/**
 * It declares no members of its own. It is an Encoder of Resource<T>.
 */
public interface FetcherProvider<T> extends Encoder<Resource<T>> {
}
