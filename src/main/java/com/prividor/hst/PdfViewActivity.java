/*
 * Downloads a PDF named by the "url" intent extra and shows it in a PDFView, with a back button
 * that finishes the activity. openPdf uses the update library's download manager as a file
 * downloader. It describes the file as an UpdateAppBean, drives a horizontal progress dialog
 * through the download callbacks, and on completion loads the saved file from
 * ModelPresenter.FILE_DIR. Every download targets the same file name, test.pdf, in that directory.
 */
package com.prividor.hst;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.prividor.hst.module.util.HProgressDialogUtils;
import com.prividor.hst.module.util.ModelPresenter;
import com.prividor.hst.module.util.UpdateAppHttpUtil;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.service.DownloadService;

import java.io.File;

/**
 * pdf 查看器
 */
public class PdfViewActivity extends Activity {

    public ImageView backButton;

    public PDFView pdfView;
    public RelativeLayout rootLayout;

    /**
     * Filled from the intent extra in onCreate; if it is null or empty, openPdf returns without
     * downloading.
     */
    public String url;

    private void onBackClick(View v){
        finish();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        this.rootLayout = findViewById(R.id.rl);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(x -> onBackClick(x));
        pdfView=findViewById(R.id.invoice_page_pdf_view);

        url = this.getIntent().getStringExtra("url");
        rootLayout.requestFocus();
        rootLayout.setFocusable(true);
        rootLayout.setFocusableInTouchMode(true);
        openPdf();
    }


    /**
     * 打开网上的pdf
     */
    public final void openPdf() {
        // A missing url leaves the viewer blank, with no dialog or message.
        if (TextUtils.isEmpty(url)) {
            return;
        }


        UpdateAppBean updateAppBean = new UpdateAppBean();
        updateAppBean.setApkFileUrl(url);
        // The target directory and file name here must match localUrl in onFinish, which rebuilds
        // the path instead of using the File passed to it.
        updateAppBean.setTargetPath(ModelPresenter.FILE_DIR);
        updateAppBean.setHttpManager(new UpdateAppHttpUtil());
        updateAppBean.setFileName("test.pdf");
        updateAppBean.setSupportBreakpoint(true);
        UpdateAppManager.download(PdfViewActivity.this, updateAppBean, new DownloadService.DownloadCallback(){
            @Override
            public void onError(String msg) {
                // On failure the progress dialog is closed and nothing else is shown to the user.
                HProgressDialogUtils.cancel();
            }

            @Override
            public boolean onFinish(File file) {
                HProgressDialogUtils.cancel();
                String localUrl = ModelPresenter.FILE_DIR + File.separator + "test.pdf";
                // Renders with vertical swiping, fitting each page to the width, starting at page
                // 0, with no password and no scroll handle.
                pdfView.fromFile(new File(localUrl))//pdf文件
                        .enableSwipe(true)
                        .swipeHorizontal(false)
                        .enableDoubletap(true)
                        .defaultPage(0)
                        .enableAnnotationRendering(false)
                        .password(null)
                        .scrollHandle(null)
                        .enableAntialiasing(true)
                        .spacing(0)
                        .autoSpacing(false)
                        .pageFitPolicy(FitPolicy.WIDTH)
                        .fitEachPage(false)
                        .pageSnap(false)
                        .pageFling(false)
                        .nightMode(false)
                        .load();
                return true;
            }

            @Override
            public boolean onInstallAppAndAppOnForeground(File file) {
                return false;
            }

            @Override
            public void setMax(long total) {

            }

            @Override
            public void onProgress(float progress, long total) {
                // The progress value is scaled by 100 and rounded, so 0.456 becomes
                // Math.round(45.6) = 46.
                HProgressDialogUtils.setProgress(Math.round(progress * 100));
            }

            @Override
            public void onStart() {
                // The dialog opened here is closed through HProgressDialogUtils.cancel in onError
                // or onFinish.
                HProgressDialogUtils.showHorizontalProgressDialog(PdfViewActivity.this, "下载进度", false);
            }
        });
    }



}
