package unnamed;

/**
 * Ids of the bindable properties and variables of the login module's and base UI's layouts.
 */
public class BR {
    public static final int _all = 0;
    public static final int adapter = 1;
    public static final int user = 2;
    public static final int value = 3;
    public static final int viewModel = 4;
    public static final int vm = 5;
}
