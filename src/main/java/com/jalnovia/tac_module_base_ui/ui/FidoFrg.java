/*
 * A settings screen that shows each FIDO verification method (fingerprint, gesture, 3D face,
 * voice) as a switch row, along with a password-free login row. onCreate loads the logged-in user
 * and initialises fidoService. onViewReady then calls initViews, which binds the rows, asks
 * fidoService for each method's state and writes the result into LoginStore and the switches. A
 * click goes through onClick to one toggle method, which registers an unchecked method or verifies
 * a checked one. The switch only changes in the success callback. The password-free row uses
 * hoofooService to save or store a value under the user's cert key, using a ticket fetched from
 * the TACS service.
 */
package com.jalnovia.tac_module_base_ui.ui;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.jalnovia.tac_module_base_ui.R;
import com.jalnovia.tac_module_base_ui.base.BaseFragment;
import com.jalnovia.tac_module_base_ui.widget.InfoItemView;

import gov.valbenix.iam.tacsdk.router.business.IFidoService;
import gov.valbenix.iam.tacsdk.router.business.IHoofooService;
import gov.valbenix.iam.tacsdk.rpc.msg.Callback;
import gov.valbenix.iam.tacsdk.rpc.msg.Msg;
import gov.valbenix.iam.tacsdk.rpc.msg.NaturalUser;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import unnamed.ClickListenerFactory;
import unnamed.LoginStore;
import unnamed.MsgErrorObserver;
import com.prividor.hst.module.util.Permissions.RxPermissions;
import unnamed.ApiException;
import unnamed.TacRxHelper;

/**
 * 模块名：FIDO生物特征验证及免密登录设置Fragment
 */
public class FidoFrg extends BaseFragment implements View.OnClickListener {

	/**
	 * Filled by the ARouter injector. When it is null, onCreate skips init, and initViews hides
	 * the four biometric rows and returns before the status query.
	 */
	@Autowired
	public IFidoService fidoService;
	@Autowired
	public IHoofooService hoofooService;
	/**
	 * Taken in onCreate from the logged-in user's ext info. It is passed to every register and
	 * verify call, and LoginStore keeps it as the marker that a method is enrolled.
	 */
	public String userId;
	public NaturalUser user;

	public InfoItemView fingerprintItem;
	public InfoItemView gestureItem;
	public InfoItemView faceItem;
	public InfoItemView voiceItem;

	public InfoItemView loginNoSecItem;

	/**
	 * The four *Done methods are the success callbacks passed as method references. Each sets its
	 * row's switch and shows a toast; nothing else changes local state.
	 */
	private void registerFingerprintDone(Object result) {
		fingerprintItem.setChecked(true);
		Toast.makeText(getActivity(), "指纹注册成功", Toast.LENGTH_SHORT).show();
	}

	private void cancelFingerprintDone(Object result) {
		fingerprintItem.setChecked(false);
		Toast.makeText(getActivity(), "指纹注销成功", Toast.LENGTH_SHORT).show();
	}

	private void registerGestureDone(Object result) {
		gestureItem.setChecked(true);
		Toast.makeText(getActivity(), "手势注册成功", Toast.LENGTH_SHORT).show();
	}

