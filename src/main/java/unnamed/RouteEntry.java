package unnamed;

/**
 * One model class registered in a RouteTable, with the router it belongs to.
 */
public class RouteEntry {
    public final Router router;
    public final Class<? extends RouteModel<?, ?>> modelClass;

    public RouteEntry(Router router, Class<? extends RouteModel<?, ?>> modelClass) {
        this.router = router;
        this.modelClass = modelClass;
    }
}
