/*
 * Builds the tab bar at run time. Each addTab call adds a button to the tabs layout and its
 * fragment to a list, both at the same index, and clicking the button passes that index to
 * showTab. showTab marks only that button as selected and puts its fragment in the container. Tab
 * 0 is shown first.
 */
package com.melmenex.com.mdjfifen.activity;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.melmenex.com.mdjfifen.ad.AdActivity;
import com.melmenex.com.mdjfifen.fragment.AlbumFragment;
import com.melmenex.com.mdjfifen.fragment.HomeFragment;
import com.melmenex.com.mdjfifen.fragment.ImageFragment;
import com.melmenex.com.mdjfifen.fragment.SetFragment;
import com.melmenex.com.mdjfifen.fragment.Tab1Fragment;
import com.melmenex.com.mdjfifen.fragment.Tab2Fragment;
import com.melmenex.com.mdjfifen.fragment.WallpaperFragment;

import melmenex.com.mdjfifen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The start screen: a tab bar, one labelled button a tab, over the container of the tab's fragment.
 */
public class MainActivity extends AdActivity {
    /**
     * These two lists run in parallel: entry i of fragments belongs to entry i of buttons. addTab
     * is the only place that grows them, and it always grows both together.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<Button> buttons = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // The order of these calls sets the tab order and indexes, so 首页 is 0 and 设置 is 6.
        addTab("首页", new HomeFragment());
        addTab("相册", new AlbumFragment());
        addTab("图片", new ImageFragment());
        addTab("壁纸", new WallpaperFragment());
        addTab("文章", new Tab1Fragment());
        addTab("漫画", new Tab2Fragment());
        addTab("设置", new SetFragment());
        showTab(0);
    }

    private void addTab(String title, Fragment fragment) {
        // The index is taken before anything is added, so the first tab gets 0. The click lambda
        // captures this value rather than reading the list later.
        int index = fragments.size();
        Button button = new Button(this);
        button.setText(title);
        // tab_text is a colour state list, and showTab changes the selected state that such a list
        // can react to.
        button.setTextColor(getColorStateList(R.color.tab_text));
        button.setBackground(null);
        // The click reuses the captured index. The layout params on the next line give every
        // button width 0 and weight 1, so all seven share the bar equally.
        button.setOnClickListener(v -> showTab(index));
        ((LinearLayout) findViewById(R.id.tabs)).addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        fragments.add(fragment);
        buttons.add(button);
    }

    private void showTab(int index) {
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setSelected(i == index);
        }
        // replace takes out whatever fragment is in the container and puts this one in, so going
        // back to a tab reuses the same fragment instance with a new view. commit runs
        // asynchronously, after this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragments.get(index)).commit();
    }
}
