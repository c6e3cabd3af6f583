/*
 * Shows a confirmation screen for a scanned QR code and carries out the action it asks for.
 * onCreate parses the QR text from the transaction as JSON into a QrInfo, and stops early with a
 * login dialog or a toast-and-finish when the code cannot be handled. onViewReady then binds the
 * views, and updateViews picks the message and enables the confirm button only for recognised
 * types. A confirm click either logs in by QR through the service or starts face capture through
 * the injected ISenstimeService, and the captured image can come back through deliverFaceBytes
 * into uploadFace; both network paths finish the host activity on success.
 */
package com.jalnovia.tac_module_base_ui.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.jalnovia.tac_module_base_ui.R;
import com.jalnovia.tac_module_base_ui.base.BaseFragment;
import com.jalnovia.tac_module_base_ui.widget.TitlebarView;

import gov.valbenix.iam.tacsdk.TacSdk;
import gov.valbenix.iam.tacsdk.router.business.ISenstimeService;
import gov.valbenix.iam.tacsdk.rpc.msg.QrInfo;

import unnamed.QrType;
import unnamed.SignCallback;
import unnamed.ClickListenerFactory;
import com.google.gson.Gson;
import unnamed.LoginStore;
import unnamed.MsgErrorObserver;
import unnamed.TacRxHelper;

public class QrcodeConfirmFrg extends BaseFragment implements View.OnClickListener{
    public TitlebarView titlebar2;
    public Button cancelButton;
    public Button confirmButton;
    public TextView confirmMsgView;
    /**人脸识别*/
    @Autowired
    public ISenstimeService senstimeService;

    /**
     * Raw QR text from the transaction, shown as-is when it cannot be parsed or its type is not
     * recognised.
     */
    public String qrContent;
    /**
     * Parsed form of qrContent; it stays null if parsing failed, and updateViews then treats the
     * code as unsupported.
     */
    public QrInfo qrInfo;

    /**
     * Creates the fragment with no arguments, because the QR text is read from the transaction in
     * onCreate, not from a Bundle.
     */
    public static QrcodeConfirmFrg newInstance() {
        QrcodeConfirmFrg frg = new QrcodeConfirmFrg();
        return frg;
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // Views must be bound first, because updateViews writes to confirmMsgView and
        // confirmButton.
        bindViews();
        updateViews();
    }

    /**
     * Chooses the prompt and confirm-button state from the QR type. Login types keep the layout's
     * button label and show the login string resource, while every face-related type shows the
     * same identity-check message and relabels the button. For example, UPGRADEFACE_2 gets the
     * face message and the 开始人脸识别 label, then falls through to the enable at the end.
     */
    public final void updateViews(){
        if(null == qrInfo){
            // Unparsed content: the raw text is shown and no action is offered.
            confirmMsgView.setText(qrContent);
            confirmButton.setEnabled(false);
        }else {
            if(QrType.LOGIN_CORP == qrInfo.getQrType() || QrType.LOGIN_NATURAL == qrInfo.getQrType()){
                confirmMsgView.setText(R.string.tacsdk_qrcode_login_confirm);
            }else if(QrType.VALIDATE_FACE == qrInfo.getQrType()){//验证实人信息
                confirmMsgView.setText("为了您的信息安全，请进行人脸识别认证身份，并确保是本人操作");
                confirmButton.setText("开始人脸识别");
            }else if(QrType.AUTH_FACE == qrInfo.getQrType()){
                confirmMsgView.setText("为了您的信息安全，请进行人脸识别认证身份，并确保是本人操作");
                confirmButton.setText("开始人脸识别");
            }else if(QrType.CERT_FACE == qrInfo.getQrType()){
                confirmMsgView.setText("为了您的信息安全，请进行人脸识别认证身份，并确保是本人操作");
                confirmButton.setText("开始人脸识别");
            }else if(QrType.SECONDFACE == qrInfo.getQrType()){//二次核身
                confirmMsgView.setText("为了您的信息安全，请进行人脸识别认证身份，并确保是本人操作");
                confirmButton.setText("开始人脸识别");
            }else if(QrType.UPGRADEFACE == qrInfo.getQrType() || QrType.UPGRADEFACE_2 == qrInfo.getQrType()){//实名信息升级
                confirmMsgView.setText("为了您的信息安全，请进行人脸识别认证身份，并确保是本人操作");
                confirmButton.setText("开始人脸识别");
            }else if(QrType.HELP_PC_COMPLETE_INFO_BY_FACE == qrInfo.getQrType()){//人脸识别补充信息
                confirmMsgView.setText("为了您的信息安全，请进行人脸识别认证身份，并确保是本人操作");
                confirmButton.setText("开始人脸识别");
            }else if(QrType.CORP_FORGET_PASSWORD == qrInfo.getQrType()){//忘记密码
                confirmMsgView.setText("为了您的信息安全，请进行人脸识别认证身份，并确保是本人操作");
                confirmButton.setText("开始人脸识别");
            }else if(QrType.CORP_LOGOFF == qrInfo.getQrType() || QrType.NATURE_LOGOFF == qrInfo.getQrType()){//注销
                confirmMsgView.setText("为了您的信息安全，请进行人脸识别认证身份，并确保是本人操作");
                confirmButton.setText("开始人脸识别");
            }else if(QrType.LICENSE == qrInfo.getQrType()){//证照
                confirmMsgView.setText("为了您的信息安全，请进行人脸识别认证身份，并确保是本人操作");
                confirmButton.setText("开始人脸识别");
            }else{
                // Unrecognised type: the early return skips the enable below, so the button stays
                // disabled.
                confirmMsgView.setText(qrContent);
                confirmButton.setEnabled(false);
                return;
            }
            // Reached only by a recognised type.
            confirmButton.setEnabled(true);
        }
    }

