/*
 * Turns one custom tag in HTML given to Html.fromHtml into a coloured span over the text the tag
 * encloses, and makes that span clickable when a listener is supplied. handleTag records the
 * output length when the tag opens, then applies the span from that offset to the current length
 * when the tag closes, so the two calls share startOffset. When the colour passed in is 0, the
 * handler reads a "color" attribute from the parser by reflection instead.
 */
package text;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import java.lang.reflect.Field;

import org.xml.sax.XMLReader;

public class ColorSpanTagHandler implements Html.TagHandler {
	/**
	 * Shared between the opening and closing calls. Only one open tag is tracked at a time, so a
	 * nested tag with the same name resets startOffset.
	 */
	public int startOffset, endOffset;
	
	public final String tag = "hl";
	
	public String tagName;
    public int color;
    
    public OnSpanClickListener listener;
	
    public interface OnSpanClickListener {
        
        public void onSpanClick();
    }
    
	public ColorSpanTagHandler(String tagName, int color) {
        this.tagName = tagName;
        this.color = color;
	}
	
	public ColorSpanTagHandler(String tagName, int color, OnSpanClickListener listener) {
	    this.tagName = tagName;
	    this.color = color;
	    this.listener = listener;
	}

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if(tag == null) return;
        // Tags with any other name are ignored by this handler.
        if (!tag.equals(this.tagName)) return;

        if (opening) {
            markStart(tag, output, xmlReader);
        } else {
            applySpan(tag, output, xmlReader);
        }
    }


    public void markStart(String tag, Editable output, XMLReader xmlReader) {
        startOffset = output.length();
    }

    public void applySpan(String tag, Editable output, XMLReader xmlReader) {
        endOffset = output.length();
        int spanColor = color;
        // Only a colour of 0 triggers the attribute lookup. Any non-zero colour from the
        // constructor is used as it is.
        if(spanColor == 0){
            try {
                // read the "color" attribute of the tag from the parser's internal attribute data
                Field field = xmlReader.getClass().getDeclaredField("theStack");
                field.setAccessible(true);
                Object obj = field.get(xmlReader);
                field = obj.getClass().getDeclaredField("theAtts");
                field.setAccessible(true);
                obj = field.get(obj);
                field = obj.getClass().getDeclaredField("data");
                field.setAccessible(true);

                String[] attrData = (String[]) field.get(obj);
                Field lengthField = obj.getClass().getDeclaredField("length");
                lengthField.setAccessible(true);
                int dataLength = lengthField.getInt(obj);

                // Each attribute takes five consecutive strings in data, with the name at offset 1
                // and the value at offset 4. For i = 1, for example, the name is data[6] and the
                // value is data[9].
                for (int i = 0; i < dataLength; i++) {
                    if (("color").equals(attrData[i * 5 + 1])) {
                        // The value is expected without a leading "#": color="FF0000" becomes
                        // "#FF0000". An unparsable value throws, is caught below, and leaves the
                        // span color at 0.
                        spanColor = Color.parseColor("#" + attrData[i * 5 + 4]);

                        break;
                    }
                }

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (Exception e) {
               e.printStackTrace();
            }
        }
        // If the lookup fails or finds no color attribute, spanColor is still 0 here and the span
        // draws with that value. drawColor is final so the anonymous span can capture it.
        final int drawColor = spanColor;
        if (this.listener != null) {
            // The span reacts to clicks only when the TextView showing the text has a link
            // movement method set.
            output.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onSpanClick();
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(drawColor);
                    // Replaces the default link look: the text takes drawColor, with no underline
                    // and a transparent background.
                    ds.bgColor = Color.TRANSPARENT;
                    ds.setUnderlineText(false);
                }
            }, startOffset, endOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Without a listener the span only colours the text. SPAN_EXCLUSIVE_EXCLUSIVE keeps
            // any text later inserted at either edge outside the span.
            output.setSpan(new ForegroundColorSpan(drawColor), startOffset, endOffset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
    
}
