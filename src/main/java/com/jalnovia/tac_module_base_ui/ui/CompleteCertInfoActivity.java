/*
 * Collects a person's certificate details and submits them through supplyInformation: the type,
 * nationality, name, number and validity dates. On success the activity finishes with RESULT_OK.
 * Prefilled data comes from the intent's NatureNeedCompleteData and defaults to type "111".
 * fillForm copies the type, name and number into the fields and locks those that have values, then
 * onCertTypeChanged shows or hides the nationality field and the validity period. The type list is
 * fetched from the server at start, and again on demand while it is still missing. The nationality
 * list is read from the country.list asset.
 */
package com.jalnovia.tac_module_base_ui.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.jalnovia.tac_module_base_ui.R;
import com.jalnovia.tac_module_base_ui.base.BaseActivity;
import com.jalnovia.tac_module_base_ui.widget.InfoItemEdit;
import com.jalnovia.tac_module_base_ui.widget.TitlebarView;

import gov.valbenix.iam.tacsdk.rpc.msg.CertType;
import gov.valbenix.iam.tacsdk.rpc.msg.CtId;
import gov.valbenix.iam.tacsdk.rpc.msg.CtOther;
import gov.valbenix.iam.tacsdk.rpc.msg.NatureNeedCompleteData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import unnamed.MsgErrorObserver;
import unnamed.PopupPicker;
import unnamed.SimpleListAdapter;
import unnamed.TacRxHelper;
import unnamed.ValidityPeriodController;

public class CompleteCertInfoActivity extends BaseActivity implements View.OnClickListener {

