/*
 * Serves a minimal three-page PDF from a NanoHTTPD server on a free local port. The test points
 * ModelPresenter.FILE_DIR at the cache directory and starts PdfViewActivity with the file's URL.
 * The view fills in only after a background download, so the test polls for up to about five
 * seconds before checking the page count and the current page.
 */
package com.prividor.hst;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.prividor.hst.module.util.ModelPresenter;

import java.nio.charset.StandardCharsets;

import fi.iki.elonen.NanoHTTPD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PdfViewActivityTest {
    /**
     * Only the page tree matters: the Pages node lists three Page objects with Count 3, and the
     * pages carry no content.
     */
    static final String PDF = "%PDF-1.4\n1 0 obj <</Type /Catalog /Pages 2 0 R>> endobj\n"
            + "2 0 obj <</Type /Pages /Kids [3 0 R 4 0 R 5 0 R] /Count 3>> endobj\n"
            + "3 0 obj <</Type /Page /Parent 2 0 R>> endobj\n4 0 obj <</Type /Page /Parent 2 0 R>> endobj\n"
            + "5 0 obj <</Type/Page/Parent 2 0 R>> endobj\ntrailer <</Root 1 0 R>>\n%%EOF\n";

    @Test
    public void aDownloadedPdfIsShownWithItsPagesCounted() throws Exception {
        // Port 0 lets the system pick a free port, which is read back with getListeningPort.
        NanoHTTPD host = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                return newFixedLengthResponse(Response.Status.OK, "application/pdf", PDF);
            }
        };
        host.start();
        ModelPresenter.FILE_DIR = RuntimeEnvironment.getApplication().getCacheDir().getPath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfViewActivity.class)
                .putExtra("url", "http://127.0.0.1:" + host.getListeningPort() + "/invoice.pdf");
        PdfViewActivity activity = Robolectric.buildActivity(PdfViewActivity.class, intent).setup().get();
        // Up to 100 rounds of a 50 ms sleep plus a main-looper idle, so the background result
        // reaches the view.
        for (int i = 0; i < 100 && activity.pdfView.getPageCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        host.stop();
        assertEquals(3, activity.pdfView.getPageCount());
        assertEquals(0, activity.pdfView.getCurrentPage());
    }
}
