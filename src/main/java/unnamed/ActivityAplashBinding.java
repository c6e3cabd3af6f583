package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding of layout activity_aplash: the skip button and the splash image; the layout has no variables.
 */
public abstract class ActivityAplashBinding extends ViewDataBinding {
    public final TextView skipButton;
    public final ImageView splashImage;

    protected ActivityAplashBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView skipButton, ImageView splashImage) {
        super(bindingComponent, root, localFieldCount);
        this.skipButton = skipButton;
        this.splashImage = splashImage;
    }
}
