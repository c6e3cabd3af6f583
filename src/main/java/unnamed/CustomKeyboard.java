/*
 * Replaces the system soft keyboard for one EditText with a keyboard drawn in a PopupWindow, with
 * letter, number and symbol panels. The real typed text is kept in maskedText, while plainText
 * holds a row of bullets that the field shows unless directInput is set. The constructor records
 * the activity and its content view, then init() disables the system keyboard, attaches touch,
 * focus and back-key listeners to the field and builds the popup. Character keys call insertText
 * through clickListener, and function keys go through keyClickListener, which switches panels,
 * deletes text or moves focus on. showPopup adds a one-shot pre-draw listener that scrolls the
 * content so the field stays above the keyboard, and closing the popup restores the original
 * scroll.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.FocusFinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jalnovia.tac_module_base_ui.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;

/**
 * All state is public and mutable. The listener fields are built by field initializers before the
 * constructor body runs, which works because the lambdas read popup, editText and the other fields
 * only when they are invoked.
 */
public class CustomKeyboard {
    //输入浮层
    public PopupWindow popup;
    //容器
    public ViewGroup popupContainer;
    //键盘
    public LinearLayout keyboardRoot;
    //宿主Activity
    public Activity activity;
    //内容
    public View contentView;
    //原始滚动高度
    public int originalScrollY;
    //真实内容
    public SpannableStringBuilder maskedText;
    //显示内容(点号)
    public String plainText;
    //控件
    public EditText editText;
    //最大长度
    public int maxLength;
    //字体大小
    public int textSize;
    //显示器信息
    public DisplayMetrics displayMetrics;
    //延迟任务句柄
    public Handler handler;
    //字母
    public static final String[] letterKeys = new String[]{
            "q","w","e","r","t","y","u","i","o","p",
            "a","s","d","f","g","h","j","k","l","z",
            "x","c","v","b","n","m"
    };
    //数字
    public static final String[] digitKeys = new String[]{
            "1","2","3","4","5","6","7","8","9","0"
    };
    //符号
    public static final String[] symbolKeys = new String[]{
            "[","]","{","}","#","%","^","*","+","=",
            "_","\\","|","~","<",">","$",".",",","?",
            "!","'","-","/",":",";","(",")","&","@",
            "`","\""
    };
    //功能键
    public static final String[] functionLabels = new String[]{
            "↑", "ABC", "123", "符", "   ", "←", "完成"
    };
    /**
     * Index 0 is the settled mask character. Index 1 marks the most recently typed character until
     * hintRunnable turns it back into index 0.
     */
    public static final char[] bulletChars = new char[]{'\u2022', '\u25CF'};
    //焦点监听
    public View.OnFocusChangeListener focusListener;
    //触摸监听
    public View.OnTouchListener touchListener;
    //按键监听
    public View.OnKeyListener keyListener;
    //点击监听
    public View.OnClickListener clickListener = getClickListener();
    //点击功能键监听
    public View.OnClickListener keyClickListener = getKeyClickListener();
    //长按事件监听
    public View.OnLongClickListener longClickListener = getLongClickListener();
    //大小写切换
    public boolean shifted;
    //键盘模式,Letter=0,Symbol=1,Number=2
    public int currentMode = 0;
    //页面更新监听
    public ViewTreeObserver.OnPreDrawListener preDrawListener = getPreDrawListener();
    //点号延迟任务
    public Runnable hintRunnable = getHintRunnable();
    //是否自动滚动
    public boolean autoScroll;
    //滚动到位置
    public int scrollTarget;
    //获取焦点时是否清空内容
    public boolean clearOnFocus;
    //是否直接输入
    public boolean directInput;
    //字母按钮
    public Button[] letterButtons;
    //符号按钮
    public Button[] symbolButtons;
    //数字按钮
    public Button[] numberButtons;
    //字母面板
    public LinearLayout letterLayout;
    //符号面板
    public LinearLayout symbolLayout;
    //数字面板
    public LinearLayout numberLayout;
    //构造函数
    public CustomKeyboard(Activity hostActivity, EditText editText) {
        //宿主Activity
        activity = hostActivity;
        //输入框
        this.editText = editText;
        //真实内容
        maskedText = new SpannableStringBuilder();
        //显示内容
        plainText = "";
        //自动滚动
        autoScroll = true;
        //延迟任务句柄
        handler = new Handler();
        //主体内容
        contentView = findContentView();
        //内容原始滚动高度
        originalScrollY = contentView.getScrollY();
        //初始化
        init();
    }

