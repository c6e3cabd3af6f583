/*
 * Provides an EditText that serves as a text, password or date field, chosen by an integer data
 * type read from XML attributes. Text edits pass through afterTextChanged, which updates hasValue
 * and notifies the registered value listeners. Date types take no typed input. A touch opens a
 * DatePickerDialog, and onDateSet stores the result as a yyyyMMdd tag, which getValue returns.
 * Password types hand their value to a CustomKeyboard created when the view attaches to an
 * Activity, and the tag carries that value through instance-state save and restore. Two date
 * fields can be linked as start and end, so that each one bounds and seeds the other's picker.
 */
package com.jalnovia.tac_module_base_ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.jalnovia.tac_module_base_ui.R;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import unnamed.CustomKeyboard;
import unnamed.DateFormatter;
import unnamed.Validator;

public class InfoItemEdit extends EditText implements
		DatePickerDialog.OnDateSetListener, TextWatcher {

	public static interface OnValueChangedListener {
		void onValueChanged(Editable s);
	}

	public static interface OnRightCheckedChangedListener {
		void onRightCheckedChanged(boolean checked);
	}

	/**
	 * One of TYPE_DEFAULT, TYPE_DATE or TYPE_DATE_WITH_LONG_PERIOD. It decides whether getValue
	 * reads the text, the keyboard helper or the tag, and how touches are handled.
	 */
	private int dataType = TYPE_DEFAULT;

	private boolean showRightIndicator;
	private boolean rightChecked;
	private boolean showClearIcon;

	private Validator validator;

	private int rightCheckedIcon;
	private int rightUncheckedIcon;

	private List<OnFocusChangeListener> focusChangeListeners;

	/**
	 * Because this is a set, adding the same listener twice registers it once, and HashSet gives
	 * no order of notification.
	 */
	private Set<OnValueChangedListener> valueChangedListeners = new HashSet<OnValueChangedListener>();

	private OnRightCheckedChangedListener rightCheckedChangedListener;

	public InfoItemEdit(Context context) {
		super(context);
		initAttributes(null, 0);
	}

	public InfoItemEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs, 0);
	}

	public InfoItemEdit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(attrs, defStyle);
	}

	private void initAttributes(AttributeSet attrs, int defStyle) {
		// Registers this widget as its own TextWatcher so that text changes reach
		// afterTextChanged. setTextSilently and onDateSet detach and reattach this same watcher.
		addTextChangedListener(this);
		// Load attributes
		final TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.InfoItemEdit, defStyle, defStyle);

		this.dataType = a.getInt(R.styleable.InfoItemEdit_dataType,
				TYPE_DEFAULT);

		this.showRightIndicator = a.getBoolean(
				R.styleable.InfoItemEdit_showRightIndicator, false);

		this.showClearIcon = a.getBoolean(
				R.styleable.InfoItemEdit_showClearIcon, false);

		this.rightCheckedIcon = a.getResourceId(
				R.styleable.InfoItemEdit_rightChecked,
				R.drawable.ic_tacsdk_eye_blue);

		this.rightUncheckedIcon = a.getResourceId(
				R.styleable.InfoItemEdit_rightUnchecked,
				R.drawable.ic_tacsdk_eye_gray);

		this.dateFormat = a
				.getInt(R.styleable.InfoItemEdit_date_format, DATE_FORMAT_YYYYMMDD);

		int validtorEnum = a.getInt(R.styleable.InfoItemEdit_validator,
				0);
		try {
			// Any failure from Validator.fromType is printed and leaves validator null, which
			// isValid treats as accepting every value.
			this.validator = Validator.fromType(validtorEnum);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		a.recycle();
		if (android.os.Build.VERSION.SDK_INT >= 21) {
			this.clearIcon = getResources().getDrawable(R.drawable.ic_tacsdk_clear, getContext().getTheme());
		} else {
			this.clearIcon = getResources().getDrawable(R.drawable.ic_tacsdk_clear);
		}
		this.clearIcon.setBounds(0, 0, this.clearIcon.getIntrinsicWidth(), this.clearIcon.getIntrinsicWidth());
		// Date fields get TYPE_NULL so typed input is not taken; their text comes from onDateSet.
		if (dataType == TYPE_DATE || dataType == TYPE_DATE_WITH_LONG_PERIOD) {
			setInputType(InputType.TYPE_NULL);
		}
		// Runs after the icon ids are read, so the right indicator uses the configured drawables.
		refreshIndicatorDrawables();
	}

	public String getValue() {
		// Date fields return the tag set by onDateSet, or an empty string before any date is
		// picked. Fields with a keyboard helper return its text rather than the widget's text.
		if (dataType == TYPE_DATE || dataType == TYPE_DATE_WITH_LONG_PERIOD) {
			return getTag() == null ? "" : getTag().toString();
		}

		if (valueHelper == null) {
			return getText().toString();
		} else {
			return valueHelper.getInputText();
		}
	}

	public int getDataType() {
		return this.dataType;
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Lets the keyboard helper react to the new configuration; fields without a helper do
		// nothing here.
		if (valueHelper != null) {
			valueHelper.refreshKeyboard();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// hasValue is recomputed from getValue, so for date fields it follows the tag. onDateSet
		// sets the tag before the text, which is why this sees the new date. A linked partner
		// reads this flag in adjustPickerRange.
		hasValue = !TextUtils.isEmpty(getValue());

		for (OnValueChangedListener listener : valueChangedListeners) {
			listener.onValueChanged(s);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * Adds the tag and the data type to the superclass state. writeToParcel and the Parcel
	 * constructor must keep the same order: tag, then dataType.
	 */
	public static class MySaveState extends BaseSavedState {
		Serializable tag;
		int dataType;

		public MySaveState(Parcelable superState) {
			super(superState);
		}

		@Override
		public String toString() {
			return "MySaveState{" + "tag=" + tag + ", dType=" + dataType + "}";
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeSerializable(tag);
			out.writeInt(dataType);
		}

		//required field that makes Parcelables from a Parcel
		public static final Parcelable.Creator<MySaveState> CREATOR =
				new Parcelable.Creator<MySaveState>() {
					public MySaveState createFromParcel(Parcel in) {
						return new MySaveState(in);
					}

					public MySaveState[] newArray(int size) {
						return new MySaveState[size];
					}
				};

		public MySaveState(Parcel in) {
			super(in);
			tag = in.readSerializable();
			dataType = in.readInt();
		}
	}

	@Override
	public Parcelable onSaveInstanceState() {
		// Copies the helper's value into the tag first so a password survives the save. Only a
		// Serializable tag is kept; any other tag is dropped from the saved state.
		if (isPasswordInput() && valueHelper != null) {
			setTag(valueHelper.getInputText());
		}
		Parcelable superState = super.onSaveInstanceState();
		MySaveState myState = new MySaveState(superState);
		if (getTag() instanceof Serializable) {
			myState.tag = (Serializable) getTag();
		}
		myState.dataType = this.dataType;
		return myState;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof MySaveState)) {
			super.onRestoreInstanceState(state);
			return;
		}

		MySaveState myState = (MySaveState) state;

		super.onRestoreInstanceState(myState.getSuperState());

		// For password fields the restored text is cleared, and the saved tag is pushed back into
		// the keyboard helper instead.
		if (isPasswordInput() && valueHelper != null) {
			setText("");
			valueHelper.setInputText((String) myState.tag);
		}
		setTag(myState.tag);
		// setDataType only stores the value; it does not reapply the input type.
		setDataType(myState.dataType);
	}

	/**
	 * 密码输入时使用的自定义键盘
	 *
	 * @see <code>CustomKeyboard</code>
	 */
	private CustomKeyboard valueHelper;

	private Calendar birthCalendar;

	private int dateFormat;
	private boolean hasValue;
	private InfoItemEdit startInfoItemEdit;
	private InfoItemEdit endInfoItemEdit;
	private DatePickerDialog datePickerDialog;

	public void clearValue() {
		// Clears both the text and the helper's value, since getValue may read either one.
		setText(null);

		if (valueHelper != null) {
			valueHelper.setInputText(null);
		}
	}

	/**
	 * 判断<code>InfoItemEdit</code>是否处于密码显示状态。
	 *
	 * @return true如果处于密码显示
	 */
	public boolean isPasswordInput() {
		// Checks by masking the variation bits, so both the hidden and the visible password
		// variations count.
		return (getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) == InputType.TYPE_TEXT_VARIATION_PASSWORD
				|| (getInputType() & InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
	}

	/**
	 * Reads the private mMax field of any InputFilter.LengthFilter by reflection. It returns 0
	 * when there is no such filter or reflection fails, and if there are several, the last length
	 * filter wins.
	 */
	public int getMaxLength() {
		int maxLength = 0;

		try {
			for (InputFilter inputFilter : this.getFilters()) {
				if (inputFilter.getClass().getName()
						.equals("android.text.InputFilter$LengthFilter")) {
					Class<?> lengthFilter = inputFilter.getClass();
					for (Field field : lengthFilter.getDeclaredFields()) {
						if (field.getName().equals("mMax")) {
							field.setAccessible(true);
							maxLength = (Integer) field.get(inputFilter);
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return maxLength;

	}

	public OnRightCheckedChangedListener getOnRightCheckedChangedListener() {
		return this.rightCheckedChangedListener;
	}

	public Validator getValidator() {
		return this.validator;
	}

	public boolean isValid() {
		return this.validator == null || this.validator.validate(getValue());
	}

	public boolean isRightChecked() {
		return this.rightChecked;
	}

	/**
	 * The number of years from birth to the start date decides how far past the start the end
	 * date's default lies. Under 16 gives 5, 16–24 gives 10, 25–45 gives 20, and 46 or more gives
	 * 0. For example, 20 years gives 10.
	 */
	public static int lowerYearOffset(int years) {
		int offset = 0;

		if (years < 16) {
			offset = 5;
		} else if (years < 25) {
			offset = 10;
		} else if (years < 46) {
			offset = 20;
		}

		return offset;
	}

	/**
	 * Counterpart of lowerYearOffset for the end date, subtracted from its year. Under 21 gives 5,
	 * 21–34 gives 10, 35–65 gives 20, and 66 or more gives 0.
	 */
	public static int upperYearOffset(int years) {
		int offset = 0;

		if (years < 21) {
			offset = 5;
		} else if (years < 35) {
			offset = 10;
		} else if (years < 66) {
			offset = 20;
		}

		return offset;
	}

	public void requestInputFocus() {
		// Only plain text fields take focus this way; the call has no effect for the other data
		// types.
		if (dataType == TYPE_DEFAULT) {
			requestFocus();
		}
	}

	/**
	 * 添加文本值改变监听
	 *
	 * @param valueChangedListener
	 */
	public void setOnValueChangedListener(
			OnValueChangedListener valueChangedListener) {
		this.valueChangedListeners.add(valueChangedListener);
	}

	public void setShowRightIndicator(boolean showRightIndicator) {
		this.showRightIndicator = showRightIndicator;

		refreshIndicatorDrawables();
	}

	public void setRightChecked(boolean rightChecked) {
		this.rightChecked = rightChecked;

		refreshIndicatorDrawables();
	}

	public void setOnRightCheckedChangedListener(
			OnRightCheckedChangedListener rightCheckedChangedListener) {
		this.rightCheckedChangedListener = rightCheckedChangedListener;
	}

	public void setValidator(Validator validator) {
		this.validator = validator;
	}

	@Override
	public void setInputType(int type) {
		super.setInputType(type);

		refreshIndicatorDrawables();
	}

	/**
	 * 设置为密码输入可见
	 *
	 * @param visible
	 */
	public void setPasswordVisible(boolean visible) {
		// Switches between the two password variations. setInputType also refreshes the indicator
		// drawables, and the helper is told whether input is direct.
		setInputType(visible ? InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
				: InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);

		if (valueHelper != null) {
			valueHelper.setDirectInput(visible);
		}
	}

	/**
	 * 添加焦点变化监听，可添加多个
	 *
	 * @param focusChangeListener
	 */
	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener focusChangeListener) {
		// The first call installs one dispatching listener on the superclass. Later calls only
		// append, so listeners build up in order and none is replaced.
		if (this.focusChangeListeners == null) {
			this.focusChangeListeners = new ArrayList<OnFocusChangeListener>();

			super.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					for (OnFocusChangeListener l : focusChangeListeners) {
						l.onFocusChange(v, hasFocus);
					}
				}
			});
		}

		this.focusChangeListeners.add(focusChangeListener);
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// The keyboard helper is created once, only for password fields under an Activity context.
		// It gets the length filter's limit, or 0 when there is none.
		if (getContext() instanceof Activity) {
			Activity act = (Activity) getContext();

			if (isPasswordInput() && valueHelper == null) {
				valueHelper = new CustomKeyboard(act, this);
				valueHelper.setMaxLength(getMaxLength());
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	public boolean onTextContextMenuItem(int id) {
		String oldValue = "";
		String oldText = "";
		// With a keyboard helper, the text and the value can differ, so both are captured before a
		// paste to rebuild the value afterwards.
		boolean changed = valueHelper != null && (id == android.R.id.paste || id == android.R.id.pasteAsPlainText);
		if (changed) {
			oldValue = getValue();
			oldText = getText().toString();
		}

		final boolean ret = super.onTextContextMenuItem(id);
		if (ret && (id == android.R.id.paste || id == android.R.id.pasteAsPlainText)
				&& valueHelper != null) {
			String value = getText().toString();
			// Inside the pasted result, the old text is replaced by the old value. Example: text
			// "ab", value "xy", pasting "1" at the end gives text "ab1" and value "xy1". When the
			// old text is empty, the value becomes the old value plus the whole new text.
			value = oldText.isEmpty() ? oldValue + value : value.replace(oldText, oldValue);

			setText("");
			valueHelper.setInputText(value);
		}

		return ret;
	}

	/**
	 * Holds the caller's listener; setOnTouchListener wraps it instead of installing it directly.
	 */
	View.OnTouchListener userTouchListenerTouchListener;

	@Override
	public void setOnTouchListener(View.OnTouchListener onTouchListener) {
		this.userTouchListenerTouchListener = onTouchListener;

		super.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Reapplies TYPE_NULL on each touch for date fields, which also refreshes the
				// indicator drawables.
				if (dataType == TYPE_DATE || dataType == TYPE_DATE_WITH_LONG_PERIOD) {
					setInputType(InputType.TYPE_NULL);
				}

				// Touches on the clear strip or the indicator return false before the caller's
				// listener is asked, so onTouchEvent still receives them.
				if (isClearIconTouchedBy(event)
						|| isRightIndicatorTouchedBy(event)) {
					return false;
				}

				return userTouchListenerTouchListener != null
						&& userTouchListenerTouchListener.onTouch(v, event);
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}

		// Handled regions consume both DOWN and UP. Returning true on DOWN is what lets the view
		// receive the matching UP.
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
			if (dataType == TYPE_DATE_WITH_LONG_PERIOD) {
				// 显示Date默认为长期
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// The long-period field opens nothing itself. The click goes to the view's
					// click listener, and without one the event falls back to EditText.
					if (!performClick()) {
						// 点击未被处理时交由父类处理
						return super.onTouchEvent(event);
					}
				}
				return true;
			} else if (dataType == TYPE_DATE) {

				if (event.getAction() == MotionEvent.ACTION_UP) {
					showDatePicker();
				}

				return true;
			}

			// The indicator and the clear strip act on UP only. The clear strip acts only when it
			// is enabled and there is text to clear.
			if (showRightIndicator && isRightIndicatorTouchedBy(event)) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					toggleRightChecked(!isRightChecked());
				}
				return true;
			}

			if (showClearIcon && getText().length() > 0 && isClearIconTouchedBy(event)) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					clearValue();
				}
				return true;
			}

		}

		return super.onTouchEvent(event);
	}

	private Drawable clearIcon;

	private void showDatePicker() {
		ensureDatePickerDialog();

		adjustPickerRange();

		datePickerDialog.show();
	}

	private void adjustPickerRange() {
		Calendar.getInstance();
		DatePicker datePicker = datePickerDialog.getDatePicker();
		// The maximum is reset first so a bound from an earlier opening doesn't carry over. The
		// start field's date then overrides the birth-date minimum.
		datePicker.setMaxDate(Long.MAX_VALUE);
		if (birthCalendar != null) {
			datePicker.setMinDate(birthCalendar.getTimeInMillis());
		}
		if (startInfoItemEdit != null) {
			// Reading the partner's picker needs its dialog to exist. setStartInfoItemEdit creates
			// that dialog, but only when the partner is a date field.
			DatePicker startDatPicker = startInfoItemEdit.datePickerDialog
					.getDatePicker();
			datePicker.setMinDate(toCalendar(startDatPicker).getTimeInMillis());
			if (startInfoItemEdit.hasValue && !hasValue) {
				// set default date
				int offset = birthCalendar != null ? lowerYearOffset(startDatPicker.getYear() - birthCalendar.get(Calendar.YEAR)) : 20;
				int y = startDatPicker.getYear() + offset;
				datePicker.updateDate(y,
						startDatPicker.getMonth(),
						startDatPicker.getDayOfMonth());
				// 偏移为0时调整年份锚点
				if (offset == 0) {
					datePickerDialog.setAdjustYearAnchor(true);
				}
			}
		}
		if (endInfoItemEdit != null) {
			DatePicker endDatePicker = endInfoItemEdit.datePickerDialog
					.getDatePicker();

			datePicker.setMaxDate(toCalendar(endDatePicker).getTimeInMillis());

			// A default is seeded only when the end field has a value, this field has none, and
			// the end picker is enabled. Example: birth 1990 and end 2030 give 40 years, so the
			// offset is 20 and the default is 2010.
			if (endInfoItemEdit.hasValue && !hasValue && endDatePicker.isEnabled()) {
				// set default date
				int offset = birthCalendar != null ? upperYearOffset(endDatePicker.getYear() - birthCalendar.get(Calendar.YEAR)) : 20;
				datePicker.updateDate(endDatePicker.getYear() - offset,
						endDatePicker.getMonth(),
						endDatePicker.getDayOfMonth());
			}
		}
	}

	/**
	 * Only date types create a dialog; the dialog is reused on later calls.
	 */
	private void ensureDatePickerDialog() {
		if ((dataType == TYPE_DATE || dataType == TYPE_DATE_WITH_LONG_PERIOD) && datePickerDialog == null) {
			datePickerDialog = new DatePickerDialog(getContext());
			datePickerDialog.setOnDateSetListener(this);
		}
	}

	private boolean isClearIconTouchedBy(MotionEvent event) {
		// The clear strip sits just left of the right compound area. With width 500, total right
		// padding 60 and icon width 40, x must lie strictly between 400 and 440.
		int clearIconRightStart = getWidth() - getTotalPaddingRight();
		int clearIconRightEnd = clearIconRightStart
				- this.clearIcon.getBounds().width();
		return event.getX() < clearIconRightStart
				&& event.getX() > clearIconRightEnd;
	}

	private boolean isRightIndicatorTouchedBy(MotionEvent event) {
		// The indicator strip is the right compound drawable area. With width 500, total right
		// padding 60 and plain right padding 10, x must lie strictly between 440 and 490.
		return event.getX() > (getWidth() - getTotalPaddingRight())
				&& event.getX() < (getWidth() - getPaddingRight());
	}

	private void toggleRightChecked(boolean checked) {
		// The order matters. The listener sees the new state, and then password fields switch
		// variation, which calls setInputType and refreshes the drawables again.
		setRightChecked(checked);

		refreshIndicatorDrawables();

		if (this.rightCheckedChangedListener != null) {
			this.rightCheckedChangedListener.onRightCheckedChanged(checked);
		}

		if (isPasswordInput()) {
			setPasswordVisible(checked);
		}
	}

	private void refreshIndicatorDrawables() {
		int resId = isRightChecked() ? this.rightCheckedIcon
				: this.rightUncheckedIcon;
		Drawable rightIcon = android.os.Build.VERSION.SDK_INT >= 21 ? getResources().getDrawable(
				resId, getContext().getTheme()) :
				getResources().getDrawable(resId);

		Drawable[] drawables = getCompoundDrawables();

		// The left drawable is scaled to the tacsdk_icon_w width and keeps its aspect ratio.
		// Example: a 48x24 drawable at width 32 becomes 32x16.
		if (drawables[0] != null) {
			float ratio = drawables[0].getMinimumHeight() / ((float) drawables[0].getMinimumWidth());
			int leftWidth = (int) getResources().getDimension(R.dimen.tacsdk_icon_w);
			int leftHeight = (int) (leftWidth * ratio);
			drawables[0].setBounds(0, 0, leftWidth, leftHeight);
		}
		if (rightIcon != null) {
			rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(),
					rightIcon.getMinimumHeight());
		}

		// The right slot shows the checked or unchecked icon only while showRightIndicator is
		// true. The top and bottom drawables and the scaled left drawable are kept.
		setCompoundDrawables(drawables[0], drawables[1],
				!this.showRightIndicator ? null : rightIcon, drawables[3]);
	}

	public void setStartInfoItemEdit(InfoItemEdit startInfoItemEdit) {
		startInfoItemEdit.ensureDatePickerDialog();
		this.startInfoItemEdit = startInfoItemEdit;
	}

	public void setEndInfoItemEdit(InfoItemEdit endInfoItemEdit) {
		endInfoItemEdit.ensureDatePickerDialog();
		this.endInfoItemEdit = endInfoItemEdit;
	}

	public void setLongPeroidVisibility(boolean visible) {
		ensureDatePickerDialog();
		// ensureDatePickerDialog creates a dialog only for date types, so this must be called on a
		// date field.
		this.datePickerDialog.setLongPeriodVisible(visible);
	}

	@Override
	public void onDateSet(DatePicker datePicker, int year, int month,
			int dayOfMonth, boolean causeByUser) {
		// The picker's month is zero-based. Example: year 1990, month 2, day 7 gives "19900307".
		String date = String.format(Locale.US, "%04d%02d%02d", year,
				month + 1, dayOfMonth);
		setTag(date);
		date = (String) getTag();
		String previousVal = getText().toString();
		// An all-zero date shows the long-period label instead. The label is set only when it
		// isn't already showing.
		if ("00000000".equals(date)) {
			if (!getContext().getString(R.string.tacsdk_validity_long_period)
					.equals(previousVal)) {
				setText(R.string.tacsdk_validity_long_period);
			}
		} else if (!date.equals(previousVal)) {
			// Dates not chosen by the user are set with the watcher detached. afterTextChanged
			// then does not run, so value listeners are not notified and hasValue is not updated.
			// DATE_FORMAT_YYYY_MM_DD shows DateFormatter's output; any other format shows the raw
			// yyyyMMdd string.
			if (causeByUser) {
				setText(dateFormat == DATE_FORMAT_YYYY_MM_DD ? DateFormatter
						.formatDate(date) : date);
			} else {
				removeTextChangedListener(this);
				setText(dateFormat == DATE_FORMAT_YYYY_MM_DD ? DateFormatter
						.formatDate(date) : date);
				addTextChangedListener(this);
			}
		}
	}

	private static Calendar toCalendar(DatePicker datePicker) {
		// Takes the picker's date at 00:00:00 on a fresh Calendar; it serves as the minimum or
		// maximum bound for a partner picker.
		Calendar calendar = Calendar.getInstance();
		calendar.set(datePicker.getYear(), datePicker.getMonth(),
				datePicker.getDayOfMonth(), 0, 0, 0);
		return calendar;
	}

	public void setTextSilently(String text, boolean reserveTextChangeListener) {
		// Passing false detaches this widget's watcher for the call, so no value listener fires.
		// Passing true behaves like setText.
		if (!reserveTextChangeListener) {
			removeTextChangedListener(this);
			setText(text);
			addTextChangedListener(this);
		} else {
			setText(text);
		}
	}

	public void setIdcardCode(String code) {
		try {
			int year = 0;
			int month = 0;
			int day = 0;
			// An 18-character code holds the birth date at characters 6–13 as yyyyMMdd. A
			// 15-character code holds yyMMdd at 6–11 and gets the prefix 19. Example: characters
			// 6–13 "19900307" give 7 March 1990. Any other length leaves birthCalendar unchanged.
			if (code.length() == 18) {
				year = Integer.parseInt(code.substring(6, 10));
				month = Integer.parseInt(code.substring(10, 12));
				day = Integer.parseInt(code.substring(12, 14));
			} else if (code.length() == 15) {
				year = Integer.parseInt("19" + code.substring(6, 8));
				month = Integer.parseInt(code.substring(8, 10));
				day = Integer.parseInt(code.substring(10, 12));
			} else {
				return;
			}
			this.birthCalendar = Calendar.getInstance();
			// Calendar months are zero-based. A parse failure is printed and also leaves the
			// previous birthCalendar in place.
			this.birthCalendar.set(year, month - 1, day);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * These are values of the date_format attribute; only 2 routes text through DateFormatter.
	 */
	private static final int DATE_FORMAT_YYYY_MM_DD = 2;

	private static final int DATE_FORMAT_YYYYMMDD = 0;

	/**
	 * These are values of the dataType attribute that initAttributes reads.
	 */
	public static final int TYPE_DEFAULT = 0;

	public static final int TYPE_DATE_WITH_LONG_PERIOD = 2;

	public static final int TYPE_DATE = 1;
}
