package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/** Binding of fragment_nature_forget_pwd_by_face_frg, whose views stand as in fragment_corp_forget_pwd_by_face. */
public class FragmentNatureForgetPwdByFaceFrgBindingImpl extends FaceLayoutBinding {
    public FragmentNatureForgetPwdByFaceFrgBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
