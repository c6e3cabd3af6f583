package unnamed;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestCoordinator;

/**
 * Coordinates a primary request together with its thumbnail request.
 */
public class ThumbnailRequestCoordinator implements RequestCoordinator, Request {
    public RequestCoordinator parent;
    public Request primary;
    public Request fallback;

    public ThumbnailRequestCoordinator(RequestCoordinator parent) {
        this.parent = parent;
    }

    public void setRequests(Request primary, Request fallback) {
        this.primary = primary;
        this.fallback = fallback;
    }

    @Override
    public void begin() {
        // Starts the fallback before the primary, skipping whichever is already running.
        if(!this.fallback.isRunning()) {
            this.fallback.begin();
        }

        if(!this.primary.isRunning()) {
            this.primary.begin();
        }

    }

    @Override
    public void pause() {
        this.primary.pause();
        this.fallback.pause();
    }

    @Override
    public void recycle() {
        this.primary.recycle();
        this.fallback.recycle();
    }

    @Override
    public void clear() {
        // Clearing runs in reverse order of pause and recycle: fallback first, then primary.
        this.fallback.clear();
        this.primary.clear();
    }

    @Override
    public boolean isRunning() {
        // Running, cancelled, paused and failed status come from the primary alone.
        return this.primary.isRunning();
    }

    @Override
    public boolean isComplete() {
        return this.primary.isComplete() || this.fallback.isComplete();
    }

    @Override
    public boolean isCancelled() {
        return this.primary.isCancelled();
    }

    @Override
    public boolean isPaused() {
        return this.primary.isPaused();
    }

    @Override
    public boolean isFailed() {
        return this.primary.isFailed();
    }

    @Override
    public boolean isResourceSet() {
        return this.primary.isResourceSet() || this.fallback.isResourceSet();
    }

    /**
     * With no parent, permission is always granted.
     */
    public final boolean parentCanNotify() {
        return this.parent == null || this.parent.canNotifyStatusChanged(this);
    }

    public final boolean parentIsAnyResourceSet() {
        return this.parent != null && this.parent.isAnyResourceSet();
    }

    public final boolean parentCanSetImage() {
        return this.parent == null || this.parent.canSetImage(this);
    }

    @Override
    public void onRequestSuccess(Request request) {
        // Calls for the fallback are ignored; any other request notifies the parent and clears the
        // fallback unless it is complete.
        if(!request.equals(this.fallback)) {
            if(this.parent != null) {
                this.parent.onRequestSuccess(this);
            }

            if(!this.fallback.isComplete()) {
                this.fallback.clear();
            }

        }
    }

    @Override
    public boolean isAnyResourceSet() {
        return this.parentIsAnyResourceSet() || this.isResourceSet();
    }

    @Override
    public boolean canSetImage(Request request) {
        // The primary may always set an image if the parent allows; the fallback only while the
        // primary has no resource set.
        return this.parentCanSetImage() && (request.equals(this.primary) || !this.primary.isResourceSet());
    }

    @Override
    public boolean canNotifyStatusChanged(Request request) {
        // The primary may always notify if the parent allows; the fallback only while the
        // primary has no resource set.
        return this.parentCanNotify() && (request.equals(this.primary) || !this.primary.isResourceSet());
    }
}
