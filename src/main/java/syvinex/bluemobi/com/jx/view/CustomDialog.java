package syvinex.bluemobi.com.jx.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import syvinex.bluemobi.com.jx.R;

/**
 * 应用里统一样式的弹出框：提示框、确认框、列表选择框（从底部弹出）和输入框。每个方法显示
 * 对话框并返回它，调用者可以再设置 OnDismissListener。
 */
public class CustomDialog {

    /**
     * 确认框的回调：点"确定"时 confirm()，点"取消"、返回键或点框外时 cancel()
     */
    public interface DialogClickListener {
        void confirm();

        void cancel();
    }

    /**
     * 列表框的回调：传回所点条目的文字。点"取消"或关闭对话框时不回调。
     */
    public interface DialogItemClickListener {
        void confirm(String result);
    }

    /**
     * 输入框的回调：点"确定"时传回输入的文字，点"取消"、返回键或点框外时 cancel()
     */
    public interface ETDialogClickListener {
        void confirm(String text);

        void cancel();
    }

    /**
     * A title, a message and the buttons 取消 / 确定.
     */
    public static Dialog showTipDialog(Context context, String title, String msg, DialogClickListener listener) {
        return showSelectDialog(context, title, msg, "", context.getString(R.string.jx_dialog_confirm), listener, true);
    }

    /**
     * Same as the seven-argument form with no extra line, the button text 确定, and cancelable.
     */
    public static Dialog showSelectDialog(Context context, String title, String msg, DialogClickListener listener) {
        return showSelectDialog(context, title, msg, "", context.getString(R.string.jx_dialog_confirm), listener, true);
    }

    /**
     * A confirmation with title, msg, an optional highlighted line content (a phone number, a
     * hint; hidden when empty) and the buttons 取消 and confirmText.
     *
     * @param cancelable whether Back and a touch outside close the dialog (which reports cancel())
     */
    public static Dialog showSelectDialog(Context context, String title, String msg, String content, String confirmText,
                                          final DialogClickListener listener, boolean cancelable) {
        final Dialog dialog = createDialog(context, R.layout.custom_dialog_select, cancelable);
        setTextOrHide((TextView) dialog.findViewById(R.id.custom_dialog_title), title);
        setTextOrHide((TextView) dialog.findViewById(R.id.custom_dialog_message), msg);
        setTextOrHide((TextView) dialog.findViewById(R.id.custom_dialog_content), content);
        buttons(dialog, confirmText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.confirm();
                }
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
        show(dialog, context, false);
        return dialog;
    }

    /**
     * A list of choices sliding up from the bottom, with a title above (hidden when null) and 取消
     * below. Choosing an entry closes the dialog and passes its text.
     */
    public static Dialog showListDialog(Context context, String title, String[] items, final DialogItemClickListener listener) {
        final Dialog dialog = createDialog(context, R.layout.custom_dialog_list, true);
        setTextOrHide((TextView) dialog.findViewById(R.id.custom_dialog_title), title);
        LinearLayout container = (LinearLayout) dialog.findViewById(R.id.custom_dialog_items);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                final String item = items[i];
                if (i > 0) {
                    inflater.inflate(R.layout.custom_dialog_divider, container, true);
                }
                TextView row = (TextView) inflater.inflate(R.layout.custom_dialog_list_item, container, false);
                row.setText(item);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.confirm(item);
                        }
                    }
                });
                container.addView(row);
            }
        }
        buttons(dialog, null);
        show(dialog, context, true);
        return dialog;
    }

    /**
     * A text field prefilled with text (cursor at its end), with title above it (also the hint of
     * the empty field) and the buttons 取消 and confirmText. Confirming passes the text as typed.
     */
    public static Dialog showEditDialog(Context context, String text, String title, String confirmText,
                                        final ETDialogClickListener listener) {
        final Dialog dialog = createDialog(context, R.layout.custom_dialog_edit, true);
        setTextOrHide((TextView) dialog.findViewById(R.id.custom_dialog_title), title);
        final EditText editText = (EditText) dialog.findViewById(R.id.custom_dialog_edit);
        editText.setHint(title);
        if (text != null) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
        buttons(dialog, confirmText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.confirm(editText.getText().toString());
                }
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
        show(dialog, context, false);
        return dialog;
    }

    /**
     * 取消 cancels the dialog, as Back does (so the dialog's OnCancelListener, where it has one,
     * reports it). Returns the confirm button, which shows confirmText unless that is empty; null
     * for a layout without one.
     */
    private static TextView buttons(final Dialog dialog, String confirmText) {
        dialog.findViewById(R.id.custom_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        TextView confirm = (TextView) dialog.findViewById(R.id.custom_dialog_confirm);
        if (confirm != null && confirmText != null && confirmText.length() > 0) {
            confirm.setText(confirmText);
        }
        return confirm;
    }

    private static Dialog createDialog(Context context, int layout, boolean cancelable) {
        Dialog dialog = new Dialog(context, R.style.jx_custom_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    /**
     * Shows the dialog centred at 85% of the screen width, or full width at the bottom.
     */
    private static void show(Dialog dialog, Context context, boolean bottom) {
        dialog.show();
        placeWindow(dialog, context, bottom);
    }

    /**
     * Sizes and places the window of a dialog that is already showing.
     */
    static void placeWindow(Dialog dialog, Context context, boolean bottom) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        if (bottom) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
        } else {
            params.width = (int) (metrics.widthPixels * 0.85f);
            params.gravity = Gravity.CENTER;
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private static void setTextOrHide(TextView view, String text) {
        if (text == null || text.length() == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }
}
