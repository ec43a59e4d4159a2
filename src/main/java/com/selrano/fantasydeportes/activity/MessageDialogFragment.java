/*
 * Shows a title and a message in an alert dialog with a single OK button, which makes the host
 * activity go back. The two texts travel in the fragment's arguments Bundle, not in fields. So
 * newInstance must be used, and the framework can rebuild the fragment with the same texts after
 * the activity is recreated.
 */
package com.selrano.fantasydeportes.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.selrano.fantasydeportes.R;

public class MessageDialogFragment extends DialogFragment {

    public static MessageDialogFragment newInstance(String title, String message) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);

        MessageDialogFragment fragment = new MessageDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = getArguments().getString("title");
        String message = getArguments().getString("message");

        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.general_ok, new MessageDialogOkListener(this))
                .create();
    }
}
