/*
 * Checks that owleaf_Playback$setAllVisible, added to quadruped models, sets the flag that
 * visibility() reads on all six ModelPart fields declared in QuadrupedModel, first to false and
 * then back to true.
 */
package me.calrotia.owleaf_playback;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.calrotia.owleaf_playback.client.interfaces.IQuadrupedModel;

import net.minecraft.client.model.QuadrupedModel;
import net.minecraft.client.model.geom.ModelPart;

import org.junit.jupiter.api.Test;

class QuadrupedModelTest {
    @Test
    void hidesAndShowsAllSixParts() throws Exception {
        QuadrupedModel<?> model = new QuadrupedModel<>();

        ((IQuadrupedModel) model).owleaf_Playback$setAllVisible(false);
        assertEquals(Collections.nCopies(6, false), visibility(model));
        ((IQuadrupedModel) model).owleaf_Playback$setAllVisible(true);
        assertEquals(Collections.nCopies(6, true), visibility(model));
    }

    private static List<Boolean> visibility(QuadrupedModel<?> model) throws IllegalAccessException {
        List<Boolean> visible = new ArrayList<>();
        // Reflection gathers every ModelPart field QuadrupedModel declares, in declaration order.
        // The expectation of six elements therefore also fails if the number of parts changes.
        for (Field field : QuadrupedModel.class.getDeclaredFields()) {
            if (field.getType() != ModelPart.class) continue;
            // The fields are not public, so access is opened before reading.
            field.setAccessible(true);
            visible.add(((ModelPart) field.get(model)).f_104207_);
        }
        return visible;
    }
}
