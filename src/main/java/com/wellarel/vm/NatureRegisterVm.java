/*
 * Handles natural-person registration. register() runs checks in a fixed order and stops at the
 * first failure: nationality for non-default document types, then identity, mobile and password,
 * then the agreement. It then maps the selected display names to service ids and calls the enroll
 * service, and on success posts a message and an id_card_success result event.
 */
package com.wellarel.vm;

import android.app.Application;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.jalnovia.tac_module_base_ui.widget.InfoItemEdit;

import gov.valbenix.iam.tacsdk.rpc.msg.AutonymClass;

import unnamed.MsgErrorObserver;
import unnamed.SingleLiveEvent;
import unnamed.StateLiveData;
import unnamed.TacRxHelper;

public class NatureRegisterVm extends NatureVm {
	/**
	 * One-shot event that reports which registration path finished; register() emits only
	 * id_card_success.
	 */
	public SingleLiveEvent<RegisterResult> registerResult = new SingleLiveEvent<>();
	public StateLiveData<Boolean> showLoading = new StateLiveData<>();
	public StateLiveData<Boolean> showSuccess = new StateLiveData<>();
	public StateLiveData<Integer> countdownSeconds = new StateLiveData<>();
	public StateLiveData<Object> errorEvent = new StateLiveData<>();

	public enum RegisterResult {
		face_success,
		_4_elements_success, id_card_success
	}

	public NatureRegisterVm(@NonNull Application app) {
		super(app);
		// Starts the document-type fetch whose response fills certNameToId, the map register()
		// uses to look up certId.
		loadIdTypes();
	}

	public void register(InfoItemEdit pwdEt, InfoItemEdit pwdConfirmEt) {
		// Nationality is required only when the selected type is not the one that sets
		// isIdCardSelected; for that type NatureVm clears country instead.
		if (!isIdCardSelected.get() && TextUtils.isEmpty(country.get())) {
			errorMessage.setValue("\u8bf7\u9009\u62e9\u56fd\u7c4d");
			return;
		}
		// validateIdentity and validatePassword return true on failure, after already setting
		// errorMessage, so true means stop here.
		if (validateIdentity()) return;
		if (validatePassword(pwdEt, pwdConfirmEt)) return;
		if (!agreementAccepted.get()) {
			errorMessage.setValue("\u8bf7\u9605\u8bfb\u5e76\u540c\u610f\u6ce8\u518c\u534f\u8bae");
			return;
		}

		String autonymClass = AutonymClass.CLASS_3.getLevel();
		String certName = idType.get();
		// Both lookups turn display names back into codes; a name that is not a key gives null,
		// which is passed to the service as is.
		String certId = certNameToId.get(certName);
		String country_id = countryNameToId.get(country.get());
		String idStartTimeStr = idStartDate.get();
		String idEndTime = getExpiryDate();

		TacRxHelper.getTacsService()
				.natureEnroll(autonymClass, mobile.get(), verifyCode.get(),
						certId, country_id, idNumber.get(), name.get(),
						idStartTimeStr, idEndTime, "", pwdEt.getValue(), null, null)
				.compose(TacRxHelper.transformerForViewModel(this))
				.subscribe(new MsgErrorObserver<Void>() {
					@Override
					public void onData(Void data) {
						errorMessage.setValue("\u6ce8\u518c\u6210\u529f");
						registerResult.setValue(RegisterResult.id_card_success);
					}
				});
	}

	@Override
	public String getExpiryDate() {
		String idEndDateStr = idEndDate.get();
		if ("\u957f\u671f\u6709\u6548".equals(idEndDateStr)) {
			idEndDateStr = "00000000";
		}
		return idEndDateStr;
	}
}
