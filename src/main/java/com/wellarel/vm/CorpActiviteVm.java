/*
 * View-model state for activating a corporate account, inherited from CorpVm along with its
 * corp-type and certificate selection. It adds the login, phone, certificate and password inputs,
 * plus the face token, a countdown event, an activation event and the resulting login user. It
 * declares no behaviour of its own; every value is read and written through these public fields.
 */
package com.wellarel.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import gov.valbenix.iam.tacsdk.rpc.msg.CorpUser;
import gov.valbenix.iam.tacsdk.rpc.msg.LoginUser;

import unnamed.StateLiveData;
import unnamed.SingleLiveEvent;

/**
 * 法人账号激活
 */

public class CorpActiviteVm extends CorpVm {

    public ObservableField<String> loginName = new ObservableField<>();
    public ObservableField<String> password = new ObservableField<>();

    public ObservableField<String> phoneNumber = new ObservableField<>();
    public ObservableField<String> verifyCode2 = new ObservableField<>();

    public ObservableField<String> certNo2 = new ObservableField<>();
    public ObservableField<String> creditCode2 = new ObservableField<>();
    public ObservableField<String> confirmPassword = new ObservableField<>();
    public StateLiveData<String> faceToken = new StateLiveData<>();
    public SingleLiveEvent<Integer> countdown = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> activated = new SingleLiveEvent<>();
    /**
     * Holds the typed login result for a corporate user, the same LoginUser<CorpUser> shape that
     * CorpLoginVm passes on after a password login.
     */
    public StateLiveData<LoginUser<CorpUser>> loginUser = new StateLiveData<>();

    public CorpActiviteVm(@NonNull Application application) {
        super(application);
    }
}
