/*
 * Corporate registration form whose annotated fields are checked by a FormValidator in their order
 * values. Property callbacks chain together: a corp-type change runs updateTypeState, which sets
 * hasCertType, the two optional-section flags and idType, and those flags then clear hidden fields
 * and tell the validator to skip them. The type list loads in two requests, first the type names
 * and then the certificate types per corp type. After that, refreshCorpType fills the certificate
 * choices. submitRegister validates, then sends codes resolved through the maps.
 */
package com.wellarel.vm;

import android.app.Application;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.jalnovia.tac_module_base_ui.widget.InfoItemEdit;

import gov.valbenix.iam.tacsdk.rpc.msg.CertType;
import gov.valbenix.iam.tacsdk.rpc.msg.CorpType;
import gov.valbenix.iam.tacsdk.rpc.msg.CorpTypeMap;
import gov.valbenix.iam.tacsdk.rpc.msg.Msg;

import io.reactivex.ObservableSource;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.FieldRule;
import unnamed.FormValidator;
import unnamed.MsgErrorObserver;
import unnamed.SingleLiveEvent;
import unnamed.TacRxHelper;

/*
 * 法人注册
 */

public class CorpRegisterVm extends UserVm {

    /**
     * Bound to this instance in the constructor; fields can be excluded later with setSkipped.
     */
    public final FormValidator formValidator = new FormValidator();

    @FieldRule(nullTip = "\u8bf7\u9009\u62e9\u6cd5\u4eba\u7c7b\u578b", order = 1)
    public ObservableField<String> corpType = new ObservableField<>();
    @FieldRule(nullTip = "\u8bf7\u8f93\u5165\u4f01\u4e1a\u540d\u79f0", order = 2)
    public ObservableField<String> corpName = new ObservableField<>();
    @FieldRule(faildTip = "\u7edf\u4e00\u793e\u4f1a\u4fe1\u7528\u4ee3\u7801\u4e0d\u6b63\u786e", nullTip = "\u8bf7\u8f93\u5165\u7edf\u4e00\u793e\u4f1a\u4fe1\u7528\u4ee3\u7801", order = 3)
    public ObservableField<String> creditCode = new ObservableField<>();
    /**
     * Maps a displayed corp-type name to its code, in server order, without C05 and C06.
     */
    public Map<String, String> typeCodeMap;
    /**
     * Keyed by the corp type of each CorpTypeMap entry and looked up in updateTypeState with the
     * code from typeCodeMap; each value maps certificate name to id in server order.
     */
    public Map<String, Map<String, String>> typeCertMap;

    @FieldRule(nullTip = "\u8bf7\u8f93\u5165\u7528\u6237\u540d", order = 30)
    public ObservableField<String> userName = new ObservableField<>();

    /**
     * True only for types C01 and C02; when false, idType is cleared and skipped by the validator.
     */
    public ObservableBoolean hasCertType = new ObservableBoolean(true);
    /**
     * Shown when the type has certificate types and the chosen one is not the ID card. Example:
     * hasCertType true and ID card chosen gives false here and true for showOptionalRS.
     */
    public ObservableBoolean showOptionalL = new ObservableBoolean(true);
    public ObservableBoolean showOptionalRS = new ObservableBoolean(true);

    public SingleLiveEvent<Boolean> registerSuccess = new SingleLiveEvent<>();

