// Stand-in for QMUIDialogAction (QMUI): holds the action click listener type.
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {

    public interface b {
        void a(QMUIDialog dialog, int index);
    }
}
