/*
 * Builds the app's dialogs from a Bundle of settings. getInstance stores every choice as fragment
 * arguments, and onCreateDialog reads them back, so the same dialog can be rebuilt from them. The
 * style value picks between a plain spinner and the custom layout. The type token travels with the
 * dialog and is handed back on a button tap, so one activity can tell its dialogs apart.
 */
package torratec.com.merabatteryhealthcheckup.common;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import torratec.com.merabatteryhealthcheckup.R;

/**
 * The app's dialog, built from what DialogHelper chose: a spinner with its message, or a title,
 * message and the buttons that have a text, green or, for textColor 0 (an error), red. A button
 * dismisses it and tells the activity, when the activity implements IDialogFragmentCallback.
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * cancel sets whether back or an outside touch may close the dialog; the rest is read later in
     * onCreateDialog.
     */
    public static BaseDialogFragment getInstance(int style, String title, String message, String positive, String negetive,
                                                 Bundle data, int textColor, int type, boolean cancel) {
        Bundle args = new Bundle();
        args.putInt(DialogHelper.DIALOG_TYPE, style);
        args.putString(DialogHelper.DIALOG_TITLE, title);
        args.putString(DialogHelper.DIALOG_MESSAGE, message);
        args.putString(DialogHelper.DIALOG_POSITIVE, positive);
        args.putString(DialogHelper.DIALOG_NEGETIVE, negetive);
        args.putInt(DialogHelper.DIALOG_COLOR, textColor);
        // The caller's id for this dialog, returned unchanged to onPositiveClick or
        // onNegetiveClick.
        args.putInt(DialogHelper.DIALOG_TOKEN, type);
        BaseDialogFragment fragment = new BaseDialogFragment();
        fragment.setArguments(args);
        fragment.setCancelable(cancel);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The spinner path uses only the message; title, buttons and colour are ignored.
        if (args.getInt(DialogHelper.DIALOG_TYPE) == DialogHelper.DIALOG_PROGRESS_SPINNER) {
            ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(args.getString(DialogHelper.DIALOG_MESSAGE));
            return progressDialog;
        }
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Any textColor other than 0 gives the green layout, so 1 and -1 both give green.
        dialog.setContentView(args.getInt(DialogHelper.DIALOG_COLOR) == 0 ? R.layout.custom_dialog_red : R.layout.custom_dialog_green);
        showText(dialog, R.id.tvTitleDialog, args.getString(DialogHelper.DIALOG_TITLE));
        showText(dialog, R.id.tvMessageDialog, args.getString(DialogHelper.DIALOG_MESSAGE));
        // One listener serves both buttons and tells them apart by view id.
        View.OnClickListener onButton = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes even when the activity does not implement the callback; then
                // the tap only dismisses.
                dismiss();
                if (getActivity() instanceof IDialogFragmentCallback) {
                    IDialogFragmentCallback callback = (IDialogFragmentCallback) getActivity();
                    int type = getArguments().getInt(DialogHelper.DIALOG_TOKEN);
                    if (v.getId() == R.id.tvPositive) {
                        callback.onPositiveClick(type);
                    } else {
                        callback.onNegetiveClick(type);
                    }
                }
            }
        };
        // Buttons with no text are hidden but still get the listener, which cannot fire while they
        // are GONE.
        showText(dialog, R.id.tvPositive, args.getString(DialogHelper.DIALOG_POSITIVE)).setOnClickListener(onButton);
        showText(dialog, R.id.tvNegetive, args.getString(DialogHelper.DIALOG_NEGETIVE)).setOnClickListener(onButton);
        return dialog;
    }

    /**
     * Shows the text, or hides the view when there is none.
     */
    private TextView showText(Dialog dialog, int id, String text) {
        // findViewById finds these views only after setContentView, so showText must follow it.
        TextView textView = dialog.findViewById(id);
        textView.setText(text);
        // Only null hides the view; an empty string leaves an empty view shown.
        textView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return textView;
    }

    /**
     * dialogId is the type token given to getInstance.
     */
    public interface IDialogFragmentCallback {
        void onPositiveClick(int dialogId);

        void onNegetiveClick(int dialogId);
    }
}
