/*
 * Holds shared state and form logic for user view models: observable fields bound to the form, a
 * nationality list read from a bundled asset, and service calls that send a verification code and
 * change the mobile number. The validate methods return true when a check fails, after setting
 * errorMessage, so callers return on true. updateMobile picks the natural or corporate endpoint
 * from userType, which subclasses set.
 */
package com.wellarel.vm;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.jalnovia.tac_module_base_ui.widget.InfoItemEdit;

import gov.valbenix.iam.tacsdk.R;
import gov.valbenix.iam.tacsdk.api.UserType;
import gov.valbenix.iam.tacsdk.base.vm.RxViewModel;
import gov.valbenix.iam.tacsdk.rpc.msg.CertType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BusinessType;
import unnamed.FieldRule;
import unnamed.MsgErrorObserver;
import unnamed.StateLiveData;
import unnamed.Validator;
import unnamed.TacRxHelper;
import unnamed.LoginStore;

public class UserVm extends RxViewModel {
	public UserType userType;
	public StateLiveData<Boolean> initialized = new StateLiveData<>();

	public ObservableBoolean agreementAccepted = new ObservableBoolean();

	/**
	 * Stays null until a subclass loads document types; certNameToId then maps each type's display
	 * name to its code.
	 */
	public List<CertType> certTypes;
	public Map<String, String> certNameToId;
	@FieldRule(nullTip = "\u8bf7\u9009\u62e9\u56fd\u7c4d", order = 13)
	public ObservableField<String> country = new ObservableField<>();
	@FieldRule(nullTip = "\u8bf7\u9009\u62e9\u8bc1\u4ef6\u7c7b\u578b", order = 10)
	public ObservableField<String> idType = new ObservableField<>();
	@FieldRule(nullTip = "\u8bf7\u8f93\u5165\u59d3\u540d", order = 15)
	public ObservableField<String> name = new ObservableField<>();
	@FieldRule(nullTip = "\u8bf7\u8f93\u5165\u8bc1\u4ef6\u53f7\u7801", order = 16)
	public ObservableField<String> idNumber = new ObservableField<>();
	@FieldRule(nullTip = "\u8bf7\u9009\u62e9\u8eab\u4efd\u8bc1\u6709\u6548\u5f00\u59cb\u65f6\u95f4", order = 17)
	public ObservableField<String> idStartDate = new ObservableField<>();
	@FieldRule(nullTip = "\u8bf7\u9009\u62e9\u8eab\u4efd\u8bc1\u6709\u6548\u7ed3\u675f\u65f6\u95f4", order = 18)
	public ObservableField<String> idEndDate = new ObservableField<>();
	@FieldRule(nullTip = "\u8bf7\u8f93\u5165\u60a8\u7684\u624b\u673a\u53f7\u7801", order = 20)
	public ObservableField<String> mobile = new ObservableField<>();
	@FieldRule(nullTip = "\u8bf7\u8f93\u51656\u4f4d\u9a8c\u8bc1\u7801", order = 21)
	public ObservableField<String> verifyCode = new ObservableField<>();
	public StateLiveData<Boolean> verifyCodeSent = new StateLiveData<>();
	public ObservableBoolean isIdCardSelected = new ObservableBoolean();//是否是身份证
	public StateLiveData<Boolean> mobileUpdated = new StateLiveData<>();

	/**
	 * Filled once in the constructor; list order follows the asset's line order, while
	 * countryNameToId keeps the last id seen for a repeated name.
	 */
	public List<CertType> countryList = new ArrayList<>();
	public Map<String, String> countryNameToId = new HashMap<>();

