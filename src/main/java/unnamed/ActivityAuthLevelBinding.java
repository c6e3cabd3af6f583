package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Views of layout activity_auth_level: the face picture and the button that raises the level. */
public abstract class ActivityAuthLevelBinding extends SimpleBinding {
    public final ImageView faceBtn;
    public final TextView btnAuth;

    protected ActivityAuthLevelBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                       ImageView faceBtn, TextView btnAuth) {
        super(bindingComponent, root, localFieldCount);
        this.faceBtn = faceBtn;
        this.btnAuth = btnAuth;
    }
}
