package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ActivityAuthLevelBinding extends SimpleBinding {
    public final ImageView faceImage;
    public final TextView btnAuth;

    protected ActivityAuthLevelBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView faceImage, TextView btnAuth) {
        super(bindingComponent, root, localFieldCount);
        this.faceImage = faceImage;
        this.btnAuth = btnAuth;
    }
}
