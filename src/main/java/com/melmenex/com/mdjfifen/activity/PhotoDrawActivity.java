/*
 * Lets the user draw over a picture whose path arrives in the "Picture" extra, then saves the
 * result and returns the saved path as the activity result. initViews reads the path, wires the
 * top-bar buttons, the size and opacity seek bars and the pen radio group, then decodes the bitmap
 * on a background thread. Once the bitmap is decoded, initDoodleView builds a fresh DoodleView
 * inside fl_doodle. The doodleView field stays null until that happens, so every pen, colour and
 * size handler checks it first. brushSize and eraserSize keep a separate stroke width for each
 * tool across switches.
 */
package com.melmenex.com.mdjfifen.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hzw.doodle.DoodleColor;
import cn.hzw.doodle.DoodleOnTouchGestureListener;
import cn.hzw.doodle.DoodlePen;
import cn.hzw.doodle.DoodleShape;
import cn.hzw.doodle.DoodleTouchDetector;
import cn.hzw.doodle.DoodleView;
import cn.hzw.doodle.IDoodleListener;
import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melmenex.com.mdjfifen.util.BitmapUtil;
import com.melmenex.com.mdjfifen.ad.AdActivity;
import com.melmenex.com.mdjfifen.adapter.BaseCheckPositionAdapter;
import com.melmenex.com.mdjfifen.entity.ResModel;
import com.melmenex.com.mdjfifen.entity.WorkModel;
import com.melmenex.com.mdjfifen.view.ColorPickerDialog;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import melmenex.com.mdjfifen.R;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * 绘画界面
 */
public final class PhotoDrawActivity extends AdActivity {

    /**
     * Launch helper that puts the path under the same "Picture" key that initViews reads.
     */
    public static final Companion Companion = new Companion();

