package unnamed;

/**
 * Coordinates a primary request together with its thumbnail request.
 */
public class ThumbnailRequestCoordinator implements kq0, hq0 {
    public kq0 parent;
    public hq0 primary;
    public hq0 fallback;

    public ThumbnailRequestCoordinator(kq0 parent) {
        this.parent = parent;
    }

    public void setRequests(hq0 primary, hq0 fallback) {
        this.primary = primary;
        this.fallback = fallback;
    }

    @Override
    public void g() {
        // Starts the fallback before the primary, skipping whichever is already running.
        if(!this.fallback.isRunning()) {
            this.fallback.g();
        }

        if(!this.primary.isRunning()) {
            this.primary.g();
        }

    }

    @Override
    public void pause() {
        this.primary.pause();
        this.fallback.pause();
    }

    @Override
    public void a() {
        this.primary.a();
        this.fallback.a();
    }

    @Override
    public void clear() {
        // Clearing runs in reverse order of pause and a: fallback first, then primary.
        this.fallback.clear();
        this.primary.clear();
    }

    @Override
    public boolean isRunning() {
        // Running and cancelled status come from the primary alone.
        return this.primary.isRunning();
    }

    @Override
    public boolean h() {
        return this.primary.h() || this.fallback.h();
    }

    @Override
    public boolean isCancelled() {
        return this.primary.isCancelled();
    }

    @Override
    public boolean e() {
        return this.primary.e() || this.fallback.e();
    }

    /**
     * With no parent, permission is always granted.
     */
    public final boolean parentCanNotify() {
        return this.parent == null || this.parent.f(this);
    }

    public final boolean parentIsAnyResourceSet() {
        return this.parent != null && this.parent.c();
    }

    public final boolean parentCanSetImage() {
        return this.parent == null || this.parent.d(this);
    }

    @Override
    public void b(hq0 request) {
        // Calls for the fallback are ignored; any other request notifies the parent and clears the
        // fallback unless its h reports true.
        if(!request.equals(this.fallback)) {
            if(this.parent != null) {
                this.parent.b(this);
            }

            if(!this.fallback.h()) {
                this.fallback.clear();
            }

        }
    }

    @Override
    public boolean c() {
        return this.parentIsAnyResourceSet() || this.e();
    }

    @Override
    public boolean d(hq0 request) {
        // The primary may always set an image if the parent allows; the fallback only while the
        // primary's e is false.
        return this.parentCanSetImage() && (request.equals(this.primary) || !this.primary.e());
    }

    @Override
    public boolean f(hq0 request) {
        // The primary may always notify if the parent allows; the fallback only while the
        // primary's e is false.
        return this.parentCanNotify() && (request.equals(this.primary) || !this.primary.e());
    }
}
