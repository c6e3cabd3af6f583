/*
 * Shared base for corporate screens, marking the user type as corporation. loadCorpTypeMap runs
 * two requests in sequence. The first publishes the corp types and selects the first one. The
 * second builds certsByType and refreshes the certificate list for the selected type. typesReady
 * and mapReady fire once each when the matching pending flag is set, and the flag is then cleared.
 * loadCorpInfo fetches the signed-in corporation's profile by token serial number.
 */
package com.wellarel.vm;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import gov.valbenix.iam.tacsdk.api.UserType;
import gov.valbenix.iam.tacsdk.rpc.msg.CertType;
import gov.valbenix.iam.tacsdk.rpc.msg.CorpType;
import gov.valbenix.iam.tacsdk.rpc.msg.CorpTypeMap;
import gov.valbenix.iam.tacsdk.rpc.msg.CorpUser;
import gov.valbenix.iam.tacsdk.rpc.msg.Msg;

import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.StateLiveData;
import unnamed.LoginStore;
import unnamed.MsgErrorObserver;
import unnamed.SingleLiveEvent;
import unnamed.TacRxHelper;

/**
 * 法人基础VM
 */

public class CorpVm extends UserVm {
    public StateLiveData<List<CorpType>> corpTypes = new StateLiveData<>();
    /**
     * Keyed by the corp type value of each CorpTypeMap, which updateCertList looks up with the
     * selected type's code.
     */
    public StateLiveData<HashMap<String, List<CertType>>> certsByType = new StateLiveData<>();
    public ObservableField<String> certNo = new ObservableField<>();
    public ObservableField<String> creditCode = new ObservableField<>();

    public ObservableField<CorpType> selectedCorpType = new ObservableField<>();
    public ObservableField<CertType> selectedCert = new ObservableField<>();
    public StateLiveData<ArrayList<CertType>> certList = new StateLiveData<>();
    /**
     * True only for types C01 and C02, recomputed on every updateCertList call.
     */
    public ObservableBoolean certRequired = new ObservableBoolean(true);

    /**
     * When true, the next successful load fires the matching ready event and resets the flag, so
     * only the first load after setting it notifies.
     */
    public boolean initialMapPending;
    public boolean initialTypesPending;

    public SingleLiveEvent<Boolean> typesReady = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> mapReady = new SingleLiveEvent<>();

    public StateLiveData<CorpUser> corpUser = new StateLiveData<>();

    public CorpVm(@NonNull Application application) {
        super(application);
        userType = UserType.CORPORATION;
    }

    /**
     * Reads the token from LoginStore, so it requires a signed-in session.
     */
    public void loadCorpInfo() {
        TacRxHelper.getTacsService()
                .corpGetInfo(LoginStore.getToken().getTokenSNO())
                .compose(TacRxHelper.transformerForViewModel(this))
                .subscribe(new MsgErrorObserver<CorpUser>() {
                    @Override
                    public void onData(CorpUser data) {
                        // The server sends the personal fields encrypted, as at login.
                        corpUser.setValue(data == null ? null : data.decrypte());
                    }
                });
    }

    public void loadCorpTypeMap() {
        TacRxHelper.getTacsService()
                .corpGetTypeList()
                .flatMap(result -> handleCorpTypes(result))
                .compose(TacRxHelper.transformerForViewModel(this))
                .subscribe(new MsgErrorObserver<List<CorpTypeMap>>() {
                    @Override
                    public void onData(List<CorpTypeMap> data) {
                        if (data == null) {
                            return;
                        }
                        HashMap<String, List<CertType>> map = new HashMap<>();
                        for (CorpTypeMap t : data) {
                            // A type whose corpSub is null maps to null, which updateCertList
                            // passes on as an empty selection.
                            map.put(t.getCorpType(), t.getCorpSub());
                        }
                        certsByType.setValue(map);
                        // Runs after the map is published, because updateCertList returns early
                        // while certsByType has no value.
                        updateCertList();
                        if (initialMapPending) {
                            mapReady.setValue(true);
                            initialMapPending = false;
                        }
                    }
                });
    }

    /**
     * If validate() throws, flatMap routes the exception to the subscriber and the second request
     * never starts. Otherwise the types are published with postValue and the first one is selected
     * before the ready check.
     */
    private ObservableSource handleCorpTypes(Msg result) throws Exception {
        result.validate();
        List<CorpType> types = (List<CorpType>) result.getData();
        if (types != null) {
            corpTypes.postValue(types);
            selectFirstCorpType(types);

            if (initialTypesPending) {
                typesReady.postValue(true);
                initialTypesPending = false;
            }
        }

        return TacRxHelper.getTacsService().corpTypeRef();
    }

    /**
     * Does nothing until a corp type is selected. The list for that type is then taken from
     * certsByType, cast to ArrayList, and its first entry becomes the selected certificate.
     */
    public void updateCertList() {
        CorpType corpType = selectedCorpType.get();
        if (corpType == null) {
            return;
        }
        String code = corpType.getCode();
        boolean isSpecial = "C01".equals(code) || "C02".equals(code);
        certRequired.set(isSpecial);

        HashMap<String, List<CertType>> map = certsByType.getValue();
        if (map != null) {
            ArrayList<CertType> initList = (ArrayList<CertType>) map.get(code);
            certList.setValue(initList);
            selectFirstCert(initList);
        }
    }

    /**
     * A null or empty list leaves the previous selection unchanged.
     */
    public final void selectFirstCert(ArrayList<CertType> initList) {
        if (initList != null && initList.size() > 0) {
            CertType selected = initList.get(0);
            selectedCert.set(selected);
        }
    }

    /**
     * A null or empty list keeps the current type.
     */
    public final void selectFirstCorpType(List<CorpType> corpTypes) {
        if (corpTypes != null && corpTypes.size() > 0) {
            CorpType first = corpTypes.get(0);
            selectedCorpType.set(first);
        }
    }

}
