package com.jalnovia.tac_module_base_ui.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jalnovia.tac_module_base_ui.R;
import com.jalnovia.tac_module_base_ui.base.BaseFragment;
import com.jalnovia.tac_module_base_ui.widget.InfoItemEdit;

import unnamed.LoginStore;
import unnamed.MsgErrorObserver;
import unnamed.TacRxHelper;
import unnamed.ValidityPeriodController;

public class NatureModifyCertInfoFrg extends BaseFragment implements View.OnClickListener {

	public InfoItemEdit nameEdit;
	public InfoItemEdit idCardEdit;
	public InfoItemEdit beginDateEdit;
	public InfoItemEdit endDateEdit;
	public ValidityPeriodController certInfoHelper;

	/**
	 * Fields are checked in screen order, and the first empty one stops submission. Only the name
	 * and id fields take focus, because the dates are picked rather than typed.
	 */
	public final void submitCertInfo() {
		if (TextUtils.isEmpty(nameEdit.getValue())) {
			Toast.makeText(getActivity(), "请输入姓名", Toast.LENGTH_SHORT).show();
			nameEdit.focusInput();
			return;
		}

		if (TextUtils.isEmpty(idCardEdit.getValue())) {
			Toast.makeText(getActivity(), "请输入证件号码", Toast.LENGTH_SHORT).show();
			idCardEdit.focusInput();
			return;
		}

		if (TextUtils.isEmpty(beginDateEdit.getValue())) {
			Toast.makeText(getActivity(), "请选择证件有效期开始时间", Toast.LENGTH_SHORT).show();
			return;
		}

		if (TextUtils.isEmpty(endDateEdit.getValue())) {
			Toast.makeText(getActivity(), "请选择证件有效期结束时间", Toast.LENGTH_SHORT).show();
			return;
		}

		// The id number sent comes from transaction, not from idCardEdit, which shows
		// getNatureIdcardNumberSec() and cannot be edited. Success only shows a toast.
		TacRxHelper.getTacsService()
				.natureAuthRealName(LoginStore.getToken().getTokenSNO(),
				transaction.getNatureIdcardNumber(),
				nameEdit.getValue(),
				beginDateEdit.getValue(), endDateEdit.getValue())
				.compose(TacRxHelper.<String>transformerForFragment(this))
				.subscribe(new MsgErrorObserver<String>() {
					@Override
					public void onData(String result) {
						Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
					}
				});
	}

	// =========================== 生命周期 ==============================

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.tacsdk_fragment_modify_cer_tinfo, container, false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		nameEdit = (InfoItemEdit) findViewFromId(R.id.tacsdk_nature_name);
		idCardEdit = (InfoItemEdit) findViewFromId(R.id.tacsdk_idcard_number);
		beginDateEdit = (InfoItemEdit) findViewFromId(R.id.tacsdk_idcard_date_begin);
		endDateEdit = (InfoItemEdit) findViewFromId(R.id.tacsdk_idcard_date_end);
		// The id field is read-only: disabled, non-focusable, and drawn in the hint colour below.
		idCardEdit.setEnabled(false);
		idCardEdit.setFocusable(false);
		idCardEdit.setFocusableInTouchMode(false);

		// Linking begin and end lets each edit see the other. The end edit also shows the
		// long-period option.
		beginDateEdit.setEndInfoItemEdit(endDateEdit);
		endDateEdit.setStartInfoItemEdit(beginDateEdit);
		endDateEdit.setLongPeroidVisibility(true);

		certInfoHelper = ValidityPeriodController.create(getView());
		findViewFromId(R.id.tacsdk_confirm).setOnClickListener(this);

		nameEdit.setText(transaction.getNatureIdcardName());
		idCardEdit.setText(transaction.getNatureIdcardNumberSec());
		idCardEdit.setTextColor(getResources().getColor(R.color.tacsdk_text_hint));
		// Dates are set silently, and each tag keeps the loaded value alongside the displayed
		// text.
		beginDateEdit.setTextSilently(transaction.getNatureIdcardFromDate(), false);
		beginDateEdit.setTag(transaction.getNatureIdcardFromDate());
		endDateEdit.setTextSilently(transaction.getNatureIdcardToDate(), false);
		endDateEdit.setTag(transaction.getNatureIdcardToDate());

		String beginText = beginDateEdit.getValue();
		String endText = endDateEdit.getValue();
		// The validity-period checkbox is selected only when both dates were loaded.
		if (!TextUtils.isEmpty(beginText) && !TextUtils.isEmpty(endText)) {
			certInfoHelper.selectPeriodCheckBox();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tacsdk_confirm) {
			submitCertInfo();
		}
	}
}
