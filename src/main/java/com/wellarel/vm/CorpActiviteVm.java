package com.wellarel.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import gov.valbenix.iam.tacsdk.rpc.msg.CorpUser;
import gov.valbenix.iam.tacsdk.rpc.msg.LoginUser;

import unnamed.LiveValue;
import android.databinding.ObservableField;
import unnamed.SingleLiveEvent;

/**
 * 法人账号激活
 */

public class CorpActiviteVm extends CorpVm {

    /**
     * The fields ending in 2 are this screen's own values, kept separate from the certNo and
     * creditCode it inherits from CorpVm.
     */
    public ObservableField<String> loginName = new ObservableField<>();
    public ObservableField<String> password = new ObservableField<>();

    public ObservableField<String> phoneNumber = new ObservableField<>();
    public ObservableField<String> verifyCode2 = new ObservableField<>();

    public ObservableField<String> certNo2 = new ObservableField<>();
    public ObservableField<String> creditCode2 = new ObservableField<>();
    public ObservableField<String> confirmPassword = new ObservableField<>();
    public LiveValue<String> faceToken = new LiveValue<>();
    /**
     * countdown and activated are one-shot events, so an observer that attaches later does not
     * receive a value again; faceToken and loginUser hold their latest value.
     */
    public SingleLiveEvent<Integer> countdown = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> activated = new SingleLiveEvent<>();
    public LiveValue<LoginUser<CorpUser>> loginUser = new LiveValue<>();

    public CorpActiviteVm(@NonNull Application application) {
        super(application);
    }
}
