package unnamed;

public class PointAnimator extends k0 {

    public double startX;
    public double endX;
    public double startY;
    public double endY;

    /**
     * Starts with all coordinates at 0.
     */
    public PointAnimator() {
        e();
    }

    @Override
    public void b() {
        // f becomes true only when both setStart and setEnd have run (g and h) and the points
        // differ by more than 0.0001 on an axis.
        f = false;
        if (g && h) {
            double deltaX = Math.abs(endX - startX);
            double deltaY = Math.abs(endY - startY);

            if (deltaX > 0.0001 || deltaY > 0.0001) {
                f = true;
            }
        }
        e = true;
    }

    @Override
    public void e() {
        super.e();
        startX = 0;
        endX = 0;
        startY = 0;
        endY = 0;
    }

    public double getCurrentX() {
        // Linear in d: start 10, end 20 and d 0.5 give 15.
        return startX + ((endX - startX) * d);
    }

    public double getCurrentY() {
        return startY + ((endY - startY) * d);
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
     * Each setter clears e until b() sets it again.
     */
    public void setStart(double x, double y) {
        this.startX = x;
        this.startY = y;
        g = true;
        e = false;
    }

    public void setEnd(double x, double y) {
        this.endX = x;
        this.endY = y;
        h = true;
        e = false;
    }
}
