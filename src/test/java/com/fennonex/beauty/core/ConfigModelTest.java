/*
 * Checks the value bounds of the beauty config model without Android. The builder clamps skin
 * progress to 0..100, lip to 1 and a NaN blush to 0, and toBuilder yields a separate copy. A
 * filter selection rejects an out-of-range parameter and reports whether its parameters changed,
 * and face shape weights are limited and scaled.
 */
package com.fennonex.beauty.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/** The config builder clamps, filter selections are checked, shape weights are bounded. */
public class ConfigModelTest {

    @Test
    public void builderClampsAndSelectionsAreChecked() {
        BeautyConfig config = BeautyConfig.builder().smoothness(150).whiteness(-5).lip(1.7f)
                .blush(Float.NaN).filter(1, 0.5f).build();
        assertEquals(100, config.getSkin().progress(SkinSettings.SMOOTH));
        assertEquals(0, config.getSkin().progress(SkinSettings.WHITE));
        assertEquals(1f, config.getLip(), 0f);
        assertEquals(0f, config.getBlush(), 0f);
        assertEquals(1, config.getFilter().index);
        // Changing the copy leaves the source untouched, so config is still enabled.
        BeautyConfig changed = config.toBuilder().enabled(false).build();
        assertTrue(config.isEnabled());
        assertFalse(changed.isEnabled());

        try {
            new FilterCatalog.Selection(1, new float[] {2f});
            fail("out of range");
        } catch (IllegalArgumentException expected) {
            // the brightness range is -1..1
        }
        FilterCatalog.Selection selection = new FilterCatalog.Selection(2, FilterCatalog.EFFECTS[2].defaults());
        // Against effect 2's defaults, a new value of 1 needs no parameter update while 3 does.
        assertFalse(selection.needsParameterUpdate(new FilterCatalog.Selection(2, new float[] {1f}), 0));
        assertTrue(selection.needsParameterUpdate(new FilterCatalog.Selection(2, new float[] {3f}), 0));
        // Brightness 0 sits midway in -1..1, so its slider progress is 50.
        assertEquals(50, FilterCatalog.EFFECTS[1].parameters[0].progress(0f));

        assertEquals(0f, FaceShapeWeights.limit(Float.NaN), 0f);
        assertEquals(FaceShapeWeights.strength(100), FaceShapeWeights.limit(10f), 0f);
        // A quarter of the slider gives an eighth of full strength; 25 maps to 0.125 times the
        // value at 100.
        assertEquals(FaceShapeWeights.strength(100) * 0.125f, FaceShapeWeights.strength(25), 1e-6f);
    }
}
