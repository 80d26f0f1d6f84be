/*
 * Drives a panel state holder whose listener appends every config it publishes, then follows that
 * list by index. Selecting a filter, setting its progress, a builder update and a reset each
 * publish one config, while progress for an effect that is not selected publishes nothing.
 */
package com.fennonex.beauty.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fennonex.beauty.core.BeautyConfig;
import com.fennonex.beauty.core.FilterCatalog;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The panel state reports each change and ignores progress for another effect. */
public class BeautyStateHolderTest {

    @Test
    public void changesReachTheListener() {
        List<BeautyConfig> seen = new ArrayList<>();
        BeautyStateHolder holder = new BeautyStateHolder(BeautyConfig.defaults(), seen::add);
        holder.selectFilter(2);
        assertEquals(2, seen.get(0).getFilter().index);
        // Progress for effect 1 while effect 2 is selected is ignored, so the list still holds one
        // config.
        holder.setFilterProgress(1, 0, 80);
        assertEquals(1, seen.size());
        holder.setFilterProgress(2, 0, 50);
        assertEquals(FilterCatalog.EFFECTS[2].parameters[0].value(50), seen.get(1).getFilter().values[0], 0f);
        holder.update(builder -> builder.enabled(false).lip(0.4f));
        holder.resetEffects();
        // Index 3 follows selectFilter, the progress for effect 2 and the update.
        BeautyConfig reset = seen.get(3);
        // The reset sets lip and the filter back to 0 but keeps enabled false from the update.
        assertFalse(reset.isEnabled());
        assertEquals(0f, reset.getLip(), 0f);
        assertEquals(0, reset.getFilter().index);
    }
}
