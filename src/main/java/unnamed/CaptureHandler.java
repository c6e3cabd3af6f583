/*
 * Runs the camera scan loop on the UI thread's message queue, passing work between the activity, a
 * background decode thread and the camera manager. The constructor starts the decode thread and
 * the preview, then asks for the first frame. Frames go to the decode thread's handler, and the
 * message codes that come back select the next step: ask for another frame, give a result to the
 * activity, or finish with a result intent. `state` controls when a new frame may be requested,
 * and `quitSynchronously` moves it to `DONE` to stop the loop.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.camera.CameraManager;
import com.yzq.zxinglibrary.decode.DecodeThread;
import com.yzq.zxinglibrary.view.ViewfinderResultPointCallback;

/**
 * This class handles all the messaging which comprises the state machine for capture.
 */
public final class CaptureHandler extends Handler {

  public static final String TAG = CaptureHandler.class.getSimpleName();

  public final CaptureActivity activity;
  public final DecodeThread decodeThread;
  public State state;
  public final CameraManager cameraManager;

  public enum State {
    PREVIEW,
    SUCCESS,
    DONE
  }

  public CaptureHandler(CaptureActivity activity, CameraManager cameraManager) {
    this.activity = activity;
    decodeThread = new DecodeThread(activity, new ViewfinderResultPointCallback(activity.getViewfinderView()));
    decodeThread.start();
    // Starting in `SUCCESS` is required because `restartPreviewAndDecode` only acts in that state;
    // without it the first frame would never be requested.
    state = State.SUCCESS;

    // Start ourselves capturing previews and decoding.
    this.cameraManager = cameraManager;
    cameraManager.startPreview();
    restartPreviewAndDecode();
  }

  @Override
  public void handleMessage(Message message) {
    switch (message.what) {
      case 6:
        restartPreviewAndDecode();
        return;
      case 2:
        state = State.PREVIEW;
        // The frame is sent to the decode thread's handler with code 1, so decoding happens off
        // this thread.
        cameraManager.requestPreviewFrame(decodeThread.getHandler(), 1);
        return;
      case 3:
        state = State.SUCCESS;
        activity.handleDecode((Result) message.obj);
        // No new frame is requested here; the loop stays paused until a code 6 message calls
        // `restartPreviewAndDecode`.
        break;
      case 7:
        activity.setResult(Activity.RESULT_OK, (Intent) message.obj);
        activity.finish();
        break;
      case 8:
        activity.switchFlashImg(8);
        break;
      case 9:
        activity.switchFlashImg(9);
        break;
    }
  }

  public void quitSynchronously() {
    state = State.DONE;
    cameraManager.stopPreview();
    // Code 5 goes to the decode thread's own handler, and the bounded join below then waits for
    // that thread.
    Message quit = Message.obtain(decodeThread.getHandler(), 5);
    quit.sendToTarget();
    try {
      // Wait at most half a second
      decodeThread.join(500L);
    } catch (InterruptedException e) {
      // continue
    }

    // Be absolutely sure we don't send any queued up messages
    removeMessages(2);
    // Removing codes 2 and 3 keeps a queued message from requesting a frame after the preview
    // stopped, or from delivering a result after `DONE`.
    removeMessages(3);
  }

  public void restartPreviewAndDecode() {
    // The guard stops duplicate frame requests while a frame is pending in `PREVIEW`, and turns
    // calls after `DONE` into no-ops.
    if (state == State.SUCCESS) {
      state = State.PREVIEW;
      cameraManager.requestPreviewFrame(decodeThread.getHandler(), 1);
      activity.drawViewfinder();
    }
  }

}
