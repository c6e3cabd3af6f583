/*
 * Full-screen splash screen that shows a first image, runs an update check, then loads splash data
 * and counts down into MainActivities. loadFiringImage uses a bundled poster when offline;
 * otherwise it loads the server's firing_url image with Glide. checkUpdate drives the update
 * plugin. No update, a check error confirmed by the user, or a cancel that proceed allows all lead
 * to loadSplashData, whose success callback starts a 4-second countdown. The countdown reaching
 * zero, or the skip handler, starts MainActivities with a "port" extra taken from totalTimeSeconds
 * and finishes this activity. onDestroy cancels the timer and closes the update dialog if it is
 * showing.
 */
package com.prividor.hst;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.prividor.hst.module.MainActivities;
import com.prividor.hst.module.util.BaseUtil;
import com.prividor.hst.module.util.ModelPresenter;
import com.prividor.hst.module.util.StringUtils;
import com.prividor.hst.module.util.update.AllDialogShowStrategy;
import com.prividor.hst.module.util.update.SweetInstallDialog;
import com.prividor.hst.module.util.update.SweetUpdateDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import android.databinding.DataBindingUtil;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.model.Update;

import unnamed.ActivityAplashBinding;
import unnamed.AppConfig;
import unnamed.EventLogger;

/**
 * 启动页
 */
public class SplashAct extends AppCompatActivity implements View.OnClickListener  {
    public Timer countdownTimer; // 用于倒计时的Timer
    public ActivityAplashBinding binding; //视图绑定 自动生成
    public AlertDialog updateDialog;
    /**
     * Holds totalTimeSeconds from the splash data; it is only forwarded as the "port" extra and
     * does not set the countdown length.
     */
    public int skipSeconds;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //无状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both window changes come before DataBindingUtil.setContentView, because
        // requestWindowFeature throws once content has been added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //绑定 DataBinding
        binding = DataBindingUtil.setContentView(SplashAct.this, R.layout.activity_aplash);
        // startCountdown later makes this button visible and rewrites its label on each tick.
        binding.skipButton.setOnClickListener(this);