    //初始化功能
    public final void init() {
        //禁用系统键盘
        disableSoftInput();
        //显示器信息
        displayMetrics = new DisplayMetrics();
        //默认视图显示信息
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        //触摸监听
        touchListener = (view, motionEvent) -> {
            //触摸放开或者触摸按下事件
            if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                //如果浮层没有被打开则可以操作
                if (!popup.isShowing()) {
                    //如果是触摸放开事件
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        //关闭系统键盘
                        hideSoftInput(editText);
                        //输入框没有焦点则获取焦点
                        if (!editText.hasFocus()) {
                            // Requesting focus fires focusListener, which may already open the
                            // popup. The isShowing check in showPopup then makes the next call a
                            // no-op.
                            editText.requestFocusFromTouch();
                        }
                        //显示自定义键盘浮层
                        showPopup();
                        // While the popup is closed, both DOWN and UP are consumed by returning
                        // true, so the field does not handle them itself. Once the popup is open,
                        // touches fall through to the EditText, which lets the user move the
                        // cursor.
                        trace("onTouch");
                    }
                    //返回已处理
                    return true;
                }
            }
            //其他事件不拦截
            return false;
        };
        //焦点变更监听
        focusListener = (view, hasFocus) -> {
            //获取焦点
            if (hasFocus) {
                //显示自定义键盘浮层
                if (!popup.isShowing()) {
                    //关闭系统键盘
                    hideSoftInput(editText);
                    //输入框没有焦点则获取焦点
                    if (!editText.hasFocus()) {
                        editText.requestFocusFromTouch();
                    }
                    //显示自定义键盘浮层
                    showPopup();
                }
                // clearOnFocus is one-shot: the field, maskedText and plainText are emptied
                // together, and the flag is reset so only the next focus gain clears.
                if (clearOnFocus) {
                    editText.setText("");
                    maskedText.clear();
                    plainText = "";
                    clearOnFocus = false;
                }
                trace("onFocusChange");
            } else {
                // Losing focus closes the popup, and dismissPopup also scrolls the content back to
                // originalScrollY.
                dismissPopup();
            }
        };
        //按键监听
        keyListener = (view, keyCode, keyEvent) -> {
            // Back is consumed only while the custom popup is showing. Otherwise false is returned
            // so the activity handles back as usual.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                    return true;
                }
            }
            return false;
        };
        //监听输入框
        editText.setOnTouchListener(touchListener);
        editText.setOnFocusChangeListener(focusListener);
        editText.setOnKeyListener(keyListener);
        //重置滚动状态
        contentView.scrollTo(0, originalScrollY);
        //根据屏幕调整字体大小
        textSize = getScreenInches() > 7.1 ? 28 : 18;
        //构建自定义键盘
        buildPopup();
    }

    //点击事件句柄
    private View.OnClickListener getClickListener() {
        // The tag of a character button holds the text to insert. toggleCase rewrites that tag, so
        // a case change takes effect without new listeners.
        return view -> typeText((String) view.getTag());
    }

    //输入事件
    private void typeText(String text) {
        // Every character, including space, goes through insertText, so the maxLength limit and
        // masking apply to it.
        insertText(text);
    }

    //功能键事件句柄
    private View.OnClickListener getKeyClickListener() {
        return view -> {
            // The Integer tag is the functionLabels index set in createFunctionButton, so the case
            // numbers here must stay in step with the label order.
            switch ((Integer) view.getTag()) {
                //大小写切换
                case 0:
                    // The background is chosen from shifted before toggleCase flips it. A key
                    // pressed while lowercase gets the checked background as the letters become
                    // uppercase.
                    if (shifted) {
                        //当前为大写，恢复普通背景
                        view.setBackgroundResource(R.drawable.tacsdk_keycode_bg);
                    } else {
                        //当前为小写，显示选中背景
                        view.setBackgroundResource(R.drawable.tacsdk_keycode_bg_checked);
                    }
                    // toggleCase relabels and retags the buttons of the letter panel that was
                    // built most recently, then flips shifted.
                    toggleCase();
                    break;
                //字母键盘
                case 1:
                    // Each panel switch replaces the only child of keyboardRoot and records
                    // currentMode, which refreshKeyboard uses to choose the panel to restore.
                    selectLetters();
                    break;
                //数字键盘
                case 2:
                    selectNumbers();
                    break;
                //符号键盘
                case 3:
                    selectSymbols();
                    break;
                //空格
                case 4:
                    typeText(" ");
                    break;
                //退格
                case 5:
                    backspace();
                    break;
                //完成，焦点移到下一个控件
                case 6:
                    // Searches downward for the next focusable view, starting from the field,
                    // inside its grandparent. The field's parent's parent must be a ViewGroup, or
                    // this cast throws.
                    View next = FocusFinder.getInstance().findNextFocus((ViewGroup) editText.getParent().getParent(), editText, View.FOCUS_DOWN);
                    if (next != null) {
                        // If no view below can take focus, the focus stays on the field, but the
                        // popup still closes.
                        next.requestFocusFromTouch();
                    }
                    // When focus did move, focusListener has usually closed the popup already.
                    // This call covers the case where no next view was found.
                    dismissPopup();
                    break;
                default:
                    break;
            }
        };
    }

    //退格长按清空事件句柄
    private View.OnLongClickListener getLongClickListener() {
        // Returning false leaves the long press unconsumed, so the key's click can still run on
        // release. With the text already empty, deleteText then computes a start below 0 and
        // returns.
        return view -> {
            //清空全部内容
            if (editText.getText().length() > 0) {
                maskedText.clear();
                plainText = "";
                editText.getText().clear();
                trace("onBackLongClick");
            }
            return false;
        };
    }

    //退格事件
    private void backspace() {
        // The backspace key is handled only through deleteText.
        deleteText();
    }

    //构建容器，界面绘制前执行，滚动内容避免输入框被键盘遮挡
    private ViewTreeObserver.OnPreDrawListener getPreDrawListener() {
        // Removing itself first means the scroll is computed once per showing, and showPopup adds
        // the listener again each time. Returning true lets the frame draw.
        return () -> {
            //获取页面布局
            ViewTreeObserver vto = popupContainer.getViewTreeObserver();
            vto.removeOnPreDrawListener(preDrawListener);
            //键盘高度
            final int keyboardHeight = popupContainer.getMeasuredHeight();
            //屏幕高度 - 键盘高度 = 页面显示高度
            int winHeight = getScreenHeight();
            // displayHeight is the part of the screen above the keyboard, assuming the popup sits
            // at the very bottom of the screen.
            int displayHeight = winHeight - keyboardHeight;
            //焦点输入框位置信息
            int[] location = new int[2];
            editText.getLocationOnScreen(location);
            //计算焦点输入框底部位置
            int safeEndPadding = 10;
            int safeFocusTop = location[1];
            // Example: screen 1920 and keyboard 600 give displayHeight 1320. A field bottom at
            // 1500 with originalScrollY 0 gives scrollTarget = 1500 - 1320 + 0 + 10 = 190.
            int safeFocusBot = safeFocusTop + editText.getMeasuredHeight();
            //显示后清除自动滚动标记
            if (autoScroll) {
                // autoScroll stays false while the keyboard is shown, and the dismiss listener
                // sets it back to true.
                autoScroll = false;
            }
            //当前焦点位置大于显示高度说明被遮挡了
            if (safeFocusBot > displayHeight) {
                //需要移动的高度等于当前位置减去显示高度再加原始滚动高度再加间距
                scrollTarget = safeFocusBot - displayHeight + originalScrollY + safeEndPadding;
            }
            //滚动跟随
            contentView.getLayoutParams();
            // scrollTarget is reassigned only when the field is covered. Otherwise the value
            // already held is used.
            contentView.scrollTo(0, scrollTarget);
            return true;
        };
    }

    //延迟显示点号任务
    private Runnable getHintRunnable() {
        // Rebuilds plainText as index-0 bullets of the same length, which drops the index-1 marker
        // of the latest character. setTextKeepState keeps the cursor where it was, and in direct
        // mode the field is left untouched.
        return () -> {
            //重新显示点号
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < plainText.length(); i++) {
                stringBuilder.append(bulletChars[0]);
            }
            plainText = stringBuilder.toString();
            if (!directInput) {
                editText.setTextKeepState(plainText);
            }
            trace("adjustHint");
        };
    }

    //重建键盘
    public void refreshKeyboard() {
        //展开状态
        boolean expand = false;
        //自定义键盘是否已经显示
        if (popup != null && popup.isShowing()) {
            // The popup is reopened only if it was showing before. All three panels are rebuilt
            // first, which gives the number panel a new random digit order and sets the letter
            // labels back to lowercase.
            expand = true;
        }
        //关闭自定义键盘浮层
        dismissPopup();
        //移除所有容器中的子块
        keyboardRoot.removeAllViews();
        //创建字母面板
        letterLayout = createLetterLayout();
        //创建数字面板
        numberLayout = createNumberLayout();
        //创建符号面板
        symbolLayout = createSymbolLayout();
        //根据键盘模式显示具体面板
        if (currentMode == 0) {
            //添加字母面板
            keyboardRoot.addView(letterLayout);
        } else if (currentMode == 2) {
            //添加数字面板
            keyboardRoot.addView(numberLayout);
        } else if (currentMode == 1) {
            //添加符号面板
            keyboardRoot.addView(symbolLayout);
        }
        //如果是展开状态则打开浮层
        if (expand) {
            //显示浮层
            showPopup();
        }
    }

    //构建键盘
    public final void buildPopup() {
        //键盘面板
        letterLayout = createLetterLayout();
        //容器
        popupContainer = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.tacsdk_keyboard_container, null);
        //根布局
        keyboardRoot = new LinearLayout(activity);
        //根元素放入容器中
        popupContainer.addView(keyboardRoot);
        //键盘放入根元素
        keyboardRoot.addView(letterLayout);
        //构造容器
        if (popup == null) {
            //创建浮层，外部容器，宽度和高度
            popup = new PopupWindow(popupContainer, getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            // An existing popup is reused with the new container. Only the letter panel is built
            // here, and the number and symbol panels are created on the first switch to them.
            popup.setContentView(popupContainer);
        }
        //容器背景
        ColorDrawable dw = new ColorDrawable(activity.getResources().getColor(R.color.tacsdk_keyboard_bg));
        //键盘仅仅做操作不做输入
        popup.setBackgroundDrawable(dw);
        // A non-focusable popup never takes input focus away from the EditText, while
        // setTouchable(true) still delivers taps to the keys. Because of this, back key events
        // reach the field, where keyListener handles them.
        popup.setFocusable(false);
        popup.setTouchable(true);
        //依附于装饰视图
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // setAttachedInDecor exists from API 22 onward, so older versions keep the default
            // behaviour.
            popup.setAttachedInDecor(true);
        }
        //隐藏浮层监听
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Runs on every dismissal, including the direct popup.dismiss() in keyListener, so the
            // scroll is restored even on paths that skip dismissPopup.
            @Override
            public void onDismiss() {
                //重置滚动状态
                contentView.scrollTo(0, originalScrollY);
                //自动滚动
                autoScroll = true;
            }
        });
    }

    //获取屏幕宽度
    public final int getScreenWidth() {
        // Width and height come from the snapshot that init takes once, and they are not refreshed
        // afterwards.
        return displayMetrics.widthPixels;
    }

    //获取屏幕高度
    public final int getScreenHeight() {
        return displayMetrics.heightPixels;
    }

    //获取屏幕尺寸(英寸)
    public final double getScreenInches() {
        double x = Math.pow(getScreenWidth(), 2);
        double y = Math.pow(getScreenHeight(), 2);
        // density is dpi/160, so 160 * density approximates dpi, and the diagonal in pixels
        // divided by it gives inches. Example: 1080x1920 at density 3 gives 2203 / 480, about 4.6,
        // which is below 7.1, so textSize becomes 18.
        return Math.sqrt(x + y) / (160 * displayMetrics.density);
    }

    //键盘列
    public final LinearLayout createColumn() {
        //列布局
        LinearLayout layout = new LinearLayout(activity);
        // Columns span the full width and use the key margin dimension on all four sides.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = activity.getResources().getDimensionPixelSize(R.dimen.tacsdk_keyboard_key_margin);
        layoutParams.setMargins(margin, margin, margin, margin);
        //vertical垂直 horizontal 横向
        layout.setOrientation(LinearLayout.VERTICAL);
        //布局参数
        layout.setLayoutParams(layoutParams);
        return layout;
    }

    //键盘行
    public final LinearLayout createRow() {
        //行布局
        LinearLayout layout = new LinearLayout(activity);
        // Rows span the full width. Their buttons have width 0 and a weight, so each row shares
        // its width in proportion to the weights.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //vertical垂直 horizontal 横向
        layout.setOrientation(LinearLayout.HORIZONTAL);
        //布局参数
        layout.setLayoutParams(layoutParams);
        return layout;
    }

    //输入文本
    public final void insertText(String text) {
        trace("insertValue.start");
        //文本长度
        int valueLength = editText.getText().length();
        //大于0为有效，检查是否超出最大长度，如果已经达到最大长度将无法插入数据
        if ((maxLength != 0 && maxLength <= valueLength)) {
            // A maxLength of 0 means no limit. Example: with maxLength 6 and six characters
            // already present, the key press is ignored.
            return;
        }
        //确保插入范围
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getText().length()));
        // getSelectionStart returns -1 when there is no selection, and the clamp turns that into
        // 0. The same index is used in maskedText, plainText and the field, which keeps positions
        // aligned.
        maskedText.insert(start, text);
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < plainText.length(); i++) {
            stringBuilder.append(bulletChars[0]);
        }
        // Example: with 3 characters before, plainText becomes three index-0 bullets plus one
        // index-1 bullet at the cursor position, 4 in total.
        stringBuilder.insert(start, bulletChars[1]);
        plainText = stringBuilder.toString();
        //直接输入或者显示点号
        if (directInput) {
            editText.getText().insert(start, text);
        } else {
            editText.setTextKeepState(plainText);
            // Each keystroke cancels the pending unmask task and posts it again, so the marker
            // bullet settles 500 ms after the last key.
            handler.removeCallbacks(hintRunnable);
            handler.postDelayed(hintRunnable, 500);
        }
        int next;
        // The cursor moves one place past the inserted character, capped at maxLength. Example:
        // with maxLength 4 and start 3, next is 4.
        if (maxLength > 0) {
            //不能越界
            if (start + 1 > maxLength) {
                next = maxLength;
            } else {
                next = start + 1;
            }
        } else {
            next = start + 1;
        }
        // The selection is set after the text is replaced, so it refers to the new content.
        editText.setSelection(next);
        //隐藏系统键盘
        hideSoftInput(editText);
        trace("insertValue.end");
    }

    //删除文本
    public final void deleteText() {
        trace("deleteText.start");
        // The cursor start is clamped to the text length, and the end is floored at 0.
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getText().length()));
        int end = Math.max(0, editText.getSelectionEnd());
        //没有选中范围时删除光标前一个字符
        if (end <= start) {
            // A plain cursor deletes the character before it. Example: with the cursor at 3, the
            // range becomes 2..3, and at 0 the start becomes -1 and the method returns.
            start = end - 1;
        }
        //开始位不能小于0
        if (start < 0) {
            return;
        }
        if (maskedText.length() > 0) {
            // maskedText loses the same range as the field, so the real text keeps matching what
            // the user sees.
            maskedText.delete(start, end);
        }
        if (!"".equals(plainText)) {
            // plainText loses end - start characters from its tail. Example: length 5 with range
            // 2..3 keeps the first 4 characters.
            this.plainText = plainText.substring(0, plainText.length() - end + start);
        }
        if (editText.getText().length() > 0) {
            // In masked mode this removes bullets from the field, and in direct mode it removes
            // real characters.
            editText.getText().delete(start, end);
        }
        trace("deleteText.end");
    }

    //大小写切换
    public final void toggleCase() {
        int i;
        if (shifted) {
            //小写
            for (i = 0; i < letterButtons.length; i++) {
                // Label and tag change together, so the character inserted always matches the case
                // shown on the key.
                String chars = letterButtons[i].getText().toString().toLowerCase();
                letterButtons[i].setText(chars);
                letterButtons[i].setTag(chars);
            }
        } else {
            //大写
            for (i = 0; i < letterButtons.length; i++) {
                String chars = letterButtons[i].getText().toString().toUpperCase();
                letterButtons[i].setText(chars);
                letterButtons[i].setTag(chars);
            }
        }
        shifted = !shifted;
    }

    //隐藏键盘
    public final void hideSoftInput(EditText ev) {
        //隐藏输入法
        InputMethodManager inputManager =
                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //隐藏系统键盘
        inputManager.hideSoftInputFromWindow(ev.getWindowToken(), 0);
    }

    //直接输入状态
    private void setVisible() {
        trace("setVisible.start");
        // setTextKeepState keeps the cursor when the field switches between real text and bullets.
        if (directInput) {
            editText.setTextKeepState(maskedText.toString());
        } else {
            editText.setTextKeepState(this.plainText);
        }
        trace("setVisible.end");
    }

    //最大输入长度
    public void setMaxLength(int maxLength) {
        // 0 removes the limit. The value only affects later insertions and does not trim the
        // current text.
        this.maxLength = maxLength;
    }

    //禁用系统键盘
    public final void disableSoftInput() {
        // The window mode hides the system keyboard on entry, and on API 21 and later
        // setShowSoftInputOnFocus stops focus from opening it.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            editText.setShowSoftInputOnFocus(false);
        } else {
            try {
                // Older versions call the same method by reflection. Any failure is only printed,
                // and hideSoftInput still closes the system keyboard after each touch and insert.
                Method method = editText.getClass().getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    //查找内容
    public final View findContentView() {
        // android.R.id.content is the activity's content frame, and it is the view scrolled to
        // keep the field visible.
        return activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    //关闭自定义键盘
    public final void dismissPopup() {
        if (popup != null && popup.isShowing()) {
            // The scroll is restored before dismiss, and the dismiss listener restores it again.
            contentView.scrollTo(0, originalScrollY);
            popup.dismiss();
        }
    }

    //创建字母布局
    public final LinearLayout createLetterLayout() {
        //列布局
        LinearLayout column = createColumn();
        //第一行
        LinearLayout rowOne = createRow();
        //第二行
        LinearLayout rowTwo = createRow();
        //第三行
        LinearLayout rowThree = createRow();
        //第四行
        LinearLayout rowFour = createRow();
        //列加入行布局
        column.addView(rowOne);
        column.addView(rowTwo);
        column.addView(rowThree);
        column.addView(rowFour);
        //按钮集合
        letterButtons = new Button[letterKeys.length];
        //第一行(0-9)
        for (int i = 0; i < 10; i++) {
            // Row one holds letterKeys 0-9 at weight 1.
            letterButtons[i] = createLetterButton(letterKeys[i]);
            rowOne.addView(letterButtons[i]);
        }
        //第二行(留空)
        int rowTwoPad = getScreenWidth() / 20;
        // Row two is inset on each side by 1/20 of the screen width. Example: a width of 1080
        // gives 54 px, which centers its nine keys.
        rowTwo.setPadding(rowTwoPad, 0, rowTwoPad, 0);
        //第二行(10-18)
        for (int i = 10; i < 19; i++) {
            letterButtons[i] = createLetterButton(letterKeys[i]);
            rowTwo.addView(letterButtons[i]);
        }
        //第三行(加入大小写转换功能键)(19-25)
        rowThree.addView(createFunctionButton(0, 3));
        // Row three has shift at weight 3, seven letters at weight 2 and backspace at weight 3, a
        // total weight of 20.
        for (int i = 19; i < 19 + 7; i++) {
            letterButtons[i] = createTaggedButton(letterKeys[i], 2);
            rowThree.addView(letterButtons[i]);
        }
        rowThree.addView(createFunctionButton(5, 3));
        //第四行 加入功能键
        rowFour.addView(createFunctionKey(2));
        // Row four holds function keys 2 and 3, space at weight 3 and key 6, a total weight of 6.
        rowFour.addView(createFunctionKey(3));
        //空格键
        rowFour.addView(createFunctionButton(4, 3));
        rowFour.addView(createFunctionKey(6));
        return column;
    }

    //创建数字面板
    public final LinearLayout createNumberLayout() {
        //列布局，总共4行
        LinearLayout column = createColumn();
        //行片段集合
        LinearLayout[] layouts = new LinearLayout[4];
        // Digits 0-8 in shuffled order fill rows 0-2 three at a time using i / 3, so i = 4 lands
        // in row 1. Row 3 places function keys around the tenth digit.
        layouts[0] = createRow();
        layouts[1] = createRow();
        layouts[2] = createRow();
        layouts[3] = createRow();
        //加入
        column.addView(layouts[0]);
        column.addView(layouts[1]);
        column.addView(layouts[2]);
        column.addView(layouts[3]);
        //随机排序
        String[] digitList = shuffleKeys(digitKeys);
        //数字按钮集合
        numberButtons = new Button[digitList.length];
        //初始化前3行
        for (int i = 0; i < 9; i++) {
            //行号
            int line = i / 3;
            //数字按钮
            numberButtons[i] = createLetterButton(digitList[i]);
            //加入指定的行对象中
            layouts[line].addView(numberButtons[i]);
        }
        //功能键
        layouts[3].addView(createFunctionKey(1));
        layouts[3].addView(createFunctionKey(3));
        //最后一个数字单独处理
        numberButtons[9] = createTaggedButton(digitList[9], 2);
        // The tenth digit has weight 2 so it fills the gap between function keys 1, 3 and 5, 6.
        layouts[3].addView(numberButtons[9]);
        layouts[3].addView(createFunctionKey(5));
        layouts[3].addView(createFunctionKey(6));
        return column;
    }

    //创建符号面板
    public final LinearLayout createSymbolLayout() {
        //列布局，总共4行
        LinearLayout column = createColumn();
        //行片段集合
        LinearLayout[] layouts = new LinearLayout[4];
        // Symbols 0-29 fill rows 0-2 ten at a time using i / 10, so i = 25 lands in row 2. Row 3
        // mixes function keys with symbols 30 and 31.
        layouts[0] = createRow();
        layouts[1] = createRow();
        layouts[2] = createRow();
        layouts[3] = createRow();
        //加入
        column.addView(layouts[0]);
        column.addView(layouts[1]);
        column.addView(layouts[2]);
        column.addView(layouts[3]);
        //符号按钮集合
        symbolButtons = new Button[symbolKeys.length];
        //初始化前30个符号(3行)
        for (int i = 0; i < 30; i++) {
            //行号
            int line = i / 10;
            //符号按钮
            symbolButtons[i] = createLetterButton(symbolKeys[i]);
            //加入指定的行对象中
            layouts[line].addView(symbolButtons[i]);
        }
        //功能键
        layouts[3].addView(createFunctionKey(1));
        layouts[3].addView(createFunctionKey(2));
        // symbolButtons has one slot per entry in symbolKeys (32), so indexes 30 and 31 are the
        // last two slots.
        symbolButtons[30] = createLetterButton(symbolKeys[30]);
        layouts[3].addView(symbolButtons[30]);
        layouts[3].addView(createFunctionButton(4, 2));
        //最后一个符号
        symbolButtons[31] = createLetterButton(symbolKeys[31]);
        layouts[3].addView(symbolButtons[31]);
        layouts[3].addView(createFunctionKey(5));
        layouts[3].addView(createFunctionKey(6));
        return column;
    }

    //随机键盘
    public final String[] shuffleKeys(String[] keys) {
        // Copies the keys into a list and shuffles them there, so digitKeys keeps its order and
        // each call returns a new array.
        ArrayList<String> keyList = new ArrayList<>();
        Collections.addAll(keyList, keys);
        Collections.shuffle(keyList);
        return keyList.toArray(new String[0]);
    }

    //创建字母按钮
    public final Button createLetterButton(String letter) {
        // Character keys use weight 1 unless they are created through createTaggedButton with a
        // larger weight.
        return createTaggedButton(letter, 1);
    }

    //创建功能键按钮
    public final Button createFunctionKey(int keyCode) {
        return createFunctionButton(keyCode, 1);
    }

    //创建字符按钮
    public final Button createTaggedButton(String letter, int weight) {
        Button button = createKeyButton(letter, weight);
        // setAllCaps(false) keeps the label showing the case that the tag will insert.
        button.setTag(letter);
        //关闭全大写
        button.setAllCaps(false);
        button.setOnClickListener(clickListener);
        return button;
    }

    //创建功能键按钮
    public final Button createFunctionButton(int code, int weight) {
        Button button = createKeyButton(functionLabels[code], weight);
        // The code is autoboxed to an Integer, which the switch in keyClickListener unboxes.
        button.setTag(code);
        button.setOnClickListener(keyClickListener);
        //退格「长按」事件
        if (code == 5) {
            // Only backspace gets the long-press clear.
            button.setOnLongClickListener(longClickListener);
        }
        return button;
    }

    //创建键盘按钮，支持可变导入权重
    public final Button createKeyButton(String letter, int weight) {
        //按钮
        Button button = new Button(activity);
        //参数
        int screenHeight = getScreenHeight();
        // Each key is 1/14 of the screen height tall. Example: a height of 1920 gives 137 px.
        int buttonHeight = screenHeight / 14;
        LinearLayout.LayoutParams letterParams = new LinearLayout.LayoutParams(0, buttonHeight);
        //占比
        letterParams.weight = weight;
        //边框
        int letterPadding = activity.getResources().getDimensionPixelSize(R.dimen.tacsdk_keyboard_key_margin);
        //四边留空
        letterParams.setMargins(letterPadding, letterPadding, letterPadding, letterPadding);
        //字母显示内容
        button.setText(letter);
        //字体大小
        button.setTextSize(textSize);
        //字体颜色
        button.setTextColor(Color.BLACK);
        //字母留空
        button.setPadding(0, 0, 0, 0);
        //按键背景设置
        button.setBackgroundResource(R.drawable.tacsdk_keycode_bg);
        //字母参数
        button.setLayoutParams(letterParams);
        return button;
    }

    //显示字母键盘
    public final void selectLetters() {
        //创建字母面板
        if (letterLayout == null) {
            // buildPopup has already built this panel, so this branch only runs if letterLayout
            // was cleared.
            letterLayout = createLetterLayout();
        }
        //移除其他键盘
        keyboardRoot.removeAllViews();
        //显示字母键盘
        keyboardRoot.addView(letterLayout);
        //设置当前键盘模式
        currentMode = 0;
    }

    //显示数字键盘
    public final void selectNumbers() {
        //创建数字面板
        if (numberLayout == null) {
            // The digits are shuffled only when the panel is created, so their order stays the
            // same across panel switches until refreshKeyboard.
            numberLayout = createNumberLayout();
        }
        //移除其他键盘
        keyboardRoot.removeAllViews();
        //显示数字键盘
        keyboardRoot.addView(numberLayout);
        //设置当前键盘模式
        currentMode = 2;
    }

    //显示符号键盘
    public final void selectSymbols() {
        //创建符号面板
        if (symbolLayout == null) {
            symbolLayout = createSymbolLayout();
        }
        //移除其他键盘
        keyboardRoot.removeAllViews();
        //显示符号键盘
        keyboardRoot.addView(symbolLayout);
        //设置当前键盘模式
        currentMode = 1;
    }

    //获取文本
    public String getInputText() {
        // Always returns the real text, whatever the display mode.
        return maskedText.toString();
    }

    //设置文本
    public void setInputText(String text) {
        //重置状态
        maskedText.clear();
        //显示内容
        this.plainText = "";
        //清空文本
        editText.getText().clear();
        //添加内容
        if (!TextUtils.isEmpty(text)) {
            // Feeding one character at a time through insertText applies maxLength and masking.
            // Characters past the limit are dropped.
            for (int i = 0; i < text.length(); i++) {
                insertText(text.substring(i, i + 1));
            }
        }
    }

    //直接输入
    public void setDirectInput(boolean directInput) {
        // setVisible rewrites the field right away, showing either the real text or bullets.
        this.directInput = directInput;
        //输入状态改变更新输入框
        setVisible();
    }

    /**
     * 显示键盘
     */
    public final void showPopup() {
        if (!popup.isShowing()) {
            //移动窗口
            ViewTreeObserver vto = popupContainer.getViewTreeObserver();
            // The listener is added before the popup is shown, so it runs on the popup's first
            // draw and then removes itself.
            vto.addOnPreDrawListener(preDrawListener);
            // The popup is anchored to the bottom center of the window that contains editText.
            popup.showAtLocation(editText, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    //调试跟踪(空实现)
    public final void trace(String message) {
    }
}