    /**
     * Colour swatches; position 0 is an icon, position 1 opens the picker, and later positions are
     * plain colours from ResModel.
     */
    private BaseCheckPositionAdapter<Integer, BaseViewHolder> colorAdapter;
    private DoodleView doodleView;
    private DoodleOnTouchGestureListener doodleController;
    /**
     * Maps view id to view and is created on first use by findViewCached.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * Never null once initViews has run, because a missing extra becomes an empty string and the
     * activity finishes.
     */
    private String picture;
    /**
     * Stroke width for the rb_tu tool, always seek-bar progress plus 5, so it is never below 5
     * when it comes from the slider.
     */
    private int brushSize = 5;
    /**
     * Stroke width for the eraser, kept separately so each tool gets back its own width when it is
     * selected again.
     */
    private int eraserSize = 5;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_draw;
    }

    /**
     * Builds the horizontal colour strip and its tap handling; a colour only reaches the canvas if
     * doodleView already exists.
     */
    private void initColorList() {
        RecyclerView rvColor = (RecyclerView) findViewCached(R.id.rv_color);
        rvColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorAdapter = new BaseCheckPositionAdapter<Integer, BaseViewHolder>(R.layout.item_draw_bg_color, ResModel.Companion.getColorData()) {

            @Override
            public void convert(BaseViewHolder holder, Integer item) {
                bindItem(holder, item.intValue());
            }

            protected void bindItem(BaseViewHolder holder, int item) {
                // Position 0 always shows the icon and never shows the check mark or a swatch, so
                // it can't look selected.
                if (holder.getAdapterPosition() == 0) {
                    holder.setImageResource(R.id.v_img, R.mipmap.draw_icon_colorful);
                    holder.setVisible(R.id.v_img, true);
                    holder.setGone(R.id.img_gou, true);
                    holder.setGone(R.id.v_color, true);
                } else {
                    holder.setVisible(R.id.v_img, false);
                    // The check mark is visible only on the row whose position equals the
                    // adapter's checked position.
                    holder.setGone(R.id.img_gou, colorAdapter.getCheckPosition() != holder.getAdapterPosition());
                    holder.setGone(R.id.v_color, false);
                    holder.setBackgroundColor(R.id.v_color, item);
                }

            }
        };


        rvColor.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Position 0 applies colour -1 but leaves the check mark where it was.
                if (position == 0) {
                    DoodleView doodle = doodleView;
                    if (doodle != null) {
                        doodle.setColor(new DoodleColor(Color.WHITE));

                    }
                } else if (position == 1) {
                    // Position 1 is always marked, even when reselected, and the colour applied is
                    // the one confirmed in the picker, not the item's own value.
                    colorAdapter.updateCheckPosition(position);
                    showColorPicker();

                } else {
                    // When updateCheckPosition returns false, the tap is ignored and the current
                    // colour stays.
                    if (!colorAdapter.updateCheckPosition(position)) return;

                    DoodleView doodle = doodleView;
                    if (doodle != null) {
                        doodle.setColor(new DoodleColor(colorAdapter.getItem(position)));
                    }

                }
            }
        });
        // Marks position 1 at start without applying a colour; the first colour comes from onReady
        // instead.
        colorAdapter.updateCheckPosition(1);

    }

    /**
     * Replaces whatever is in fl_doodle with a new DoodleView for this bitmap, so a second call
     * never stacks two canvases.
     */
    private void initDoodleView(Bitmap bitmap) {
        ((FrameLayout) findViewCached(R.id.fl_doodle)).removeAllViews();
        doodleView = new DoodleView(mContext, bitmap, new IDoodleListener() {
            @Override
            public void onSaved(IDoodle iDoodle, Bitmap bitmap, Runnable callback) {
                DoodleView doodle = doodleView;
                // Saving is refused only when nothing has been drawn and the opacity slider is at
                // its maximum, meaning the output would match the input.
                if ((doodle != null ? doodle.getItemCount() : 0) <= 0) {
                    SeekBar sbYd = (SeekBar) findViewCached(R.id.sb_yd);
                    if (sbYd.getProgress() == sbYd.getMax()) {
                        showTip((QMUITopBarLayout) findViewCached(R.id.topBar), "请先修改图片~");
                        return;
                    }
                }
                showLoading("正在保存...");

                // Starts a non-daemon thread at once; priority -1 leaves the default priority, so
                // the PNG is written off the main thread.
                ThreadsKt.thread(true, false, null, null, -1, new Function0() {
                    public final void save() {
                        SeekBar sbYd = (SeekBar) findViewCached(R.id.sb_yd);
                        // Passes progress plus one, so a slider with max 99 gives values from 1
                        // to 100.
                        final String savedPath = BitmapUtil.savePngWithAlpha(mContext, bitmap, sbYd.getProgress() + 1);
                        // The result is handled on the main thread because it dismisses the dialog
                        // and finishes the activity.
                        runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {

                                dismissLoading();
                                WorkModel model = new WorkModel();
                                model.setImg(savedPath);
                                // The work record is stored before the path is returned, so it
                                // exists even if the caller ignores the result.
                                model.save();
                                // Sends the path back and closes the screen; this is the only
                                // route that sets a result.
                                returnPicturePath(savedPath);
                            }
                        });
                    }

                    @Override
                    public Object invoke() {
                        save();
                        return Unit.INSTANCE;
                    }
                });
            }

            @Override
            public void onReady(IDoodle iDoodle) {
                System.out.println("onReady");
                DoodleView doodle = doodleView;
                if (doodle != null) {
                    doodle.setEditMode(false);
                }

                doodle = doodleView;
                if (doodle != null) {
                    doodle.setPen(DoodlePen.BRUSH);
                }

                doodle = doodleView;
                if (doodle != null) {
                    doodle.setShape(DoodleShape.HAND_WRITE);
                }

                doodle = doodleView;
                if (doodle != null) {
                    doodle.setColor(new DoodleColor(Color.WHITE));
                }

                doodle = doodleView;
                if (doodle != null) {
                    doodle.setSize(brushSize);
                }

            }
        }) {
            // Only delegates to the parent.
            @Override
            public void h(IDoodleItem item) {
                super.h(item);
            }
        };
        // Created after the view because the listener is bound to it; the touch detector then
        // sends gestures through this controller.
        doodleController = new DoodleOnTouchGestureListener(doodleView, null);
        // This local copy shadows the field, so the addView below adds the same instance that the
        // handlers use.
        DoodleView doodleView = this.doodleView;
        if (doodleView != null) {
            doodleView.setDefaultTouchDetector(new DoodleTouchDetector(mContext, doodleController));
        }

        ((FrameLayout) findViewCached(R.id.fl_doodle)).addView(doodleView);
    }

    /**
     * The dialog starts at black, and only a confirmed choice changes the pen colour;
     * cancelling leaves it as it was.
     */
    private void showColorPicker() {
        new ColorPickerDialog(false).setColor(Color.BLACK).setOnColorListener(new ColorPickerDialog.OnColorListener() {
            @Override
            public final void onEnsure(int color) {
                DoodleView doodle = doodleView;
                if (doodle != null) {
                    doodle.setColor(new DoodleColor(color));
                }

            }
        }).show(getSupportFragmentManager(), "");
    }

    /**
     * Decodes the file off the main thread; decodeFile returns null for a missing or unreadable
     * file, which shows an error tip instead of a canvas.
     */
    private void loadBitmap(String path) {

        // Stays visible until the decode callback dismisses it, whether or not the decode
        // succeeded.
        showLoading("");

        ThreadsKt.thread(true, false, null, null, -1, new Function0() {

            public final void load() {
                final Bitmap bitmap = BitmapFactory.decodeFile(path);
                runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {

                        dismissLoading();
                        if (bitmap != null) {
                            initDoodleView(bitmap);
                        } else {
                            showTip((QMUITopBarLayout) findViewCached(R.id.topBar), "图片有误");
                        }

                    }
                });
            }

            @Override
            public Object invoke() {
                load();
                return Unit.INSTANCE;
            }
        });
    }


    /**
     * The path travels back under the same "Picture" key that came in.
     */
    private void returnPicturePath(String path) {
        Intent intent = new Intent();
        intent.putExtra("Picture", path);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initViews() {

        // A missing extra is treated as empty, which closes the screen immediately.
        String s = getIntent().getStringExtra("Picture");
        if (s == null) s = "";
        picture = s;

        // The return stops the listeners and loading below from running for an activity that is
        // already finishing.
        if (picture.length() == 0) {
            finish();
            return;
        }

        ((QMUITopBarLayout) findViewCached(R.id.topBar)).setTitle("绘画");
        ((QMUITopBarLayout) findViewCached(R.id.topBar)).addRightImageButton(R.mipmap.ic_save, R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                DoodleView doodle = doodleView;
                if (doodle != null) {
                    doodle.a();
                }

                Toast toast = Toast.makeText(PhotoDrawActivity.this, "绘画作品已保存", Toast.LENGTH_SHORT);
                toast.show();
            }
        });
        ((QMUITopBarLayout) findViewCached(R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });


        ((SeekBar) findViewCached(R.id.sb_size)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The width is applied only when the thumb is released; for example, progress 10 gives
            // width 15 for whichever tool is checked.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                RadioButton rbTu = (RadioButton) findViewCached(R.id.rb_tu);
                if (rbTu.isChecked()) {
                    SeekBar sbSize = (SeekBar) findViewCached(R.id.sb_size);
                    brushSize = sbSize.getProgress() + 5;
                    DoodleView doodle = doodleView;
                    if (doodle != null) {
                        doodle.setSize(brushSize);
                    }

                } else {
                    SeekBar sbSize = (SeekBar) findViewCached(R.id.sb_size);
                    eraserSize = sbSize.getProgress() + 5;
                    DoodleView doodle = doodleView;
                    if (doodle != null) {
                        doodle.setSize(eraserSize);
                    }

                }
            }
        });

        ((SeekBar) findViewCached(R.id.sb_yd)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                FrameLayout flDoodle = (FrameLayout) findViewCached(R.id.fl_doodle);
                SeekBar sbYd = (SeekBar) findViewCached(R.id.sb_yd);
                // Alpha is 1 minus the distance from max divided by 100; with max 99 and progress
                // 59 that is 1 - 0.4 = 0.6, and the save check above treats progress == max as
                // unchanged.
                flDoodle.setAlpha(1 - (float) (sbYd.getMax() - sbYd.getProgress()) / 100);
            }
        });


        ((RadioGroup) findViewCached(R.id.rg_pen)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                DoodleView doodle;
                // Unknown ids return at once; each tool case restores its own width and sets the
                // slider back to width minus 5.
                switch (checkId) {
                    default:
                        return;
                    case R.id.rb_tu:
                        doodle = doodleView;
                        if (doodle != null) {
                            doodle.setPen(DoodlePen.BRUSH);
                        }

                        doodle = doodleView;
                        if (doodle != null) {
                            doodle.setSize(brushSize);
                        }

                        doodle = doodleView;
                        if (doodle != null) {
                            doodle.setShape(DoodleShape.HAND_WRITE);
                        }

                        SeekBar sbSize = (SeekBar) findViewCached(R.id.sb_size);
                        // setProgress from code does not fire onStopTrackingTouch, so moving the
                        // slider here can't overwrite the stored width.
                        sbSize.setProgress(brushSize - 5);
                        ((RecyclerView) findViewCached(R.id.rv_color)).setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_eraser:
                        doodle = doodleView;
                        if (doodle != null) {
                            doodle.setPen(DoodlePen.ERASER);
                        }

                        doodle = doodleView;
                        if (doodle != null) {
                            doodle.setShape(DoodleShape.HAND_WRITE);
                        }

                        doodle = doodleView;
                        if (doodle != null) {
                            doodle.setSize(eraserSize);
                        }

                        sbSize = (SeekBar) findViewCached(R.id.sb_size);
                        sbSize.setProgress(eraserSize - 5);
                        ((RecyclerView) findViewCached(R.id.rv_color)).setVisibility(View.GONE);

                }

            }
        });
        // loadBitmap returns at once, so the colour list is built before the canvas exists, which
        // is why its handlers check for null.
        loadBitmap(picture);
        initColorList();
    }

    /**
     * Looks up each id only once; a null result is also stored, but get returns null again, so
     * that id is looked up on every call.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context, String picture) {
            // A null context is ignored without starting anything; the path is passed under the
            // "Picture" key.
            if (context != null) {
                AnkoInternals.internalStartActivity(context, PhotoDrawActivity.class, new Pair[]{TuplesKt.to("Picture", picture)});
            }

        }
    }
}