	public void cancelGestureDone(Object result) {
		gestureItem.setChecked(false);
		Toast.makeText(getActivity(), "手势注销成功", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Gated by isRegistered, the same flag that seeds index 0 in initViews. A checked row calls
	 * verify with a FINGER challenge and unchecks on success. An unchecked row calls register and
	 * checks on success.
	 */
	public final void toggleFingerprint() {
		if (!fidoService.isRegistered()) {
			Toast.makeText(getContext(), R.string.tacsdk_fido_no_support_fingerprint, Toast.LENGTH_SHORT).show();
			return;
		}

		if (fingerprintItem.isChecked()) {
			String token = fidoService.signChallenge("FINGER");
			fidoService.verify(getActivity(), userId, token, this::cancelFingerprintDone);
		} else {
			// 指纹注册
			String token = fidoService.signChallenge("FINGER");
			fidoService.register(getActivity(), userId, token, this::registerFingerprintDone);
		}
	}

	/**
	 * Same pattern as toggleFingerprint, gated by isInitialized (index 2 in initViews) and using a
	 * FACE_LOCAL challenge.
	 */
	public final void toggleFace() {
		if (!fidoService.isInitialized()) {
			Toast.makeText(getContext(), R.string.tacsdk_fido_no_support_face, Toast.LENGTH_SHORT).show();
			return;
		}

		if (faceItem.isChecked()) {
			String token = fidoService.signChallenge("FACE_LOCAL");
			fidoService.verify(getActivity(), userId, token, new Callback() {
				@Override
				public void onSuccess(Object result) {
					faceItem.setChecked(false);
					Toast.makeText(getActivity(), "3D人脸注销成功", Toast.LENGTH_SHORT).show();
				}
			});
		} else {
			// 人脸注册
			String token = fidoService.signChallenge("FACE_LOCAL");
			fidoService.register(getActivity(), userId, token, new Callback() {
				@Override
				public void onSuccess(Object result) {
					faceItem.setChecked(true);
					Toast.makeText(getActivity(), "3D人脸注册成功", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * Same pattern, gated by hasLocalKey (index 3 in initViews) and using a VOICE_REMOTE
	 * challenge.
	 */
	public final void toggleVoice() {
		if (!fidoService.hasLocalKey()) {
			Toast.makeText(getContext(), R.string.tacsdk_fido_no_support_voice, Toast.LENGTH_SHORT).show();
			return;
		}

		if (voiceItem.isChecked()) {
			String token = fidoService.signChallenge("VOICE_REMOTE");
			fidoService.verify(getActivity(), userId, token, new Callback() {
				@Override
				public void onSuccess(Object result) {
					voiceItem.setChecked(false);

					Toast.makeText(getActivity(), "声纹注销成功", Toast.LENGTH_SHORT).show();
				}
			});
		} else {
			String token = fidoService.signChallenge("VOICE_REMOTE");
			fidoService.register(getActivity(), userId, token, new Callback() {
				@Override
				public void onSuccess(Object result) {
					voiceItem.setChecked(true);
					Toast.makeText(getActivity(), "声纹注册成功", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * Same pattern, gated by isFidoSupported (index 1 in initViews) and using a GESTURE challenge,
	 * with the method-reference callbacks.
	 */
	public final void toggleGesture() {
		if (!fidoService.isFidoSupported()) {
			Toast.makeText(getContext(), R.string.tacsdk_fido_no_support_gesture, Toast.LENGTH_SHORT).show();
			return;
		}
		if (gestureItem.isChecked()) {
			// 手势注销
			String token = fidoService.signChallenge("GESTURE");
			fidoService.verify(getActivity(), userId, token, this::cancelGestureDone);
		} else {
			// 手势注册
			String token = fidoService.signChallenge("GESTURE");
			fidoService.register(getActivity(), userId, token, this::registerGestureDone);
		}
	}

	/**
	 * A checked row unbinds straight away. Binding first requires a non-empty mobile number and
	 * the READ_PHONE_STATE permission.
	 */
	public final void toggleNoSecLogin() {
		if (loginNoSecItem.isChecked()) {
			// 免密登录注销
			unbindNoSecLogin(user.getAccount().getCertKey());
		} else {
			// Any exception while reading the stored user's mobile leaves it null, so it is
			// handled the same as an unset number.
			String mobile = null;
			try {
				mobile = LoginStore.getNaturalUser().getAccount().getMobile();
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (TextUtils.isEmpty(mobile)) {
				Toast.makeText(getActivity(), "您还未设置手机号，请先去设置", Toast.LENGTH_SHORT).show();
				return;
			}

			// 免密登录注册
			new RxPermissions(getActivity()).request(Manifest.permission.READ_PHONE_STATE).subscribe(new Observer<Boolean>() {
				@Override
				public void onSubscribe(Disposable d) {
				}

				@Override
				public void onNext(Boolean aBoolean) {
					if (aBoolean) {
						bindNoSecLogin(user.getAccount().getCertKey());
					} else {
						Toast.makeText(getActivity(), "用户未授权[获取状态信息]", Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onError(Throwable e) {
				}

				@Override
				public void onComplete() {
				}
			});
		}
	}

	/**
	 * Runs from onViewReady, after onCreate has set user and userId, which the cert key lookup and
	 * the verify calls read.
	 */
	public final void initViews() {
		fingerprintItem = (InfoItemView) findViewFromId(R.id.tacsdk_fingerprint);
		gestureItem = (InfoItemView) findViewFromId(R.id.tacsdk_gesture);
		faceItem = (InfoItemView) findViewFromId(R.id.tacsdk_3dface);
		voiceItem = (InfoItemView) findViewFromId(R.id.tacsdk_voice);
		if (fidoService == null) {
			fingerprintItem.setVisibility(View.GONE);
			gestureItem.setVisibility(View.GONE);
			faceItem.setVisibility(View.GONE);
			voiceItem.setVisibility(View.GONE);
		}

		// The four biometric rows get their listener through ClickListenerFactory.wrap, while the
		// password-free row registers this directly.
		faceItem.setOnClickListener(ClickListenerFactory.wrap(this));
		voiceItem.setOnClickListener(ClickListenerFactory.wrap(this));
		fingerprintItem.setOnClickListener(ClickListenerFactory.wrap(this));
		gestureItem.setOnClickListener(ClickListenerFactory.wrap(this));

		loginNoSecItem = (InfoItemView) findViewFromId(R.id.tacsdk_login_no_sec);
		loginNoSecItem.setOnClickListener(this);
		// The row is shown only when the service was injected, and its switch starts from whether
		// a value already exists for the cert key.
		loginNoSecItem.setVisibility(hoofooService != null ? View.VISIBLE : View.GONE);
		if (hoofooService != null) {
			boolean value = hoofooService.hasValue(user.getAccount().getCertKey());
			loginNoSecItem.setChecked(value);
		}

		if (fidoService == null) {
			return;
		}

		// 查询各验证方式的注册状态
		Boolean[] states = new Boolean[] { fidoService.isRegistered(), fidoService.isFidoSupported(), fidoService.isInitialized(), fidoService.hasLocalKey() };
		Msg<Boolean[]> msg = new Msg<>();
		msg.setCode("0");
		msg.setData(states);
		io.reactivex.Observable<Msg<Boolean[]>> tmp = io.reactivex.Observable.just(msg);
		// One flatMap stage is appended per supported method. Since the upstream emits a single
		// Msg, the stages run one after another, and each overwrites its own slot with the verify
		// result. Example: seeds {true,false,true,false} give a FINGER verify, then a FACE_LOCAL
		// verify, while slots 1 and 3 stay false.
		if (states[0]) {
			tmp = tmp.flatMap(new Function<Msg<Boolean[]>, ObservableSource<Msg<Boolean[]>>>() {
				@Override
				public ObservableSource<Msg<Boolean[]>> apply(Msg<Boolean[]> result) throws Exception {
					return fidoService.verifyRx(getActivity(), userId, fidoService.signChallenge("FINGER")).map(new Function<Msg<Boolean>, Msg<Boolean[]>>() {
						@Override
						public Msg<Boolean[]> apply(Msg<Boolean> msg) throws Exception {
							result.getData()[0] = msg.getData();
							return result;
						}
					});
				}
			});
		}
		if (states[1]) {
			tmp = tmp.flatMap(new Function<Msg<Boolean[]>, ObservableSource<Msg<Boolean[]>>>() {
				@Override
				public ObservableSource<Msg<Boolean[]>> apply(Msg<Boolean[]> result) throws Exception {
					return fidoService.verifyRx(getActivity(), userId, fidoService.signChallenge("GESTURE")).map(new Function<Msg<Boolean>, Msg<Boolean[]>>() {
						@Override
						public Msg<Boolean[]> apply(Msg<Boolean> msg) throws Exception {
							result.getData()[1] = msg.getData();
							return result;
						}
					});
				}
			});
		}
		if (states[2]) {
			tmp = tmp.flatMap(new Function<Msg<Boolean[]>, ObservableSource<Msg<Boolean[]>>>() {
				@Override
				public ObservableSource<Msg<Boolean[]>> apply(Msg<Boolean[]> result) throws Exception {
					return fidoService.verifyRx(getActivity(), userId, fidoService.signChallenge("FACE_LOCAL")).map(new Function<Msg<Boolean>, Msg<Boolean[]>>() {
						@Override
						public Msg<Boolean[]> apply(Msg<Boolean> msg) throws Exception {
							result.getData()[2] = msg.getData();
							return result;
						}
					});
				}
			});
		}
		if (states[3]) {
			tmp = tmp.flatMap(new Function<Msg<Boolean[]>, ObservableSource<Msg<Boolean[]>>>() {
				@Override
				public ObservableSource<Msg<Boolean[]>> apply(Msg<Boolean[]> result) throws Exception {
					return fidoService.verifyRx(getActivity(), userId, fidoService.signChallenge("VOICE_REMOTE")).map(new Function<Msg<Boolean>, Msg<Boolean[]>>() {
						@Override
						public Msg<Boolean[]> apply(Msg<Boolean> msg) throws Exception {
							result.getData()[3] = msg.getData();
							return result;
						}
					});
				}
			});
		}
		// A non-empty stored value counts as enrolled. Where that disagrees with the result, the
		// store is set to userId for true or to an empty string for false.
		tmp.compose(TacRxHelper.<Boolean[]>defaultTransformer()).subscribe(new MsgErrorObserver<Boolean[]>() {
			@Override
			public void onData(Boolean[] result) {
				boolean fp = !TextUtils.isEmpty(LoginStore.getFidoFp());
				// Example: result[0] is true and getFidoFp() is empty, so fp is false, true^false
				// is true, and setFidoFp(userId) runs. When both agree, nothing is written.
				if (result[0] ^ fp) { // 状态不一致时
					LoginStore.setFidoFp(result[0] ? userId : "");
				}

				if (result[1] ^ !TextUtils.isEmpty(LoginStore.getFidoGesture())) {
					LoginStore.setFidoGesture(result[1] ? userId : "");
				}

				if (result[2] ^ !TextUtils.isEmpty(LoginStore.getFidoFace())) {
					LoginStore.setFidoFace(result[2] ? userId : "");
				}

				if (result[3] ^ !TextUtils.isEmpty(LoginStore.getFidoVoice())) {
					LoginStore.setFidoVoice(result[3] ? userId : "");
				}

				// The switches follow the verified result, not the previous store contents.
				fingerprintItem.setChecked(result[0]);
				gestureItem.setChecked(result[1]);
				faceItem.setChecked(result[2]);
				voiceItem.setChecked(result[3]);
			}
		});
	}

	// ======================== 生命周期 ======================

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The logged-in user is read before the view exists, so initViews and the toggles can use
		// user and userId.
		user = LoginStore.getNaturalUser();
		userId = user.getExtInfo().getUserId();

		if (fidoService != null) {
			fidoService.init(getActivity());
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.tacsdk_frg_fido, container, false);
	}

	@Override
	public void onViewReady() {
		super.onViewReady();
		initViews();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tacsdk_fingerprint) {
			toggleFingerprint();
		} else if (v.getId() == R.id.tacsdk_gesture) {
			toggleGesture();
		} else if (v.getId() == R.id.tacsdk_3dface) {
			toggleFace();
		} else if (v.getId() == R.id.tacsdk_voice) {
			toggleVoice();
		} else if (v.getId() == R.id.tacsdk_login_no_sec) { // 免密登录
			toggleNoSecLogin();
		}
	}

	/**
	 * Fetches a ticket with the current token SNO, then saves it under certKey. If a value already
	 * exists, it reports success without saving again.
	 */
	public final void bindNoSecLogin(final String certKey) {
		TacRxHelper.getTacsService()
				.getTicket(LoginStore.getToken().getTokenSNO())
				.map(new Function<Msg<String>, Msg<Void>>() {
					@Override
					public Msg<Void> apply(Msg<String> msg) throws Exception {
						Msg<Void> resultMsg = new Msg<>();
						if (hoofooService.hasValue(certKey)) {
							resultMsg.setCode("0");
							return resultMsg;
						}
						try {
							hoofooService.saveValue(certKey, msg.getData());
							resultMsg.setCode("0");
							return resultMsg;
						} catch (Exception e) {
							e.printStackTrace();
							// A save failure is wrapped as an ApiException carrying code "300" and
							// the bind-failed text, so onData does not run and the switch stays
							// unchecked.
							resultMsg.setCode("300");
							resultMsg.setMsg(getString(R.string.tacsdk_hoofoo_bind_failed));
							throw new ApiException(resultMsg, e);
						}
					}
				})
				.compose(TacRxHelper.<Void>transformerForFragment(this))
				.subscribe(new MsgErrorObserver<Void>() {
					@Override
					public void onData(Void result) {
						Toast.makeText(getActivity(), "免密登录注册成功", Toast.LENGTH_SHORT).show();
						loginNoSecItem.setChecked(true);
					}
				});
	}

	/**
	 * Fetches a ticket the same way as bindNoSecLogin. When a value exists for certKey, it calls
	 * storeValue with that ticket. When none exists, it reports success directly, and the switch
	 * is unchecked either way.
	 */
	public final void unbindNoSecLogin(final String certKey) {
		TacRxHelper.getTacsService()
				.getTicket(LoginStore.getToken().getTokenSNO())
				.map(new Function<Msg<String>, Msg<Void>>() {
					@Override
					public Msg<Void> apply(Msg<String> msg) throws Exception {
						Msg<Void> resultMsg = new Msg<>();
						if (hoofooService.hasValue(certKey)) {
							try {
								hoofooService.storeValue(certKey, msg.getData());
								resultMsg.setCode("0");
								return resultMsg;
							} catch (Exception e) {
								e.printStackTrace();
								resultMsg.setCode("300");
								resultMsg.setMsg(getString(R.string.tacsdk_hoofoo_unbind_failed));
								// The failure carries code "300" and the unbind-failed text, and
								// the switch keeps its checked state.
								throw new ApiException(resultMsg, e);
							}
						} else {
							resultMsg.setCode("0");
							return resultMsg;
						}
					}
				})
				.compose(TacRxHelper.<Void>transformerForFragment(this))
				.subscribe(new MsgErrorObserver<Void>() {
					@Override
					public void onData(Void result) {
						Toast.makeText(getActivity(), "免密登录注销成功", Toast.LENGTH_SHORT).show();
						loginNoSecItem.setChecked(false);
					}
				});
	}
}
