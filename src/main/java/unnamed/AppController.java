package unnamed;

/** The map's state that the compass writes to: the bearing, and the user's gestures still under way. */
public class AppController {
    public float bearing;
    public final InteractionState interactionState = new InteractionState();

    public void updateBearing(float bearing) {
        this.bearing = bearing;
    }

    public InteractionState getInteractionState() {
        return interactionState;
    }

    public static class InteractionState {
        public int pendingCount;

        public int getPendingCount() {
            return pendingCount;
        }
    }
}
