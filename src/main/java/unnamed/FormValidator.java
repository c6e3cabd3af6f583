/*
 * bind collects the view model's rule-annotated ObservableField fields across its class and
 * superclasses, and validate walks them, stopping at the first failure and sending that rule's tip
 * to the consumer. setSkipped excludes single field objects between calls.
 */
package unnamed;

import android.databinding.ObservableField;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.functions.Consumer;

/**
 * Checks a view model's @FieldRule fields in their order and reports the first one that fails:
 * empty (unless canNull) with its nullTip, not matching its regex with its faildTip.
 */
public class FormValidator {
    private final List<Field> fields = new ArrayList<>();
    private final Set<Object> skipped = new HashSet<>();
    private Object target;

    public void bind(Object vm) {
        target = vm;
        fields.clear();
        // Walks from the view model's own class up through every superclass, so inherited fields
        // are checked too; setAccessible lets private fields be read.
        for (Class<?> c = vm.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(FieldRule.class) && ObservableField.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        // List.sort is stable, so rules with equal order keep the order in which they were
        // collected.
        fields.sort((a, b) -> a.getAnnotation(FieldRule.class).order() - b.getAnnotation(FieldRule.class).order());
    }

    public void setSkipped(ObservableField<?> field, boolean skip) {
        if (skip) skipped.add(field);
        else skipped.remove(field);
    }

    /**
     * bind must run first; with no fields collected this returns true at once.
     */
    public boolean validate(Consumer<String> onError) {
        try {
            for (Field f : fields) {
                FieldRule rule = f.getAnnotation(FieldRule.class);
                ObservableField<?> field = (ObservableField<?>) f.get(target);
                // A field is passed over when its rule says skip, the field is still null, or
                // setSkipped excluded that ObservableField object.
                if (rule.skip() || field == null || skipped.contains(field)) continue;
                String value = field.get() == null ? null : field.get().toString();
                if (TextUtils.isEmpty(value)) {
                    if (rule.canNull()) continue;
                    onError.accept(rule.nullTip());
                    return false;
                }
                // matches needs the whole text to fit; e.g. with regex \d{11}, "1380" fails and
                // faildTip is sent.
                if (!value.matches(rule.regex())) {
                    onError.accept(rule.faildTip());
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            // Reflection errors and exceptions thrown by the consumer both surface as
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
