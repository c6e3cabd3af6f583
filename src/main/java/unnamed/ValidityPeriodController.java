/*
 * Links an ID card's validity start and end date fields to four mutually exclusive period
 * checkboxes: 5, 10 and 20 years, plus long term. The year count is stored as an Integer tag on
 * the first three boxes, and the long-term box has no tag. Picking a period fills the end date as
 * start plus those years when the start is valid; when only the end is valid, it fills the start
 * by subtracting. Editing a date either recomputes the end from the checked period or checks the
 * box whose year difference matches. Dates are yyyyMMdd strings, and a long-term field is
 * recognized by its tag "00000000".
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.jalnovia.tac_module_base_ui.R;
import com.jalnovia.tac_module_base_ui.widget.InfoItemEdit;

import java.util.Calendar;
import java.util.Locale;

public class ValidityPeriodController implements CompoundButton.OnCheckedChangeListener {

    public View rootView;
    public ViewGroup periodLayout;
    public InfoItemEdit natureNameEdit;
    public InfoItemEdit idCardNumberEdit;
    public InfoItemEdit dateBeginEdit;
    public InfoItemEdit dateEndEdit;
    /**
     * Index 3 must stay the long-term box, because selectPeriodCheckBox and the end-date listener
     * check it by position.
     */
    public CheckBox[] checkBoxes;

    public static ValidityPeriodController create(View rootView) {
        return new ValidityPeriodController(rootView);
    }

    public ValidityPeriodController(View rootView) {
        this.rootView = rootView;
        periodLayout = (ViewGroup) rootView.findViewById(R.id.tacsdk_effect_period);
        natureNameEdit = (InfoItemEdit) rootView.findViewById(R.id.tacsdk_nature_name);
        idCardNumberEdit = (InfoItemEdit) rootView.findViewById(R.id.tacsdk_idcard_number);
        //定义两个控件
        dateBeginEdit = (InfoItemEdit) rootView.findViewById(R.id.tacsdk_idcard_date_begin);
        dateEndEdit = (InfoItemEdit) rootView.findViewById(R.id.tacsdk_idcard_date_end);

        // 有效期年数保存在tag中，长期的checkbox没有tag
        checkBoxes = new CheckBox[4];
        checkBoxes[0] = (CheckBox) rootView.findViewById(R.id.tacsdk_five);
        checkBoxes[0].setTag(5);
        checkBoxes[1] = (CheckBox) rootView.findViewById(R.id.tacsdk_ten);
        checkBoxes[1].setTag(10);
        checkBoxes[2] = (CheckBox) rootView.findViewById(R.id.tacsdk_twenty);
        checkBoxes[2].setTag(20);

        checkBoxes[3] = (CheckBox) rootView.findViewById(R.id.tacsdk_long_period);

        dateBeginEdit.setOnValueChangedListener(new InfoItemEdit.OnValueChangedListener() {
            @Override
            public void onValueChanged(Editable s) {
                // Acts only on a valid start date; with no box checked and an invalid end date,
                // nothing changes.
                if (dateBeginEdit.isValid()) {
                    CheckBox checkBox = getCheckedBox();
                    if (checkBox != null) {
                        if (checkBox.getTag() == null) {
                            // The tagless long-term box is checked, so the end field is set
                            // through onDateSet with year 0, month -1, day 0 and the final flag
                            // true, the same call onCheckedChanged makes.
                            dateEndEdit.onDateSet(null, 0, -1, 0, true);
                        } else {
                            //选择的是有效日期内容
                            syncEndDate(dateBeginEdit, dateEndEdit, (int) checkBox.getTag());
                        }
                    } else if (dateEndEdit.isValid()) {
                        //自己选择的日期，计算选中的为哪一个checkBox
                        selectPeriodCheckBox();
                    }
                }
            }
        });

        dateEndEdit.setOnValueChangedListener(new InfoItemEdit.OnValueChangedListener() {
            @Override
            public void onValueChanged(Editable s) {
                if (dateEndEdit.isValid()) {
                    //当前选中的是否为长期标签
                    if (isLongTermTag(dateEndEdit)) {
                        //是长期，则选中checkBox[3]
                        checkBoxes[3].setChecked(true);
                    } else {
                        // With a year period checked, the end date must equal start plus that
                        // period; any other value triggers a toast and is replaced with the
                        // computed date.
                        CheckBox checkBox = getCheckedBox();
                        if (checkBox != null && checkBox.getTag() != null) {
                            int period = (int) checkBox.getTag();
                            String begin = dateBeginEdit.getValue();
                            if (TextUtils.isEmpty(begin)) {
                                return;
                            }
                            Calendar cal = Calendar.getInstance();
                            int year = cal.get(Calendar.YEAR);
                            int month = cal.get(Calendar.MONTH);
                            int day = cal.get(Calendar.DAY_OF_MONTH);
                            try {
                                // Parses the start as yyyyMMdd: 20160229 gives year 2016,
                                // zero-based month 1 and day 29.
                                year = Integer.parseInt(begin.substring(0, 4));
                                month = Integer.parseInt(begin.substring(4, 6)) - 1;
                                day = Integer.parseInt(begin.substring(6, 8));
                                // Same Feb 29 handling as syncEndDate (month is zero-based here).
                                if ((period == 5 || period == 10) && month == 1 && day == 29) {
                                    // For example, 20160229 with 10 years shifts to March 1 and
                                    // yields 20260301, instead of Calendar.add clamping to
                                    // 20260228.
                                    month = 2;
                                    day = 1;
                                }
                                cal.set(year, month, day);
                                cal.add(Calendar.YEAR, period);
                                // Locale.US keeps ASCII digits so the result compares equal with
                                // the field's stored value.
                                String value = String.format(Locale.US, "%04d%02d%02d",
                                        cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));

                                if (!dateEndEdit.getValue().equals(value)) {
                                    Toast.makeText(dateEndEdit.getContext(), "证件有效期选择不正确", Toast.LENGTH_SHORT).show();
                                    dateEndEdit.setTextSilently(value, false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (dateBeginEdit.isValid()) {
                            //自己选择的日期，计算选中的为哪一个checkBox
                            selectPeriodCheckBox();
                        }
                    }
                }
            }
        });
        // Registered after the tags are set, so onCheckedChanged can read them from the first
        // event.
        for (int i = 0; i < checkBoxes.length; ++i) {
            checkBoxes[i].setOnCheckedChangeListener(this);
        }
    }

    public void hidePeriod() {
        periodLayout.setVisibility(View.GONE);
    }

    public boolean isPeriodVisible() {
        return periodLayout.getVisibility() == View.VISIBLE;
    }

    public void showPeriod() {
        periodLayout.setVisibility(View.VISIBLE);
    }

    public final void showInvalidDateError() {
        Toast.makeText(rootView.getContext(), "证件有效期不正确", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the first checked box in array order, or null when none is checked.
     */
    public final CheckBox getCheckedBox() {
        for (CheckBox box : checkBoxes) {
            if (box.isChecked()) {
                return box;
            }
        }

        return null;
    }

    /**
     * Sets dateEnd to dateBegin plus period years. onCheckedChanged also calls it with the fields
     * swapped and a negative period to derive the start from the end: end 20300101 with -10 gives
     * 20200101. Returns early when the source field carries the long-term tag.
     */
    public final void syncEndDate(InfoItemEdit dateBegin, InfoItemEdit dateEnd, int period) {
        if (isLongTermTag(dateBegin)) {
            return;
        }
        String begin = dateBegin.getValue();

        Calendar cal = Calendar.getInstance();

        int year = cal.get(Calendar.YEAR);
        // Month is one-based here, unlike the other parsers in this class, which is why month - 1
        // is used below.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);

        try {
            year = Integer.parseInt(begin.substring(0, 4));
            month = Integer.parseInt(begin.substring(4, 6));
            day = Integer.parseInt(begin.substring(6, 8));
        } catch (Exception e) {
            // On a parse failure, year, month and day keep today's values, and the source field is
            // reset to today, so the target becomes today plus the period.
            e.printStackTrace();
            dateBegin.onDateSet(null, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), true);
        }

        // check for feb 29 in leap year.
        if ((period == 5 || period == 10) && month == 2 && day == 29) {
            month = 3;
            day = 1;
        }

        cal.set(year, month - 1, day);
        cal.add(Calendar.YEAR, period);

        dateEnd.onDateSet(null, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), false);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            //只有一个选中,如果有其他选中，则取消其他
            for (CheckBox checkBox : checkBoxes) {
                if (checkBox != buttonView && checkBox.isChecked()) {
                    // This re-enters onCheckedChanged with isChecked false; because buttonView is
                    // already checked, getCheckedBox is non-null and nothing is re-checked.
                    checkBox.setChecked(false);
                }
            }
            //判断是否为长期标签
            if (buttonView.getTag() == null) {
                dateEndEdit.onDateSet(null, 0, -1, 0, true);
            } else {
                if (dateBeginEdit.isValid()) {
                    syncEndDate(dateBeginEdit, dateEndEdit, (int) buttonView.getTag());
                } else if (dateEndEdit.isValid()) {
                    // Only the end date is valid, so the start is derived backwards using the
                    // negated period.
                    syncEndDate(dateEndEdit, dateBeginEdit, -(int) buttonView.getTag());
                }
            }
        } else if (getCheckedBox() == null) {
            // Unchecking the only checked box checks it again, so once any box is selected, one
            // always stays selected.
            buttonView.setChecked(true);
        }
    }

    /**
     * Chooses a box from the year difference alone. For example, 20200615 to 20300101 gives 10 and
     * checks the 10-year box, whose listener then rewrites the end to 20300615. Any difference
     * other than 5, 10 or 20 shows an error.
     */
    public void selectPeriodCheckBox() {
        if (isLongTermTag(dateEndEdit)) {
            checkBoxes[3].setChecked(true);
            return;
        }
        Calendar start = parseStartDate(dateBeginEdit);
        // parseStartDate works for any yyyyMMdd field, so it parses the end date too.
        Calendar end = parseStartDate(dateEndEdit);
        int diff = end.get(Calendar.YEAR) - start.get(Calendar.YEAR);
        if (diff == 5) {
            checkBoxes[0].setChecked(true);
        } else if (diff == 10) {
            checkBoxes[1].setChecked(true);
        } else if (diff == 20) {
            checkBoxes[2].setChecked(true);
        } else {
            showInvalidDateError();
        }
    }

    /**
     * If parsing fails, the current date is returned, so a malformed field compares as today.
     */
    public static Calendar parseStartDate(InfoItemEdit dateBegin) {
        String start = dateBegin.getValue();
        Calendar cal = Calendar.getInstance();
        try {
            int year = Integer.parseInt(start.substring(0, 4));
            int month = Integer.parseInt(start.substring(4, 6)) - 1;
            int day = Integer.parseInt(start.substring(6, 8));
            cal.set(year, month, day);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cal;
    }

    public static boolean isLongTermTag(InfoItemEdit editText) {
        // A null tag compares unequal, so fields without a tag are never treated as long term.
        return "00000000".equalsIgnoreCase((String) editText.getTag());
    }
}
