/*
 * Holds four named int identifiers with consecutive values 2131427328 through 2131427331 as
 * compile-time constants in a class that cannot be instantiated.
 */
package com.jalnovia.tac_module_base_ui;

public final class R$interpolator {
    public static final int mtrl_fast_out_linear_in = 2131427328;
    public static final int mtrl_fast_out_slow_in = 2131427329;
    public static final int mtrl_linear = 2131427330;
    public static final int mtrl_linear_out_slow_in = 2131427331;

    private R$interpolator() {
    }
}