    public final void bindViews() {
        titlebar2 = findViewFromId(R.id.tacsdk_title);
        cancelButton = findViewFromId(R.id.tacsdk_cancel);
        confirmButton = findViewFromId(R.id.tacsdk_confirm);
        confirmMsgView = findViewFromId(R.id.tacsdk_qrcode_confirm_msg);
        // Both buttons route through the wrapped listener into onClick, which tells them apart by
        // view id.
        cancelButton.setOnClickListener(ClickListenerFactory.wrap(this));
        confirmButton.setOnClickListener(ClickListenerFactory.wrap(this));
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tacsdk_confirm) {
            // qrInfo is read without a null check, which relies on confirm being enabled only when
            // updateViews found a non-null, recognised qrInfo.
            if(QrType.LOGIN_CORP == qrInfo.getQrType() || QrType.LOGIN_NATURAL == qrInfo.getQrType()){
                loginByQr();
            }else if(QrType.VALIDATE_FACE == qrInfo.getQrType()){//验证实人信息
                startFaceAuth();
            }else if(QrType.AUTH_FACE == qrInfo.getQrType()){
                startFaceAuth();
            }else if(QrType.CERT_FACE == qrInfo.getQrType()){
                startFaceAuth();
            }else if(QrType.SECONDFACE == qrInfo.getQrType()){//二次核身
                startFaceAuth();
            }else if(QrType.UPGRADEFACE == qrInfo.getQrType() || QrType.UPGRADEFACE_2 == qrInfo.getQrType()){//实名信息升级
                startFaceAuth();
            }else if(QrType.HELP_PC_COMPLETE_INFO_BY_FACE == qrInfo.getQrType()){//人脸识别补充信息
                startFaceAuth();
            }else if(QrType.CORP_FORGET_PASSWORD == qrInfo.getQrType()){//忘记密码
                startFaceAuth();
            }else if(QrType.CORP_LOGOFF == qrInfo.getQrType() || QrType.NATURE_LOGOFF == qrInfo.getQrType()){//注销
                startFaceAuth();
            }else if(QrType.LICENSE == qrInfo.getQrType()){//证照
                startFaceAuth();
            }
        } else if (id == R.id.tacsdk_cancel) {
            // Cancel closes the host activity without any network call.
            finishActivity();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The raw QR text is taken from the transaction before any view exists, so updateViews can
        // use it later.
        qrContent = transaction.getQrInfo();
        try {
            // If the text is not valid JSON for QrInfo, or it parses to null, the parse or the
            // getQrType calls below throw and end in the catch.
            qrInfo = new Gson().fromJson(qrContent, QrInfo.class);
            //不登录但是二维码跟登录有关的弹窗
            if(!TacSdk.isLogin() && (qrInfo.getQrType() == QrType.LOGIN_NATURAL ||
                    qrInfo.getQrType() == QrType.LOGIN_CORP ||
                    qrInfo.getQrType() == QrType.LICENSE)){
                // Returning here skips the login-type support check, and the dialog's button
                // closes the activity.
                showLoginRequired();
                return;
            }

            // Asks the last login type whether it can handle this QR under the current login
            // state; a refusal is raised as an exception so it shares the unsupported-code
            // handling.
            if (!LoginStore.getLastLoginType().supportQrInfo(qrInfo, LoginStore.isLoggedIn())) {
                throw new UnsupportedOperationException("不支持的操作");
            }
        } catch (Throwable e) {
            // Throwable is caught so that any parse or check failure shows one toast and closes
            // the activity instead of crashing.
            e.printStackTrace();
            Toast.makeText(getActivity(), "不支持的二维码内容", Toast.LENGTH_SHORT).show();
            getActivity().finish();

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tacsdk_fragment_qrcode_confirm, container, false);
    }