	public UserVm(@NonNull Application app) {
		super(app);

		//读取资源中的country.list
		try {
			// Each line reads "id-name", e.g. "156-中国" gives id 156 and name 中国. Lines with no '-' are
			// skipped.
			InputStream in = app.getAssets().open("country.list");
			InputStreamReader inputStreamReader = new InputStreamReader(in);
			BufferedReader br = new BufferedReader(inputStreamReader);
			String line;
			while ((line = br.readLine()) != null) {
				if (line.contains("-")) {
					// Only the first two parts are used, so "1-a-b" yields id 1 and name a.
					String[] smap = line.split("-");
					CertType c = new CertType(smap[0], smap[1]);
					countryList.add(c);
					countryNameToId.put(c.getCodeName(), c.getCodeId());
				}
			}
			// On an IOException the collections keep whatever lines were read before the failure,
			// and construction continues.
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	// ======================== Verify Code (验证码) ========================
	public void sendVerifyCode(final BusinessType request) {
		if (TextUtils.isEmpty(mobile.get())) {
			errorMessage.setValue("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
			return;
		}
		// The format check runs only after the emptiness check, so an empty number gets its own
		// message.
		if (!Validator.PhoneNumber.validate(mobile.get())) {
			errorMessage.setValue("\u624b\u673a\u53f7\u7801\u683c\u5f0f\u4e0d\u6b63\u786e");
			return;
		}

		// request.getScene() is passed through as the code's scene; verifyCodeSent is set only
		// when the call succeeds.
		TacRxHelper.getTacsService()
				.sendMobileVerifyCode(mobile.get(), request.getScene())
				.compose(TacRxHelper.transformerForViewModel(this))
				.subscribe(new MsgErrorObserver<Void>() {
					@Override
					public void onData(Void data) {
						verifyCodeSent.setValue(true);
					}
				});
	}

	/**
	 * Checks name, then document number, then both validity dates, but the dates only when idType
	 * is the same literal NatureVm treats as the default type; other types need no dates.
	 */
	public boolean validateIdentity() {
		if (TextUtils.isEmpty(name.get())) {
			errorMessage.setValue("\u8bf7\u8f93\u5165\u59d3\u540d");
			return true;
		}
		if (TextUtils.isEmpty(idNumber.get())) {
			errorMessage.setValue("\u8bf7\u8f93\u5165\u8bc1\u4ef6\u53f7\u7801");
			return true;
		}

		if ("\u8eab\u4efd\u8bc1".equals(idType.get()) && TextUtils.isEmpty(idStartDate.get())) {
			errorMessage.setValue("\u8bf7\u9009\u62e9\u8bc1\u4ef6\u6709\u6548\u671f\u5f00\u59cb\u65f6\u95f4");
			return true;
		}
		if ("\u8eab\u4efd\u8bc1".equals(idType.get()) && TextUtils.isEmpty(idEndDate.get())) {
			errorMessage.setValue("\u8bf7\u9009\u62e9\u8bc1\u4ef6\u6709\u6548\u671f\u7ed3\u675f\u65f6\u95f4");
			return true;
		}
		return false;
	}

	/**
	 * Only presence is checked here; the phone format check exists only in sendVerifyCode.
	 */
	public boolean validateMobile() {
		if (TextUtils.isEmpty(mobile.get())) {
			errorMessage.setValue("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
			return true;
		}
		if (TextUtils.isEmpty(verifyCode.get())) {
			errorMessage.setValue("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
			return true;
		}
		return false;
	}

	public boolean validatePassword(InfoItemEdit pwdEt, InfoItemEdit pwdConfirmEt) {
		// Mobile and code are checked first, so no password error is reported while either of them
		// is empty.
		if (UserVm.this.validateMobile()) return true;
		if (TextUtils.isEmpty(pwdEt.getValue())) {
			errorMessage.setValue("\u8bf7\u8f93\u5165\u5bc6\u7801");
			pwdEt.requestInputFocus();
			return true;
		} else if (!pwdEt.isValid()) {
			errorMessage.setValue(TacRxHelper.getAppContext().getString(R.string.tacsdk_setup_password_hint));
			pwdEt.requestInputFocus();
			return true;
		}
		if (TextUtils.isEmpty(pwdConfirmEt.getValue())) {
			errorMessage.setValue("\u8bf7\u518d\u6b21\u8f93\u5165\u5bc6\u7801");
			pwdConfirmEt.requestInputFocus();
			return true;
		}
		// The comparison is exact string equality, and a mismatch focuses the confirmation field
		// rather than the first one.
		if (!pwdEt.getValue().equals(pwdConfirmEt.getValue())) {
			errorMessage.setValue("\u4e24\u6b21\u8f93\u5165\u5bc6\u7801\u4e0d\u4e00\u81f4");
			pwdConfirmEt.requestInputFocus();
			return true;
		}
		return false;
	}

	/**
	 * Returns "" when nothing is selected; otherwise the code from certNameToId, or null if the
	 * name is not a key.
	 */
	public String getIdTypeCode() {
		if (TextUtils.isEmpty(idType.get())) {
			return "";
		}
		return certNameToId.get(idType.get());
	}

	/**
	 * Maps the permanent-validity literal to "00000000" and passes other values, null included,
	 * through unchanged.
	 */
	public String getExpiryDate() {
		String idEndTime = "";
		String idEndDateStr = idEndDate.get();
		if ("\u957f\u671f\u6709\u6548".equals(idEndDateStr)) {
			idEndTime = "00000000";
		} else {
			idEndTime = idEndDateStr;
		}
		return idEndTime;
	}


	// ======================== Update Mobile (修改手机号码) ========================
	public void updateMobile() {
		// Both endpoints send the serial number of the token held by LoginStore along with the new
		// mobile and code; mobileUpdated is set only on success.
		if (validateMobile()) return;
		// A null userType, or any type other than NATURE and CORPORATION, sends nothing and sets
		// no message.
		if (userType != null && userType == UserType.NATURE) {
			TacRxHelper.getTacsService()
					.natureUpdateMobile(LoginStore.getToken().getTokenSNO(), mobile.get(), verifyCode.get())
					.compose(TacRxHelper.transformerForViewModel(this))
					.subscribe(new MsgErrorObserver<Void>() {
						@Override
						public void onData(Void data) {
							mobileUpdated.setValue(true);
						}
					});
		} else if (userType != null && userType == UserType.CORPORATION) {
			TacRxHelper.getTacsService()
					.corpUpdateMobile(LoginStore.getToken().getTokenSNO(), mobile.get(), verifyCode.get())
					.compose(TacRxHelper.transformerForViewModel(this))
					.subscribe(new MsgErrorObserver<Void>() {
						@Override
						public void onData(Void data) {
							mobileUpdated.setValue(true);
						}
					});
		}
	}

}
