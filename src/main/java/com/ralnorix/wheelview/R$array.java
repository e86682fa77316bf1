/*
 * Gives two array names the consecutive int identifiers 2130903061 and 2130903062.
 */
package com.ralnorix.wheelview;

public final class R$array {
        public static final int stringToMemorySize = 2130903061;
        public static final int stringToNumberSize = 2130903062;

        private R$array() {
        }
    }