    public InfoItemEdit beginDateEdit;
    public InfoItemEdit endDateEdit;
    public InfoItemEdit certTypeEdit;
    public InfoItemEdit nationEdit;
    public InfoItemEdit idNumberEdit;
    public InfoItemEdit nameEdit;
    public ValidityPeriodController certHelper;
    public NatureNeedCompleteData completeData;
    /**
     * Every line of country.list that contains a hyphen adds one entry, and lines without one are
     * skipped.
     */
    public List<CertType> nations;
    /**
     * Null until natureGetIDTypeList answers with a list. onClick checks it to decide whether to
     * fetch again before opening the type picker.
     */
    public List<CertType> certTypes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_cert_info);
        // A missing extra falls back to a blank record of type "111", so completeData is non-null
        // from here on.
        completeData = getIntent().getParcelableExtra("NatureNeedCompleteData");
        if (completeData == null) {
            completeData = new NatureNeedCompleteData();
            completeData.setCertType("111");
        }
        // When the list arrives, fillForm runs again so that a type code other than "111" can be
        // matched to its display name. A null answer is ignored and leaves certTypes null.
        TacRxHelper.getTacsService().natureGetIDTypeList()
                .compose(TacRxHelper.transformerWithActivity(this))
                .subscribe(new MsgErrorObserver<List<CertType>>() {
                    @Override
                    public void onData(List<CertType> types) {
                        if (types != null) {
                            certTypes = types;
                            fillForm();
                        }
                    }
                });
        nations = new ArrayList<>();
        // A read error is only logged, and nations keeps whatever entries were added before it,
        // possibly none.
        try {
            InputStream inputStream = getAssets().open("country.list");
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null) {
                if(line.contains("-")) {
                    String[] split = line.split("-");
                    // The entry is built from the text before the first hyphen and the text
                    // between the first and second hyphens. Any later parts are dropped, so
                    // "a-b-c" yields "a" and "b".
                    CertType certType = new CertType(split[0], split[1]);
                    nations.add(certType);
                }
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        TitlebarView titlebarView = findViewById(R.id.tacsdk_titlebar);
        titlebarView.registerOnTitleBackClickListener(() -> goBack());
        certTypeEdit = findViewById(R.id.tacsdk_cert_type);
        certTypeEdit.setOnClickListener(this);
        nationEdit = findViewById(R.id.tacsdk_cert_nation);
        nationEdit.setOnClickListener(this);
        nameEdit = findViewById(R.id.tacsdk_nature_name);
        idNumberEdit = findViewById(R.id.tacsdk_idcard_number);
        beginDateEdit = findViewById(R.id.tacsdk_idcard_date_begin);
        endDateEdit = findViewById(R.id.tacsdk_idcard_date_end);
        beginDateEdit.setEndInfoItemEdit(endDateEdit);
        endDateEdit.setStartInfoItemEdit(beginDateEdit);
        endDateEdit.setLongPeroidVisibility(true);
        // The controller owns the validity-period section found in the window's view tree. submit
        // reads its visibility, and onCertTypeChanged toggles it.
        certHelper = ValidityPeriodController.create(getWindow().getDecorView());
        findViewById(R.id.tacsdk_confirm).setOnClickListener(this);
        if (completeData == null) {
            setResult(RESULT_CANCELED);
            finish();
        }
        // For a type other than "111", this first pass can show the type's name only if certTypes
        // has already been loaded.
        fillForm();
    }

    private void goBack() {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Confirm submits, the type field opens the type picker, and the
        // nationality field opens the country picker.
        if (v.getId() == R.id.tacsdk_confirm) {
            submit();
        } else if (v.getId() == R.id.tacsdk_cert_type) {
            // The picker needs certTypes, so a missing list is fetched first and the picker opens
            // from the callback.
            if (certTypes == null) {
                TacRxHelper.getTacsService().natureGetIDTypeList()
                        .compose(TacRxHelper.transformerWithActivity(this))
                        .subscribe(new MsgErrorObserver<List<CertType>>() {
                            @Override
                            public void onData(List<CertType> types) {
                                if (types != null) {
                                    certTypes = types;
                                    showCertTypePicker();
                                }
                            }
                        });
            } else {
                showCertTypePicker();
            }


        } else if (v.getId() == R.id.tacsdk_cert_nation) {
            showNationPicker();
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast. Nationality is checked only
     * while its field is visible, and the dates only while the period section is shown. The type and
     * the nationality are sent as the codes kept in their fields' tags. Hidden or empty fields are
     * sent as read.
     */
    public final void submit() {
        if (nationEdit.getVisibility() == View.VISIBLE && TextUtils.isEmpty(nationEdit.getValue())) {
            Toast.makeText(this, "请选择国籍", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(nameEdit.getValue())) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
            nameEdit.requestInputFocus();
            return;
        }
        if (TextUtils.isEmpty(idNumberEdit.getValue())) {
            Toast.makeText(this, "请输入证件号码", Toast.LENGTH_SHORT).show();
            idNumberEdit.requestInputFocus();
            return;
        }
        if (certHelper.isPeriodVisible() && TextUtils.isEmpty(beginDateEdit.getValue())) {
            Toast.makeText(this, "请选择证件有效期开始时间", Toast.LENGTH_SHORT).show();
            return;
        }
        if (certHelper.isPeriodVisible() && TextUtils.isEmpty(endDateEdit.getValue())) {
            Toast.makeText(this, "请选择证件有效期结束时间", Toast.LENGTH_SHORT).show();
            return;
        }
        // The tag holds the chosen type code. It is null when fillForm matched no type and nothing
        // was picked.
        String idType = (String) certTypeEdit.getTag();
        String name = nameEdit.getValue();
        String idNumber = idNumberEdit.getValue();
        // An ID card type clears this tag to "", and a nationality that was never picked also
        // sends "".
        String nation = nationEdit.getTag() == null ? "" : nationEdit.getTag().toString();
        String begin = beginDateEdit.getValue();
        String end = endDateEdit.getValue();
        TacRxHelper.getTacsService()
                .supplyInformation(name, idNumber, nation, idType, begin, end)
                .compose(TacRxHelper.transformerWithActivity(this))
                .subscribe(new MsgErrorObserver<String>() {
                    @Override
                    public void onData(String data) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * True only when the type field holds the ID card's code "111" in its tag.
     */
    public final boolean isIdCardType() {
        return "111".equals(certTypeEdit.getTag());
    }

    /**
     * Updates the fields that depend on the type. The number hint becomes the type's display name
     * followed by "号码", or "身份证" when the type field is not valid. Code "111" shows the validity
     * period and clears and hides nationality. Any other type hides the period and hides
     * nationality only when the type text is exactly "社保卡"; otherwise nationality is shown.
     */
    public final void onCertTypeChanged() {
        CharSequence certName = certTypeEdit.isValid() ? certTypeEdit.getText() : "身份证";
        String hint = certName + "号码";
        idNumberEdit.setHint(hint);
        if (isIdCardType()) {
            certHelper.showPeriod();
            nationEdit.setText("");
            nationEdit.setTag("");
            nationEdit.setVisibility(View.GONE);
        } else {
            certHelper.hidePeriod();
            nationEdit.setVisibility("社保卡".equals(certTypeEdit.getText().toString())  ?  View.GONE  : View.VISIBLE);
        }

    }

    /**
     * Copies completeData into the form. Type "111" is written directly, while other codes take
     * their display name from certTypes and stay blank while that list is null. A matched type
     * locks the type field. The choice between ctId and ctOther reads the tag just set, so an
     * unmatched code falls to ctOther. Non-empty name and number values are written and locked,
     * and empty ones stay editable. The method ends with onCertTypeChanged so the dependent fields
     * follow the type.
     */
    public final void fillForm() {
        String certTypeVal = completeData.getCertType();
        if (!TextUtils.isEmpty(certTypeVal)) {
            if ("111".equals(certTypeVal)) {
                certTypeEdit.setText("身份证");
                certTypeEdit.setTag(certTypeVal);
                certTypeEdit.setShowRightIndicator(false);
                certTypeEdit.setEnabled(false);
            } else {
                if (certTypes != null) {
                    // The loop has no break, so if codes repeat, the last match wins.
                    for (CertType certType : certTypes) {
                        if (certType.getCodeId().equals(certTypeVal)) {
                            certTypeEdit.setText(certType.getCodeName());
                            certTypeEdit.setTag(certTypeVal);
                            certTypeEdit.setShowRightIndicator(false);
                            certTypeEdit.setEnabled(false);
                        }
                    }
                }
            }
        }
        CtId ctId = completeData.getCtId();
        CtOther ctOther = completeData.getCtOther();
        String idNumber = "";
        String name = "";
        if (isIdCardType()) {
            name = ctId == null ? "" : ctId.getName();
            idNumber = ctId == null ? "" : ctId.getCertNo();
        } else {
            name = ctOther == null ? "" : ctOther.getName();
            idNumber = ctOther == null ? "" : ctOther.getCertNo();
        }

        if (!TextUtils.isEmpty(idNumber)) {
            idNumberEdit.setText(idNumber);
            // Disabling the field and removing both kinds of focus keeps a prefilled value from
            // being edited.
            idNumberEdit.setEnabled(false);
            idNumberEdit.setFocusable(false);
            idNumberEdit.setFocusableInTouchMode(false);
        }
        if (!TextUtils.isEmpty(name)) {
            nameEdit.setText(name);
            nameEdit.setEnabled(false);
            nameEdit.setFocusable(false);
            nameEdit.setFocusableInTouchMode(false);
        }
        onCertTypeChanged();
    }

    /**
     * Opens the country list anchored to the nationality field. A pick writes the display name as
     * the text and the code as the tag, which submit sends. Unlike the type picker, it does not
     * call onCertTypeChanged.
     */
    public final void showNationPicker() {
        PopupPicker.show(this,
                nationEdit,
                new SimpleListAdapter(nations),
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view,
                                            int position,
                                            long id) {
                        CertType certType = nations.get(position);
                        nationEdit.setText(certType.getCodeName());
                        nationEdit.setTag(certType.getCodeId());
                        PopupPicker.dismiss();
                    }
                });
    }

    /**
     * Expects certTypes to be non-null, which onClick ensures before calling it. A pick stores the
     * code in the tag, then onCertTypeChanged adjusts the hint, the period and nationality before
     * the popup closes.
     */
    public final void showCertTypePicker() {
        PopupPicker.show(this,
                certTypeEdit,
                new SimpleListAdapter(certTypes),
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view,
                                            int position,
                                            long id) {
                        CertType certType = certTypes.get(position);
                        certTypeEdit.setText(certType.getCodeName());
                        certTypeEdit.setTag(certType.getCodeId());
                        onCertTypeChanged();
                        PopupPicker.dismiss();
                    }
                });
    }

}
