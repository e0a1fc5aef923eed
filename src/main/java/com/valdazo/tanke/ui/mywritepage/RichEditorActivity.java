/*
 * Sets up a rich text editing screen: it loads the layout, styles the RichEditor view, and wires
 * each formatting toolbar button to its own listener object. Every listener is built with this
 * activity, and the editor and preview fields are package-visible, so listener classes in this
 * package can reach them through it.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import jp.wasabeef.richeditor.RichEditor;

public class RichEditorActivity extends ActivityBase {
    RichEditor editor;
    TextView previewView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById call below; without the layout those lookups return
        // null.
        setContentView(R.layout.activity_rich_editor);

        editor = (RichEditor) findViewById(R.id.editor);
        // These calls fix the editor's look for every visit to this screen: a height of 200, font
        // size 22, red text and 10 of padding on each side.
        editor.setEditorHeight(200);
        editor.setEditorFontSize(22);
        editor.setEditorFontColor(Color.RED);
        editor.setPadding(10, 10, 10, 10);
        // This RichEditor overload takes an image address as a string and loads it as the editor
        // background, unlike View.setBackground, which takes a Drawable.
        editor.setBackground("https://cdn.example/art/chip.jpg");
        editor.setPlaceholder("Insert text here...");

        // Looked up before the text change listener is attached, so the field is already set when
        // that listener receives its first change.
        previewView = (TextView) findViewById(R.id.preview);

        editor.setOnTextChangeListener(new TextChangeListener(this));

        // Each toolbar button gets its own listener class built with this activity; a button id
        // absent from the layout would make findViewById return null and the setOnClickListener
        // call throw NullPointerException.
        findViewById(R.id.action_undo).setOnClickListener(
                new UndoClickListener(this));
        findViewById(R.id.action_redo).setOnClickListener(
                new RedoClickListener(this));
        findViewById(R.id.action_bold).setOnClickListener(
                new BoldClickListener(this));
        com.lidroid.xutils.util.LogUtils.i("7");
        findViewById(R.id.action_italic).setOnClickListener(
                new ItalicClickListener(this));
        com.lidroid.xutils.util.LogUtils.i("9");
        findViewById(R.id.action_subscript).setOnClickListener(
                new SubscriptClickListener(this));
        findViewById(R.id.action_superscript).setOnClickListener(
                new SuperscriptClickListener(this));
        findViewById(R.id.action_strikethrough).setOnClickListener(
                new StrikethroughClickListener(this));
        findViewById(R.id.action_underline)
                .setOnClickListener(
                        new UnderlineClickListener(this));
        findViewById(R.id.action_heading1).setOnClickListener(
                new Heading1ClickListener(this));
        findViewById(R.id.action_heading2).setOnClickListener(
                new Heading2ClickListener(this));
        findViewById(R.id.action_heading3).setOnClickListener(
                new Heading3ClickListener(this));
        findViewById(R.id.action_heading4).setOnClickListener(
                new Heading4ClickListener(this));
        findViewById(R.id.action_heading5).setOnClickListener(
                new Heading5ClickListener(this));
        findViewById(R.id.action_heading6).setOnClickListener(
                new Heading6ClickListener(this));
        findViewById(R.id.action_txt_color).setOnClickListener(
                new TextColorClickListener(this)
        );
        findViewById(R.id.action_bg_color).setOnClickListener(
                new BackgroundColorClickListener(this)
        );
        findViewById(R.id.action_indent).setOnClickListener(
                new IndentClickListener(this)
        );
        findViewById(R.id.action_outdent).setOnClickListener(
                new OutdentClickListener(this)
        );
        findViewById(R.id.action_align_left).setOnClickListener(
                new AlignLeftClickListener(this)
        );
        findViewById(R.id.action_align_center).setOnClickListener(
                new AlignCenterClickListener(this)
        );
        findViewById(R.id.action_align_right).setOnClickListener(
                new AlignRightClickListener(this)
        );
        findViewById(R.id.action_blockquote).setOnClickListener(
                new BlockquoteClickListener(this)
        );
        findViewById(R.id.action_insert_image).setOnClickListener(
                new InsertImageClickListener(this)
        );
        findViewById(R.id.action_insert_link).setOnClickListener(
                new InsertLinkClickListener(this)
        );
    }
}