    public CorpRegisterVm(@NonNull Application application) {
        super(application);

        // Binding comes before the callbacks are registered, because they call setSkipped on the
        // bound fields.
        formValidator.bind(this);

        corpType.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                updateTypeState();
            }
        });
        idType.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Any value other than the exact ID-card label, including the empty string set by
                // updateTypeState, counts as not an ID card.
                isIdCardSelected.set("身份证".equals(idType.get()));

                showOptionalL.set(hasCertType.get() && !isIdCardSelected.get());
                showOptionalRS.set(!hasCertType.get() || isIdCardSelected.get());
            }
        });
        hasCertType.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                formValidator.setSkipped(idType, !hasCertType.get());
            }
        });
        showOptionalL.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // A hidden country is cleared as well as skipped, so a stale choice is not sent on
                // submit.
                if (!showOptionalL.get()) {
                    country.set("");
                }
                formValidator.setSkipped(country, !showOptionalL.get());
            }
        });
        showOptionalRS.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Hidden dates are cleared as well as skipped, so submitRegister sends empty
                // strings for them.
                if (!showOptionalRS.get()) {
                    idStartDate.set("");
                    idEndDate.set("");
                }

                formValidator.setSkipped(idStartDate, !showOptionalRS.get());
                formValidator.setSkipped(idEndDate, !showOptionalRS.get());
            }
        });
        // The request is asynchronous, so the idType assignment below runs before any corp type is
        // known.
        loadCorpTypeList();
        idType.set("身份证");
    }

    /**
     * Returns null for a name that is not in the filtered map.
     */
    public String getCorpTypeCode() {
        String code = typeCodeMap.get(corpType.get());
        return code;
    }

    public void loadCorpTypeList() {
        TacRxHelper.getTacsService()
                .corpGetTypeList()
                .flatMap(result -> loadCorpTypes(result))
                .compose(TacRxHelper.transformerForViewModel(this))
                .subscribe(new MsgErrorObserver<List<CorpTypeMap>>() {
                    @Override
                    public void onData(List<CorpTypeMap> data) {
                        if (data == null) {
                            return;
                        }
                        // Rebuilt on every load; entries whose corpSub is null get no key, so
                        // updateTypeState later sets certNameToId to null for them.
                        typeCertMap = new HashMap<>();
                        for (CorpTypeMap map : data) {
                            LinkedHashMap<String, String> codeIdMap = new LinkedHashMap<>();
                            if (map.getCorpSub() == null) {
                                continue;
                            }
                            for (CertType subType : map.getCorpSub()) {
                                codeIdMap.put(subType.getCodeName(), subType.getCodeId());
                            }
                            typeCertMap.put(map.getCorpType(), codeIdMap);
                        }
                        // Needed because the corp-type callback fired by loadCorpTypes runs before
                        // this map exists, so on a first load it could only set the visibility
                        // flags.
                        refreshCorpType(CorpRegisterVm.this);
                    }
                });
    }

    public void submitRegister(InfoItemEdit verifyItem, InfoItemEdit psdItem) {
        // The validator reports only through showMessage; a failure stops submission with nothing
        // sent.
        if (!formValidator.validate((t) -> showMessage(t)))
            return;

        // A true result from validatePassword ends submission here.
        if (validatePassword(verifyItem, psdItem))
            return;

        // The confirmation field's value is the password sent to the server.
        String confirmPassword = verifyItem.getValue();

        if (!agreementAccepted.get()) {
            errorMessage.setValue("请阅读并同意注册协议");
            return;
        }

        String idType = getIdTypeCode();
        String corpType = getCorpTypeCode();
        String idStart = idStartDate.get();
        // The end date comes from getExpiryDate, while the start date is the raw field value.
        String idEnd = getExpiryDate();

        // The country is sent as an id looked up by name, which may be the empty string left after
        // the section was hidden.
        TacRxHelper.getTacsService()
                .corpEnroll_edu_std(corpType, corpName.get(), creditCode.get(), idType,
                        countryNameToId.get(country.get()), idNumber.get(), name.get(),
                        idStart, idEnd, userName.get(), mobile.get(),
                        verifyCode.get(), confirmPassword)
                .compose(TacRxHelper.transformerForViewModel(this))
                .subscribe(new MsgErrorObserver<Void>() {
                    @Override
                    public void onData(Void data) {
                        registerSuccess.setValue(true);
                        // The success text goes through errorMessage as well, so it is shown the
                        // same way as errors.
                        errorMessage.setValue("注册成功");
                    }
                });

    }

    /**
     * First step of loadCorpTypeList: it validates the type list, fills typeCodeMap and picks a
     * default type. It then returns the second request, whose data the subscriber reads as a
     * List<CorpTypeMap>.
     */
    private ObservableSource loadCorpTypes(Msg result) throws Exception {
        result.validate();
        List<CorpType> data = (List<CorpType>) result.getData();
        if (data != null) {
            typeCodeMap = new LinkedHashMap<>();
            for (CorpType type : data) {
                // C05、C06 不在注册可选类型中
                if (type.getCode().equals("C05")
                        || type.getCode().equals("C06"))
                    continue;
                typeCodeMap.put(type.getName(), type.getCode());
            }
            // If every type was filtered out, corpType stays unset and no type callback fires.
            if (typeCodeMap.size() > 0) {
                // Takes the first entry of the filtered map as the default.
                corpType.set(typeCodeMap.keySet().iterator().next());
            }
        }
        return TacRxHelper.getTacsService().corpTypeRef();
    }

    private void showMessage(String s) {
        errorMessage.setValue(s);

    }

    /**
     * 刷新主体类型
     */
    public static void refreshCorpType(CorpRegisterVm vm) {
        vm.updateTypeState();
    }

    /**
     * Example: a name mapping to C01 sets hasCertType true, recomputes both optional flags, takes
     * C01's certificate map as certNameToId and selects its first name as idType. Any other code
     * clears certNameToId and idType.
     */
    public final void updateTypeState() {
        String type = typeCodeMap.get(corpType.get());
        boolean hasC = "C01".equals(type) || "C02".equals(type);
        hasCertType.set(hasC);
        // hasCertType is set first because both flags read it back.
        showOptionalL.set(hasCertType.get() && !isIdCardSelected.get());
        showOptionalRS.set(!hasCertType.get() || isIdCardSelected.get());

        if (!hasC) {
            certNameToId = null;
            idType.set("");
            return;
        }

        if (typeCertMap != null) {
            Map<String, String> map = typeCertMap.get(type);
            certNameToId = map;
            if (map != null) {
                // The map is a LinkedHashMap built in loadCorpTypeList, so this is the first
                // certificate type the server listed.
                String key = map.entrySet().iterator().next().getKey();
                idType.set(key);
            }
        }
    }
}
