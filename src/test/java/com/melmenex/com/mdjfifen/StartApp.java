package com.melmenex.com.mdjfifen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmenex.com.mdjfifen.activity.MainActivity;

import melmenex.com.mdjfifen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app under Robolectric and prints the texts that each tab of its main screen shows.
 * Not part of the test suite: run it with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        MainActivity activity = MainActivityTest.startMain();
        LinearLayout tabs = activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            String tab = ((TextView) tabs.getChildAt(i)).getText().toString();
            MainActivityTest.clickTab(activity, tab);
            // lets the tabs' loading threads and delayed posts finish
            Thread.sleep(300);
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
            System.out.println("== " + activity.getTitle() + " / " + tab + " ==");
            print(activity.findViewById(R.id.container));
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
