package unnamed;

public class PointAnimator extends AnimatorBase {

    public double startX;
    public double endX;
    public double startY;
    public double endY;

    /**
     * Starts with all coordinates at 0.
     */
    public PointAnimator() {
        reset();
    }

    @Override
    public void compute() {
        // moving becomes true only when both setStart and setEnd have run (startSet and endSet) and
        // the points differ by more than 0.0001 on an axis.
        moving = false;
        if (startSet && endSet) {
            double deltaX = Math.abs(endX - startX);
            double deltaY = Math.abs(endY - startY);

            if (deltaX > 0.0001 || deltaY > 0.0001) {
                moving = true;
            }
        }
        computed = true;
    }

    @Override
    public void reset() {
        super.reset();
        startX = 0;
        endX = 0;
        startY = 0;
        endY = 0;
    }

    public double getCurrentX() {
        // Linear in progress: start 10, end 20 and progress 0.5 give 15.
        return startX + ((endX - startX) * progress);
    }

    public double getCurrentY() {
        return startY + ((endY - startY) * progress);
    }

    public double getStartX() {
        return startX;
    }

    public double getStartY() {
        return startY;
    }

    public double getEndX() {
        return endX;
    }

    public double getEndY() {
        return endY;
    }

    /**
     * Each setter clears computed until compute() sets it again.
     */
    public void setStart(double x, double y) {
        this.startX = x;
        this.startY = y;
        startSet = true;
        computed = false;
    }

    public void setEnd(double x, double y) {
        this.endX = x;
        this.endY = y;
        endSet = true;
        computed = false;
    }
}
