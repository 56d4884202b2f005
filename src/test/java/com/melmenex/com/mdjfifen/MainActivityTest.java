/*
 * Checks the main screen and the feedback screen under Robolectric. It starts MainActivity,
 * switches tabs by their visible title, flips the personalised-ad switch and checks that a freshly
 * built activity shows the stored state, and checks that feedback is refused when empty. Other
 * tests reuse startMain and clickTab. Every UI step idles the main looper so that posted work has
 * run before the assertions.
 */
package com.melmenex.com.mdjfifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmenex.com.mdjfifen.activity.FeedbackActivity;
import com.melmenex.com.mdjfifen.activity.MainActivity;
import com.melmenex.com.mdjfifen.ad.AdPrefs;
import com.melmenex.com.mdjfifen.fragment.SetFragment;

import melmenex.com.mdjfifen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the posts queued during setup, so tabs and fragments exist before callers look them
        // up.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Matches the tab text exactly and clicks the first match. If nothing matches it throws an
     * AssertionError naming the title, so a renamed tab fails loudly. Every child of the tab strip
     * must be a TextView, or the cast throws.
     */
    static void clickTab(MainActivity activity, String title) {
        LinearLayout tabs = activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            if (tab.getText().toString().equals(title)) {
                click(tab);
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** Clicks and idles, so that ButterKnife's debouncer lets the next click through. */
    static void click(android.view.View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startsOnTabsAndSwitchesToSettings() {
        MainActivity activity = startMain();
        LinearLayout tabs = activity.findViewById(R.id.tabs);
        assertTrue(tabs.getChildCount() >= 1);
        clickTab(activity, "设置");
        // Clicking the tab titled 设置 must put a SetFragment into the container.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SetFragment);
        // The checked tab is the last child of the strip, and its selected flag must follow the
        // click.
        assertTrue(tabs.getChildAt(tabs.getChildCount() - 1).isSelected());
    }

    @Test
    public void personalizedAdSwitchPersistsAndSettingsOpenScreens() {
        MainActivity activity = startMain();
        clickTab(activity, "设置");
        // The current value is read first, so the test holds whichever state earlier runs left in
        // the preferences.
        boolean before = AdPrefs.isPersonalizedAdEnabled();
        ImageView icon = activity.findViewById(R.id.qib_personalized_ad);
        click(icon);
        assertEquals(!before, AdPrefs.isPersonalizedAdEnabled());
        int closed = shadowOf(icon.getDrawable()).getCreatedFromResId();
        // The icon must match the new state. If before was true the switch is now off and shows
        // the close icon; otherwise it shows the open icon.
        assertEquals(before ? R.mipmap.icon_set_notice_close : R.mipmap.icon_set_notice_open, closed);

        // A second activity reads the stored preference anew, so a matching icon proves the value
        // persisted rather than living only in the first activity's views.
        MainActivity again = startMain();
        clickTab(again, "设置");
        ImageView icon2 = again.findViewById(R.id.qib_personalized_ad);
        assertEquals(closed, shadowOf(icon2.getDrawable()).getCreatedFromResId());

        click(again.findViewById(R.id.qib_advice));
        // getNextStartedActivity removes the intent it returns, so each check sees only the intent
        // started by the click just before it.
        assertEquals(FeedbackActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        click(again.findViewById(R.id.qib_about));
        // The about screen is matched by the end of its class name only.
        assertTrue(shadowOf(again).getNextStartedActivity().getComponent().getClassName().endsWith("AboutActivity"));
    }

    @Test
    public void feedbackRefusesEmptyTextAndThanksOtherwise() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.btn_submit).performClick();
        // Submitting with empty text must show the toast and leave the activity open.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("很好用");
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // Once text is entered, the same button thanks the user and finishes the activity.
        assertTrue(feedback.isFinishing());
    }
}
