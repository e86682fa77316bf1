/*
 * Both overloads ignore their arguments and return false.
 */
package com.pelridor.selnerex.common.ui.widget;

import androidx.fragment.app.FragmentManager;

public class CheckIsTourstor {

    public static boolean isTourstor(FragmentManager fragmentManager) {
        return false;
    }

    public static boolean isTourstor() {
        return false;
    }
}
