/*
 * Turns the first occurrence of a substring in a TextView's text into a clickable span that
 * forwards clicks to an OnSpanClickListener. linkText is the only way to create the span: it finds
 * the substring, attaches the span either in place or to a SpannableString copy that is set back
 * on the view, and then makes sure the view's movement method delivers touches to spans.
 */
package com.selrano.fantasydeportes.ui;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Makes a part of a TextView's text clickable and notifies a listener when it is clicked
 *
 */
public class ClickableLinkSpan extends ClickableSpan
{
    private OnSpanClickListener listener;

    private ClickableLinkSpan(OnSpanClickListener listener)
    {
        this.listener = listener;
    }

    public static void linkText(TextView view, String link, OnSpanClickListener listener)
    {
        CharSequence text = view.getText();
        String string = text.toString();

        ClickableLinkSpan span = new ClickableLinkSpan(listener);

        // Only the first match is linked; for link "terms" in "See terms" start is 4 and end is 9.
        int start = string.indexOf(link);
        int end = start + link.length();

        if (start == -1)
        {
            return;
        }
        else if (text instanceof Spannable)
        {
            ((Spannable)text).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        else
        {
            SpannableString s = SpannableString.valueOf(text);
            s.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(s);
        }

        MovementMethod m = view.getMovementMethod();
        // Without LinkMovementMethod the TextView does not route touches to ClickableSpans, so
        // onClick would never run.
        if((m == null) || !(m instanceof LinkMovementMethod))
        {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void onClick(View widget)
    {
        if (listener != null) listener.onSpanClick();
    }
}
