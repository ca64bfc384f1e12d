// Stand-in for the RichText library (com.zzhoujay), which is not served here: renders the HTML into
// the TextView through android.text.Html, without loading pictures.
package com.zzhoujay.richtext;

import android.text.Html;
import android.widget.TextView;

public class RichText {

    private final String mHtml;

    private RichText(String html) {
        mHtml = html;
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    public void into(TextView textView) {
        textView.setText(Html.fromHtml(mHtml));
    }
}
