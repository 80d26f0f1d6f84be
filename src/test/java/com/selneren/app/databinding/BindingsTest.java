/*
 * Checks, under Robolectric, that each class named after a source file in the main databinding
 * folder can be built through its static inflate(LayoutInflater) method, and that the binding it
 * returns has a root and a non-null value in every public View field. The classes are found by
 * listing file names under a relative path, so the test depends on the working directory being the
 * module directory.
 */
package com.selneren.app.databinding;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every given binding class inflates its layout and finds each view it binds. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyBindingInflatesAndBindsItsLayout() throws Exception {
        // An inflater taken from a fully set-up Activity gives the bindings an activity context to
        // inflate against.
        LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(Activity.class).setup().get());
        // If the relative folder does not exist, list() returns null and the loop fails with a
        // NullPointerException.
        for (String file : new File("src/main/java/com/selneren/app/databinding").list()) {
            // Each file name, minus ".java", is taken as a class in this test's own package, for
            // example FooBinding.java becomes com.selneren.app.databinding.FooBinding.
            Class<?> type = Class.forName(getClass().getPackage().getName() + "." + file.replace(".java", ""));
            ViewBinding binding;
            try {
                binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (InvocationTargetException e) {
                // The reflective wrapper is dropped so the failure shows the inflation error
                // itself, labelled with the file that caused it.
                throw new AssertionError(file, e.getCause());
            }
            assertNotNull(file, binding.getRoot());
            // getFields returns only public fields, inherited ones included, and the View check
            // skips fields of any other type.
            for (Field field : type.getFields()) {
                if (View.class.isAssignableFrom(field.getType())) {
                    assertNotNull(file + " " + field.getName(), field.get(binding));
                }
            }
        }
    }
}
