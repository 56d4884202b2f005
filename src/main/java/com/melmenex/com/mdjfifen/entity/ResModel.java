package com.melmenex.com.mdjfifen.entity;

import java.util.Arrays;
import java.util.List;

/**
 * Fixed resources of the editing screens.
 */
public final class ResModel {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Pen colours: 0 the colourful icon (white), 1 the picker (black), then plain colours.
         */
        public final List<Integer> getColorData() {
            return Arrays.asList(0xFFFFFFFF, 0xFF000000, 0xFFE53935, 0xFFFF9800, 0xFFFFEB3B,
                    0xFF4CAF50, 0xFF00BCD4, 0xFF2196F3, 0xFF9C27B0, 0xFF795548);
        }
    }
}
