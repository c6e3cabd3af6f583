/*
 * Shows modal popups through SweetAlertDialog and LossDialog. Each popup is built, wired and shown
 * in one call chain, so no dialog is kept after a method returns. Static helpers take a Context on
 * each call, while instance methods use the Context given to the constructor. Several instance
 * methods cast that Context to Activity to finish it, so it must be an Activity for them. Callers
 * supply button work through ConfirmCallBack, which runs only after its dialog is dismissed.
 */
package com.prividor.hst.module.util.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.prividor.hst.module.util.ActivityCollector;

import gov.valbenix.iam.tacsdk.TacSdk;

import cn.pedant.SweetAlert.SweetAlertDialog;

import unnamed.LossDialog;

/**
 * Builds SweetAlertDialog and LossDialog popups. Every button handler dismisses its dialog before
 * running any further action.
 */
public class AlertDialogUtil {
	/**
	 * Used by every instance method both as the dialog's owner and as the source for
	 * startActivity.
	 */
	private Context context;

	public AlertDialogUtil(Context context) {
		this.context = context;
	}

	/**
	 * 显示成功提示信息弹窗
	 * @param context Context
	 * @param title String
	 * @param message String
	 * @param btnPositiveText String
	 */
	public static void showSuccessTipMsg(Context context, String title, String message,String btnPositiveText){
		// Only a confirm button is set, so this popup has a single button that just closes it.
		new SweetAlertDialog(context, 2)
				.setTitleText(title).setContentText(message).setConfirmText(btnPositiveText)
				.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

					@Override
					public void onClick(SweetAlertDialog dialog) {
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * 显示一般提示信息弹窗
	 * @param context Context
	 * @param title String
	 * @param message String
	 * @param btnPositiveText String
	 */
	public static void showTipMsg(Context context, String title, String message,String btnPositiveText){
		new SweetAlertDialog(context, 3)
				.setTitleText(title).setContentText(message).setConfirmText(btnPositiveText)
				.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

					@Override
					public void onClick(SweetAlertDialog dialog) {
						dialog.dismiss();
					}
				}).show();
	}
	/**
	 * 有确定和清除两个按钮的Dialog
	 */
	public void CallNavRoute(String title, String message,final ConfirmCallBack call,final ConfirmCallBack callDel) {
		new SweetAlertDialog(context, 3)
				.setTitleText(title).setContentText(message).setConfirmText("确定").setCancelText("清除")
				.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

					@Override
					public void onClick(SweetAlertDialog dialog) {
						// Dismissing first means the callback runs with this dialog already
						// closed; a null call is only hit here, at click time, not when the dialog
						// is built.
						dialog.dismiss();
						call.callOk();
					}

				}).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog dialog) {
						dialog.dismiss();
						// The 清除 button runs the second callback instead of merely closing, so
						// both buttons lead into caller code.
						callDel.callOk();
					}
		}).show();
	}
	/**
	 * 有两个按钮的Dialog
	 * @param title
	 * @param message
	 */
	public void confirm(String title, String message) {
		new SweetAlertDialog(context, 3)
				.setTitleText(title).setContentText(message).setConfirmText("确定").setCancelText("取消")
				.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

					@Override
					public void onClick(SweetAlertDialog dialog) {
						// Confirming finishes the host screen; the cast throws ClassCastException
						// at click time if context is not an Activity.
						dialog.dismiss();
						((Activity)context).finish();
					}

				}).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog dialog) {
				dialog.dismiss();
			}
		}).show();
	}
	/**
	 * 有两个按钮的Dialog
	 * @param title
	 * @param message
	 */
	public void confirmCall(String title, String message,final ConfirmCallBack call) {
		new SweetAlertDialog(context, 3)
				.setTitleText(title).setContentText(message).setConfirmText("确定").setCancelText("取消")
				.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

					@Override
					public void onClick(SweetAlertDialog dialog) {
						dialog.dismiss();
						call.callOk();
					}

				}).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog dialog) {
				dialog.dismiss();
			}
		}).show();
	}
	/**
	 * Callback with no arguments; a caller tells the buttons apart only by which instance it
	 * passed for each.
	 */
	public interface ConfirmCallBack{
		public void callOk();
	}
	/**
	 * 有两个按钮的Dialog,包含权限开启跳转操作
	 * title固定为"提示"
	 * message固定为"该操作需要被赋予相应的权限，不开启将无法正常工作！"
	 */
	public void confirmPermission() {
		new SweetAlertDialog(context, 3)
				.setTitleText("提示").setContentText("该操作需要被赋予相应的权限，不开启将无法正常工作！").setConfirmText("开启").setCancelText("取消")
				.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

					@Override
					public void onClick(SweetAlertDialog dialog) {
						dialog.dismiss();
						// Builds a "package:<own package name>" URI so the system opens this app's
						// details page, where permissions can be granted.
						Intent intent = new Intent();
						intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						intent.setData(Uri.fromParts("package",context.getPackageName(), null));
						context.startActivity(intent);
						((Activity)context).finish();
					}

				}).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog dialog) {
				// Cancelling also finishes the screen, so after this dialog the caller's Activity
				// closes whichever button is pressed.
				dialog.dismiss();
				((Activity)context).finish();
			}
		}).show();
	}

	
	/**
	 * 显示提示弹窗，点击后打开登录页并关闭所有页面
	 */
	public void showLossDialog() {
		// The single button starts the TacSdk login screen first and then finishes every Activity
		// that ActivityCollector holds.
		new LossDialog(context).setOnLossClickListener(new LossDialog.OnLossClickListener() {
			@Override
			public void onClick(LossDialog dialog) {
				dialog.dismiss();
				TacSdk.openLoginActivity(context);
				ActivityCollector.finishAll();
			}
		}).show();
	}
	/**
	 * 显示消息
	 * 
	 * @param message
	 */
	public void showMessage(String title, String message) {
		new SweetAlertDialog(context, 1)
				.setTitleText(title).setContentText(message).setConfirmText("确定")
				.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

					@Override
					public void onClick(SweetAlertDialog dialog) {
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * 显示消息,点击确定按钮时跳转
	 * 
	 * @param message
	 */
	public void showMessage(String title, String message,
			final Intent intent) {
		new SweetAlertDialog(context, 3)
				.setTitleText(title).setContentText(message).setConfirmText("确定")
				.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

					@Override
					public void onClick(SweetAlertDialog dialog) {
						dialog.dismiss();
						// The intent is started exactly as passed in, and a null intent fails only
						// when 确定 is pressed.
						context.startActivity(intent);
					}

				}).setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog dialog) {
						dialog.dismiss();
					}
				}).show();
	}
	public void showRouteNotice(){

	}
}
