/*
 * Step built with code 6 that feeds the driver's l to updateStatus and to O, then calls T and
 * finally g on the result of S.
 */
package unnamed;

public final class ProcessStepTask extends BaseStep {
    public ProcessStepTask(com.amap.api.col._3sl.ax driver) {
        super(6, driver);
    }

    @Override
    public final void runStep() {
        updateStatus(this.driver.l);
        this.driver.O(this.driver.l);
        this.driver.T();
        this.driver.S().g();
    }
}
