package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * Wraps a click listener so that a second tap within half a second is ignored.
 */
public class ClickListenerFactory {
    private static final long INTERVAL_MS = 500;

    public static View.OnClickListener wrap(final View.OnClickListener listener) {
        return new View.OnClickListener() {
            private long last;

            @Override
            public void onClick(View v) {
                long now = SystemClock.uptimeMillis();
                if (last != 0 && now - last < INTERVAL_MS) return;
                last = now;
                listener.onClick(v);
            }
        };
    }
}
