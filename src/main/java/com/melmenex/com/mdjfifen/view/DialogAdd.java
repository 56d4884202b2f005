/*
 * Shows the dialog_add layout to collect an album name. Cancel closes it. Confirm closes it and
 * passes the text on, or, if the text is empty, shows a toast and keeps the dialog open.
 */
package com.melmenex.com.mdjfifen.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import melmenex.com.mdjfifen.R;

/**
 * Asks for a new album's name; an empty name is refused and the dialog stays.
 */
public class DialogAdd extends Dialog {

    public interface ImgListener {
        void onName(String name);
    }

    private ImgListener listener;

    public DialogAdd(Context context) {
        super(context);
        setContentView(R.layout.dialog_add);
        EditText etName = findViewById(R.id.et_name);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            String name = etName.getText().toString();
            if (name.isEmpty()) {
                Toast.makeText(context, "请输入相册名称", Toast.LENGTH_SHORT).show();
                return;
            }
            dismiss();
            // Called without a null check, so setImgListener must run before confirm is tapped; a
            // name made only of spaces is not empty and passes.
            listener.onName(name);
        });
    }

    public DialogAdd setImgListener(ImgListener listener) {
        this.listener = listener;
        return this;
    }
}
