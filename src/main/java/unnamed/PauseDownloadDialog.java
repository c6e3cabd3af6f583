/*
 * Dialog for one download URL with a pause/resume button, a cancel/delete button and a third
 * button that only closes it. updateState writes to the views looked up in initViews, so it needs
 * initViews first, and it stores the state and url that onClick reads later. onClick turns a press
 * into a pause, resume or cancel call on the DownloadActionListener.
 */
package unnamed;

import android.content.Context;
import android.support.design.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public final class PauseDownloadDialog extends BaseDialog implements View.OnClickListener {
    public View contentView;
    public TextView messageView;
    public TextView pauseButton;
    public TextView cancelButton;
    public TextView deleteButton;
    public int state;
    public String url;
    public DownloadActionListener listener;

    public PauseDownloadDialog(Context context, DownloadActionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public final void initViews() {
        this.contentView = ViewInflater.inflate(this.getContext(), 2130903041);
        this.setContentView(this.contentView);
        // A tap anywhere on the content view that no button handles closes the dialog.
        this.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PauseDownloadDialog.this.dismiss();
            }
        });
        this.messageView = (TextView) contentView.findViewById(R.drawable.abc_ab_share_pack_mtrl_alpha);
        this.pauseButton = (TextView) contentView.findViewById(R.drawable.abc_action_bar_item_background_material);
        this.pauseButton.setText("暂停下载");
        this.cancelButton = (TextView) contentView.findViewById(R.drawable.abc_btn_borderless_material);
        this.deleteButton = (TextView) contentView.findViewById(R.drawable.abc_btn_check_material);
        this.pauseButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
    }

    public final void updateState(int state, String url) {
        this.messageView.setText(url);
        // State 0 shows the pause label; it then passes through the chain below without further
        // change.
        if (state == 0) {
            this.pauseButton.setText("暂停下载");
            this.pauseButton.setVisibility(View.VISIBLE);
            this.cancelButton.setText("取消下载");
        }

        if (state == 2) {
            this.pauseButton.setVisibility(View.GONE);
            this.cancelButton.setText("取消下载");
        } else if (state != -1 && state != 101 && state != 102 && state != 103) {
            if (state == 3) {
                this.pauseButton.setVisibility(View.VISIBLE);
                this.pauseButton.setText("继续下载");
                this.cancelButton.setText("取消下载");
            } else if (state == 4) {
                this.cancelButton.setText("删除");
                this.pauseButton.setVisibility(View.GONE);
            }
        } else {
            this.pauseButton.setText("继续下载");
            this.pauseButton.setVisibility(View.VISIBLE);
        }

        this.state = state;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        try {
            int id = view.getId();
            if (id == R.drawable.abc_action_bar_item_background_material) {
                // State 0 pauses; 3, -1 and 101 to 103 resume; any other state just closes the
                // dialog.
                if (this.state == 0) {
                    this.pauseButton.setText("继续下载");
                    this.listener.pause(this.url);
                } else if (this.state != 3 && this.state != -1 && this.state != 101 && this.state != 102 && this.state != 103) {
                } else {
                    this.pauseButton.setText("暂停下载");
                    this.listener.resume(this.url);
                }

                this.dismiss();
            } else {
                if (id == R.drawable.abc_btn_borderless_material) {
                    // With an empty url the cancel press does nothing and the dialog stays open;
                    // in state 4 the button labeled delete still calls cancel.
                    if (!TextUtils.isEmpty(this.url)) {
                        this.listener.cancel(this.url);
                        this.dismiss();
                        return;
                    }
                } else if (id == R.drawable.abc_btn_check_material) {
                    this.dismiss();
                    return;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
