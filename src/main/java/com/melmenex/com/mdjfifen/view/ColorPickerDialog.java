/*
 * Builds a colour picker dialog in code: a preview strip sits above one 0–255 seek bar per
 * channel, with cancel and confirm buttons below. setColor seeds the bars, but only if it is
 * called before onCreateView builds them. Every bar move repaints the preview from current().
 * Confirm passes that same value to the listener, if one is set, and then dismisses.
 */
package com.melmenex.com.mdjfifen.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

/**
 * Picks a colour with one bar per channel (R, G, B, and A when showAlpha); 确定 hands it on.
 */
public class ColorPickerDialog extends DialogFragment {
    /**
     * Bit offsets of red, green, blue and alpha in an ARGB int, in the same order as bars; for
     * example 0xFF2196F3 >>> 8 & 0xFF gives 0x96, the green byte.
     */
    private static final int[] SHIFTS = {16, 8, 0, 24};
    private final boolean showAlpha;
    /**
     * bars[3] stays null when showAlpha is false, and current() reads it only when showAlpha is
     * true.
     */
    private final SeekBar[] bars = new SeekBar[4];
    private int color;
    private OnColorListener listener;

    public ColorPickerDialog(boolean showAlpha) {
        this.showAlpha = showAlpha;
    }

    public ColorPickerDialog setColor(int color) {
        this.color = color;
        return this;
    }

    public ColorPickerDialog setOnColorListener(OnColorListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 48);
        View preview = new View(context);
        root.addView(preview, ViewGroup.LayoutParams.MATCH_PARENT, 120);
        for (int i = 0; i < (showAlpha ? 4 : 3); i++) {
            bars[i] = new SeekBar(context);
            bars[i].setMax(255);
            // Shift binds tighter than &, so this is (color >>> shift) & 0xFF, that channel's
            // byte.
            bars[i].setProgress(color >>> SHIFTS[i] & 0xFF);
            bars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    preview.setBackgroundColor(current());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            root.addView(bars[i]);
        }
        // Paints the preview once by hand, because setProgress ran before each listener was
        // attached and so fired no callback.
        preview.setBackgroundColor(current());
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            if (listener != null) listener.onEnsure(current());
            dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons);
        return root;
    }

    private int current() {
        // Without an alpha bar, the seeded colour's alpha is kept; for example, color 0x80FF0000
        // with bars R=0, G=255, B=0 gives 0x8000FF00.
        int c = showAlpha ? bars[3].getProgress() << 24 : color & 0xFF000000;
        for (int i = 0; i < 3; i++) {
            c |= bars[i].getProgress() << SHIFTS[i];
        }
        return c;
    }

    public interface OnColorListener {
        void onEnsure(int color);
    }
}