    public final void startFaceAuth() {
        // Without the injected service, a confirm click on a face type does nothing.
        if(null == senstimeService)
            return;
        // SignCallback is given this fragment, and deliverFaceBytes is the public static path by
        // which outside code can pass face bytes into the private handleFaceBytes.
        senstimeService.startSign(getActivity(), new SignCallback(this));
    }

    /**
     * 人脸识别成功后的sdk内部回调
     */
    private void handleFaceBytes(byte[] image) {
        uploadFace(image);
    }

    /**
     * 供人脸识别回调传入人脸数据
     */
    public static void deliverFaceBytes(QrcodeConfirmFrg frg, byte[] image) {
        frg.handleFaceBytes(image);
    }

    /**
     * 扫码确认登录
     */
    public final void loginByQr() {
        // Sends the token serial number, the QR's business type and the QR id. The Rx transformer
        // ties the request to this fragment, and only the success path closes the activity here.
        TacRxHelper.getTacsService()
                .qrInfoLogin(LoginStore.getToken().getTokenSNO(), qrInfo.getBusinessType(), qrInfo.getQrid())
                .compose(TacRxHelper.<Void>transformerForFragment(this))
                .subscribe(new MsgErrorObserver<Void>() {
                    @Override
                    public void onData(Void aVoid) {
                        finishActivity();
                    }
                });
    }

    /**
     * 人脸识别成功后，上传人脸数据
     */
    public final void uploadFace(byte[] image) {
        // Starts empty, so the upload still goes out with an empty token if reading the stored
        // token throws.
        String tokenSNO = "";
        try {
            tokenSNO = LoginStore.getToken().getTokenSNO();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String bizId = qrInfo.getQrid();
        String businessCode = qrInfo.getBusinessType();
        // The face service version is sent as pictureControlsVersion.
        String pictureControlsVersion = senstimeService.getVersion();
        // The face image is sent as Base64 text together with the QR id and business type.
        String faceImageBase64 = Base64.encodeToString(image, Base64.DEFAULT);
        TacRxHelper.getTacsService()
                .natureQrInfoAuthFace(tokenSNO, businessCode, bizId, pictureControlsVersion, faceImageBase64)
                .compose(TacRxHelper.<Void>transformerForFragment(this))
                .subscribe(new MsgErrorObserver<Void>() {
                    @Override
                    public void onData(Void aVoid) {
                        // Success is confirmed to the user before the activity closes.
                        Toast.makeText(getActivity(), "实人认证成功", Toast.LENGTH_SHORT).show();
                        finishActivity();
                    }
                });
    }

    public final void showLoginRequired(){
        // Shown when a login or license QR is scanned while logged out; the only button closes the
        // activity.
        new AlertDialog.Builder(getContext())
                .setMessage("未登录，请先登录政务服务App")
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    finishOnDialog(dialogInterface, i);
                })
                .show();
    }

    /**
     * The dialog and button index are ignored, so any press finishes the activity.
     */
    private void finishOnDialog(DialogInterface dialog, int which){
        getActivity().finish();
    }

}
