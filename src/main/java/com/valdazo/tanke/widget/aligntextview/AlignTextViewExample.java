/*
 * A full-screen, title-less demo Activity that inflates activity_align_text_view, looks up four
 * text views by id and gives each one the same two-paragraph sample string so their alignment can
 * be compared side by side. Only alignTextView is made scrollable. Error-level logs tagged "temp3"
 * mark each step of onCreate.
 */
package com.valdazo.tanke.widget.aligntextview;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixberel.ixberel.R;

public class AlignTextViewExample extends Activity {
    /**
     * Declared as TextView, so each field accepts whatever TextView subclass the layout inflates;
     * all four are assigned in onCreate.
     */
    TextView plainTextView;
    TextView alignTextView;
    TextView justifyTextView;
    TextView cbAlignTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The numbered "temp3" logs, 1 to 6, show how far onCreate got before any failure.
        Log.e("temp3", "1");
        super.onCreate(savedInstanceState);
        Log.e("temp3", "2");
        // requestWindowFeature must run before setContentView, which is why it comes first;
        // calling it after content is set throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Log.e("temp3", "3");
        // FLAG_FULLSCREEN hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Log.e("temp3", "4");
        setContentView(R.layout.activity_align_text_view);
        Log.e("temp3", "5");
        // findViewById returns null if the layout lacks the id, and the later setText calls would
        // then throw.
        plainTextView = (TextView) this.findViewById(R.id.textview);
        justifyTextView = (TextView) this.findViewById(R.id.justifyTextView);
        alignTextView = (TextView) this.findViewById(R.id.alignTextView);
        cbAlignTextView = (TextView) this.findViewById(R.id.cbAlignTextView);
        Log.e("temp3", "6");
        // The "\n\n" in the middle splits the sample into two paragraphs, so an AlignTextView also
        // wraps an empty paragraph between them.
        plainTextView.setText("\u8fd9\u662f\u4e00\u6bb5\u4e2d\u82f1\u6587\u6df7\u5408\u7684\u6587\u672c\uff0cI am very happy today. aaaaaaaaaa,\u6d4b\u8bd5TextView\u6587\u672c\u5bf9\u9f50\n\nAlignTextView\u53ef\u4ee5\u901a\u8fc7setAlign()\u65b9\u6cd5\u8bbe\u7f6e\u6bcf\u4e00\u6bb5\u5c3e\u884c\u7684\u5bf9\u9f50\u65b9\u5f0f,\u9ed8\u8ba4\u5c3e\u884c\u5c45\u5de6\u5bf9\u9f50.CBAlignTextView\u53ef\u4ee5\u50cf\u539f\u751fTextView\u4e00\u6837\u64cd\u4f5c\uff0c\u4f46\u662f\u9700\u8981\u4f7f\u7528getRealText()\u83b7\u53d6\u6587\u672c,\u6b22\u8fce\u8bbf\u95eedemo.example");
        justifyTextView.setText("\u8fd9\u662f\u4e00\u6bb5\u4e2d\u82f1\u6587\u6df7\u5408\u7684\u6587\u672c\uff0cI am very happy today. aaaaaaaaaa,\u6d4b\u8bd5TextView\u6587\u672c\u5bf9\u9f50\n\nAlignTextView\u53ef\u4ee5\u901a\u8fc7setAlign()\u65b9\u6cd5\u8bbe\u7f6e\u6bcf\u4e00\u6bb5\u5c3e\u884c\u7684\u5bf9\u9f50\u65b9\u5f0f,\u9ed8\u8ba4\u5c3e\u884c\u5c45\u5de6\u5bf9\u9f50.CBAlignTextView\u53ef\u4ee5\u50cf\u539f\u751fTextView\u4e00\u6837\u64cd\u4f5c\uff0c\u4f46\u662f\u9700\u8981\u4f7f\u7528getRealText()\u83b7\u53d6\u6587\u672c,\u6b22\u8fce\u8bbf\u95eedemo.example");

        alignTextView.setText("\u8fd9\u662f\u4e00\u6bb5\u4e2d\u82f1\u6587\u6df7\u5408\u7684\u6587\u672c\uff0cI am very happy today. aaaaaaaaaa,\u6d4b\u8bd5TextView\u6587\u672c\u5bf9\u9f50\n\nAlignTextView\u53ef\u4ee5\u901a\u8fc7setAlign()\u65b9\u6cd5\u8bbe\u7f6e\u6bcf\u4e00\u6bb5\u5c3e\u884c\u7684\u5bf9\u9f50\u65b9\u5f0f,\u9ed8\u8ba4\u5c3e\u884c\u5c45\u5de6\u5bf9\u9f50.CBAlignTextView\u53ef\u4ee5\u50cf\u539f\u751fTextView\u4e00\u6837\u64cd\u4f5c\uff0c\u4f46\u662f\u9700\u8981\u4f7f\u7528getRealText()\u83b7\u53d6\u6587\u672c,\u6b22\u8fce\u8bbf\u95eedemo.example");
        cbAlignTextView.setText("\u8fd9\u662f\u4e00\u6bb5\u4e2d\u82f1\u6587\u6df7\u5408\u7684\u6587\u672c\uff0cI am very happy today. aaaaaaaaaa,\u6d4b\u8bd5TextView\u6587\u672c\u5bf9\u9f50\n\nAlignTextView\u53ef\u4ee5\u901a\u8fc7setAlign()\u65b9\u6cd5\u8bbe\u7f6e\u6bcf\u4e00\u6bb5\u5c3e\u884c\u7684\u5bf9\u9f50\u65b9\u5f0f,\u9ed8\u8ba4\u5c3e\u884c\u5c45\u5de6\u5bf9\u9f50.CBAlignTextView\u53ef\u4ee5\u50cf\u539f\u751fTextView\u4e00\u6837\u64cd\u4f5c\uff0c\u4f46\u662f\u9700\u8981\u4f7f\u7528getRealText()\u83b7\u53d6\u6587\u672c,\u6b22\u8fce\u8bbf\u95eedemo.example");
        // ScrollingMovementMethod lets the user drag alignTextView's text vertically when it is
        // taller than the view.
        alignTextView.setMovementMethod(new ScrollingMovementMethod());
    }
}
