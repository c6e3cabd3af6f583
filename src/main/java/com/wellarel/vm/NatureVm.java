/*
 * Serves as the natural-person base for the screens above. It fixes userType to NATURE and keeps
 * isIdCardSelected in step with idType, clearing the fields that do not apply to the other kind of
 * document. It also loads the signed-in user's details and the document-type list, building the
 * name-to-id map that later lookups use.
 */
package com.wellarel.vm;

import android.app.Application;
import android.databinding.Observable;
import android.support.annotation.NonNull;

import gov.valbenix.iam.tacsdk.api.UserType;
import gov.valbenix.iam.tacsdk.rpc.msg.CertType;
import gov.valbenix.iam.tacsdk.rpc.msg.NaturalUser;

import java.util.HashMap;
import java.util.List;

import unnamed.LoginStore;
import unnamed.MsgErrorObserver;
import unnamed.SingleLiveEvent;
import unnamed.TacRxHelper;

public class NatureVm extends UserVm {

	public SingleLiveEvent<NaturalUser> naturalUser = new SingleLiveEvent<>();

	public NatureVm(@NonNull Application app) {
		super(app);
		userType = UserType.NATURE;

		// isIdCardSelected is true only while idType equals the literal that loadIdTypes selects
		// by default.
		idType.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable sender, int propertyId) {
				isIdCardSelected.set("\u8eab\u4efd\u8bc1".equals(idType.get()));
			}
		});

		//切换是否为身份证时清空另一方的数据
		isIdCardSelected.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable sender, int propertyId) {
				// ObservableBoolean notifies only when its value changes, so fields are cleared
				// when the kind switches, not on every idType edit; for example, moving between
				// two non-default types leaves country as is.
				if (isIdCardSelected.get()) {
					country.set("");
				} else {
					idStartDate.set("");
					idEndDate.set("");
				}
			}
		});
	}

	public void loadUserInfo() {
		//自然人信息
		TacRxHelper.getTacsService()
				.natureGetInfo(LoginStore.getToken().getTokenSNO())
				.compose(TacRxHelper.transformerForViewModel(this))
				.subscribe(new MsgErrorObserver<NaturalUser>() {
					@Override
					public void onData(NaturalUser data) {
						if (data != null) {
							// Only the decrypted copy is published; a null response publishes
							// nothing.
							naturalUser.setValue(data.decrypte());
						}
					}
				});
	}

	public void loadIdTypes() {
		// Once a response has arrived, the list is not fetched again for this instance; calls made
		// before then each start their own request.
		if (certTypes != null) return;
		TacRxHelper.getTacsService()
				.natureGetIDTypeList()
				.compose(TacRxHelper.transformerForViewModel(this))
				.subscribe(new MsgErrorObserver<List<CertType>>() {
					@Override
					public void onData(List<CertType> data) {
						if (data != null) {
							certTypes = data;
							// The map is built before idType is set, so the callbacks fired by
							// that set, and any later getIdTypeCode call, see the new entries.
							certNameToId = new HashMap<>();
							for (CertType certType : certTypes) {
								certNameToId.put(certType.getCodeName(), certType.getCodeId());
							}
							idType.set("\u8eab\u4efd\u8bc1");
						}
					}
				});
	}
}
