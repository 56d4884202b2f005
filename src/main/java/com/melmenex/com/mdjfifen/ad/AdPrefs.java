/*
 * Stores the personalized-ad switch in a preference file named "ad", through a PrefsHelper made
 * anew on each call. The switch reads as on until it is set.
 */
package com.melmenex.com.mdjfifen.ad;

import com.melmenex.com.mdjfifen.App;
import com.melmenex.com.mdjfifen.util.PrefsHelper;

public class AdPrefs {
    private static PrefsHelper prefs() {
        return new PrefsHelper(App.getContext(), "ad");
    }

    public static boolean isPersonalizedAdEnabled() {
        return prefs().getBoolean("personalized_ad", true);
    }

    public static void setPersonalizedAdEnabled(boolean enabled) {
        prefs().putBoolean("personalized_ad", enabled);
    }
}
