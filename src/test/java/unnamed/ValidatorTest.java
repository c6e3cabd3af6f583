/*
 * Under Robolectric, maps type codes to Validator constants and probes each with passing and
 * failing samples. It then drives FormValidator over a small annotated form, collecting every
 * reported message into one list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.databinding.ObservableField;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The form rules: the field validators and the ordered @FieldRule check of the corporate form. */
@RunWith(RobolectricTestRunner.class)
public class ValidatorTest {

    @Test
    public void fieldRules() {
        assertNull(Validator.fromType(0));
        assertEquals(Validator.Password, Validator.fromType(2));
        // Per these samples, eight characters mixing letters and digits pass, eight letters fail,
        // and seven digits fail.
        assertTrue(Validator.Password.validate("abc12345"));
        assertFalse(Validator.Password.validate("abcdefgh"));
        assertFalse(Validator.Password.validate("1234567"));
        assertTrue(Validator.PhoneNumber.validate("13912345678"));
        assertFalse(Validator.PhoneNumber.validate("1391234567"));
        assertTrue(Validator.NatureId.validate("11010119900307002X"));
        assertFalse(Validator.NatureId.validate("110101199003070039"));
        assertTrue(Validator.CorporationId.validate("91110000100000000X"));
        assertFalse(Validator.NotNull.validate(""));
    }

    /**
     * Fields are declared out of their order values, so the checks must follow order, not
     * declaration: a (1), then b (2). c may stay empty because canNull is set.
     */
    static class Form {
        @FieldRule(nullTip = "second", order = 2)
        ObservableField<String> b = new ObservableField<>();
        @FieldRule(nullTip = "first", faildTip = "bad first", regex = "\\d+", order = 1)
        ObservableField<String> a = new ObservableField<>();
        @FieldRule(canNull = true, order = 3)
        ObservableField<String> c = new ObservableField<>();
    }

    @Test
    public void formFieldsAreCheckedInOrderAndSkippedFieldsLeftOut() throws Exception {
        Form form = new Form();
        FormValidator validator = new FormValidator();
        validator.bind(form);
        List<String> errors = new ArrayList<>();
        // Trace: empty a gives "first". a="x" fails \d+ and gives "bad first", while b, still
        // empty, adds nothing, so only the first failing field reports. a="1" passes and empty b
        // gives "second". With b skipped, all pass and nothing is added.
        assertFalse(validator.validate(errors::add));
        form.a.set("x");
        assertFalse(validator.validate(errors::add));
        form.a.set("1");
        assertFalse(validator.validate(errors::add));
        validator.setSkipped(form.b, true);
        assertTrue(validator.validate(errors::add));
        assertEquals(List.of("first", "bad first", "second"), errors);
    }
}
