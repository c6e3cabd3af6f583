/*
 * Dialog listener that finishes the Activity given at construction whenever the dialog is
 * cancelled or any button is clicked. Both callbacks ignore their arguments and go through
 * finishActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 关闭activity点击监听器
 */
public final class FinishActivityListener implements DialogInterface.OnClickListener,
		DialogInterface.OnCancelListener {

	public final Activity activity;

	public FinishActivityListener(Activity activity) {
		this.activity = activity;
	}

	public final void finishActivity() {
		activity.finish();
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		finishActivity();
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		finishActivity();
	}

}