        //加载首图
        loadFiringImage();
        //开始检查更新
        startUpdateCheck();
    }

    //开始检查更新
    public final void startUpdateCheck(){
        checkUpdate();
    }

    /**
     * Request code matched in onActivityResult: a result with code 1 retries the update check when
     * all-files storage access has been granted.
     */
    public final int state = 1;

    @Override
    @TargetApi(30)
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(state == requestCode){
            // isExternalStorageManager reports all-files access (API 30 and up). If granted, the
            // check runs again; if refused, a toast is shown and the flow stops on this screen.
            boolean b = Environment.isExternalStorageManager();
            if(b){
                checkUpdate();
            }else{
                Toast.makeText(this, "存储权限已被拒绝，无法下载更新", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void checkUpdate() {
        // Each call builds a new builder and new callbacks, so a retry from the "please update"
        // prompt starts a fresh check with proceed reset to true.
        UpdateBuilder updateBuilder = UpdateBuilder.create();
        updateBuilder.setUpdateStrategy(new AllDialogShowStrategy());
        // Download start, progress and completion are ignored; only a download error reaches the
        // user, as a dialog whose button just dismisses it, without moving on to splash data.
        updateBuilder.setCheckNotifier(new SweetUpdateDialog())
                .setInstallNotifier(new SweetInstallDialog())
                .setDownloadCallback(new DownloadCallback() {
                    @Override
                    public void onDownloadStart() {

                    }

                    @Override
                    public void onDownloadProgress(long current, long total) {

                    }

                    @Override
                    public void onDownloadComplete(File file) {

                    }

                    @Override
                    public void onDownloadError(Throwable throwable) {
                        Log.i("下载", throwable.toString());
                        new SweetAlertDialog(SplashAct.this, 1)
                                .setTitleText("错误")
                                .setContentText("下载异常，请稍后重试。")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog dialog) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                })
                .setCheckCallback(new CheckCallback(){
                    // This starts true, so onUserCancel() goes on to the splash data unless hasUpdate() has set
                    // it to false from result.isIgnore().
                    public boolean proceed = true;
                    @Override
                    public void noUpdate() {
                        Log.i("取消操作", "没有更新内容");
                        //无更新内容 获取splash数据
                        loadSplashData();
                    }
                    @Override
                    public void onUserCancel() {
                        // When hasUpdate has set proceed to false, cancelling shows a prompt whose
                        // confirm re-runs checkUpdate. The user stays on this screen, with the
                        // update offered again each time.
                        if(proceed){
                            //继续执行下一步
                            loadSplashData();
                        }else{
                            //停止执行下一步
                            new SweetAlertDialog(SplashAct.this, 3)
                                    .setTitleText("提示")
                                    .setContentText("请更新到最新版本")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog dialog) {
                                            // Starts the new check before dismissing this prompt,
                                            // so the next update dialog follows straight on.
                                            checkUpdate();
                                            dialog.dismiss();
                                        }
                                    })
                                    .setConfirmText("确定")
                                    .show();
                        }
                    }

                    @Override
                    public void hasUpdate(Update result) {
                        // For example, isIgnore() false turns proceed off, so a later cancel
                        // blocks startup; true keeps it on and lets a cancel continue.
                        proceed = result.isIgnore();
                    }

                    @Override
                    public void onCheckStart() {
                        System.out.println("onCheckStart");
                    }

                    @Override
                    public void onCheckError(Throwable throwable) {
                        // The message may be null; String.valueOf logs "null" instead of throwing.
                        String hint = throwable.getMessage();
                        Log.i("naj", String.valueOf(hint));
                        try {
                            // Any message containing "unable to resolve host", in any case,
                            // becomes the network hint. Every other message, null included,
                            // becomes the generic check-failed hint.
                            if (hint != null && hint.toLowerCase().indexOf("unable to resolve host") >= 0) {
                                hint = "网络异常，请检查网络";
                            } else {
                                hint = "版本检测异常，请稍后重试";
                            }
                        } catch (Exception e) {
                        }
                        new SweetAlertDialog(SplashAct.this, 3)
                                .setTitleText("错误")
                                .setContentText(hint)
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog dialog) {
                                        dialog.dismiss();
                                    }
                                })
                                .setConfirmText("确定")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog dialog) {
                                        dialog.dismiss();
                                        //检测失败时继续 获取splash数据
                                        loadSplashData();
                                    }
                                }).show();
                    }

                    @Override
                    public void onCheckIgnore(Update result) {

                    }
                });
        // Starts the check; results arrive only through the callbacks set above.
        updateBuilder.check();
    }

    /**
     * 加载 splash数据
     */
    public final void loadSplashData(){
        // Only a success callback is supplied, and the last argument is null. The countdown starts
        // only when downSucess is called.
        ModelPresenter.getInstance().getUpdateDataSplash(
                "YOUR_APP_ID",
                SplashAct.this, "1",
                new ModelPresenter.ModelLoaderCallBack() {
                    @Override
                    public void downSucess(String bizParam, String apiAddressIP, String doBizParam, int totalTimeSeconds) {
                        //初始化定时结束后进入首页

                        //启动倒计时+广告跳转
                        startCountdown(totalTimeSeconds);
                    }
                },
                null);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ib_skip) {
            // Cancelling first stops later ticks, so the countdown does not start MainActivities a
            // second time.
            countdownTimer.cancel();  // 取消倒计时

            // 用户点击了跳过按钮，直接跳转
            Intent it = new Intent(this, MainActivities.class);
            // Carries the same value as the countdown path, so both ways into MainActivities pass
            // an identical "port" extra.
            it.putExtra("port", skipSeconds);
            startActivity(it);
            finish();  // 关闭当前 Activity
        }
    }

    /**
     * A one-element array lets the timer task and its UI runnable share one mutable counter. With
     * delay 0 and period 1000 ms, the label reads 3, 2, 1 and 0 at about 0, 1, 2 and 3 seconds,
     * and navigation happens at 0. After that, ticks keep firing but do nothing until onDestroy
     * cancels the timer.
     */
    public final void startCountdown(int totalTimeSeconds) {
        skipSeconds = totalTimeSeconds;

        // 显示跳过按钮
        binding.skipButton.setVisibility(View.VISIBLE);

        // 初始化倒计时时间，单位为秒(4秒)
        int[] timeLeft = {4};

        // 创建一个Timer
        countdownTimer = new Timer();

        // 每秒调度一次
        countdownTimer.schedule(new CountdownTask(this, timeLeft), 0, 1000);
    }

    // 单独的TimerTask类
    private static class CountdownTask extends TimerTask {
        private final SplashAct activity;
        private final int[] counter;

        CountdownTask(SplashAct activity, int[] counter) {
            this.activity = activity;
            this.counter = counter;
        }

        @Override
        public void run() {
            // The decrement runs on the timer thread, and the UI runnable reads the counter later
            // on the main thread, so the label shows whatever value the counter holds by then.
            if (counter[0] > 0) {
                counter[0]--;
                activity.runOnUiThread(new CountdownUiUpdate(this));
            }
        }
    }

    // 单独的Runnable类，用于在UI线程执行
    private static class CountdownUiUpdate implements Runnable {
        private final CountdownTask task;

        CountdownUiUpdate(CountdownTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            // Runs on the main thread via runOnUiThread, so touching the binding's views is
            // allowed here.
            task.activity.binding.skipButton.setText("跳过 (" + task.counter[0] + ")");
            // Only the tick that brings the counter to 0 navigates, because later ticks find the
            // counter at 0 and post nothing.
            if (task.counter[0] == 0) {
                // Logs a splash event with this activity as context before leaving for
                // MainActivities.
                EventLogger.log("splash", "1234", task.activity);
                Intent intent = new Intent(task.activity, MainActivities.class);
                intent.putExtra("port", task.activity.skipSeconds);
                task.activity.startActivity(intent);
                task.activity.finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Runs for both exit paths; cancelling here stops further ticks once the activity is
        // finished or destroyed.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 加载首图
     */
    public void loadFiringImage(){
        // When offline, the bundled poster is shown and no request is made.
        if(!BaseUtil.hasNet(this)){
            binding.splashImage.setImageResource(R.drawable.poster);
            return;
        }

        //OkGo网络请求
        OkGo.<String>get(AppConfig.APP_HOST + "api/api/mobile/oauth/getFiring")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("splash", "全部数据: " + response);
                        try {
                            // Expects a body of the form {"data":{"firing_url":...}}. Missing keys
                            // or an empty URL leave the current image, and malformed JSON is
                            // printed and ignored.
                            JSONObject jObjMain = new JSONObject(response.body());
                            if(jObjMain.has("data")){
                                JSONObject jObjData = jObjMain.getJSONObject("data");
                                if(jObjData.has("firing_url")){
                                    //获取到firing_url地址
                                    String firing_url = jObjData.getString("firing_url");
                                    if(StringUtils.isStrNotEmpty(firing_url)){
                                        // The load is posted to the UI thread and skipped if the
                                        // activity has been destroyed, since the response can
                                        // arrive after the splash screen has closed.
                                        SplashAct.this.runOnUiThread(new Runnable(){
                                            @Override
                                            public void run() {
                                                if(!isDestroyed()){
                                                    // Uses the application context, so the Glide request
                                                    // is tied to the app rather than to this activity;
                                                    // the isDestroyed check above protects the target
                                                    // view.
                                                    Glide.with(getApplicationContext()).load(
                                                            firing_url
                                                    ).into(binding.splashImage);
                                                }
                                            }
                                        });

                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        // Only the default error handling runs, so the image set earlier stays in
                        // place.
                        super.onError(response);
                    }
                });

    }
}
