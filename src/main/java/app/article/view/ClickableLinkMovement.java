/*
 * Handles touches on linked text. A link under the finger shows as pressed and selected while it
 * is held. It is released if the finger slides off, and it is clicked only when the finger lifts
 * while still on it. pressedSpan carries the span found on ACTION_DOWN across the later events of
 * the same gesture. Lifting with no link pressed reports the tap to an optional
 * OnLinkClickListener instead.
 */
package app.article.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valdazo.tanke.ui.otherpage.URLSpan_Extens;

public  class ClickableLinkMovement extends LinkMovementMethod {

        public ClickableSpan pressedSpan;

        /**
         * Converts view coordinates into layout coordinates by removing padding and adding scroll;
         * with 10px left padding and no scroll, a tap at x=50 becomes 40. It then finds the
         * character offset at that point and returns the first clickable span covering it, or
         * null.
         */
        public ClickableSpan findClickableSpan(TextView textView, Spannable spannable, MotionEvent motionEvent){
            int tapX = (int)motionEvent.getX();
            int tapY = (int)motionEvent.getY();
            tapX -= textView.getTotalPaddingLeft();
            tapY -= textView.getTotalPaddingTop();
            tapX += textView.getScrollX();
            tapY += textView.getScrollY();

            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(tapY);
            int offset = layout.getOffsetForHorizontal(line, tapX);

            ClickableSpan[] link = spannable.getSpans(offset, offset, ClickableSpan.class);
            return link.length > 0 ? link[0] : null;
        }

        public interface OnLinkClickListener{
            void onLinkClick(View view);
        }

        /**
         * Notified only on ACTION_UP when no link was pressed.
         */
        public OnLinkClickListener listener;

        public void setListener(OnLinkClickListener listener){
            this.listener = listener;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    pressedSpan = findClickableSpan(widget, buffer, event);
                    if(pressedSpan != null){

                        // The pressed look applies only to URLSpan_Extens spans; for other
                        // ClickableSpan types the cast fails and is ignored.
                        try {
                            ((URLSpan_Extens) pressedSpan).setPressed(true);
                        } catch (Exception e) {
                            // 不是 URLSpan_Extens 时忽略
                        }

                        Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan),
                                buffer.getSpanEnd(pressedSpan));

                    }
                }else if(event.getAction() == MotionEvent.ACTION_MOVE){
                    ClickableSpan touchedSpan = findClickableSpan(widget, buffer, event);
                    // Runs when the finger leaves the pressed link or moves onto a different one,
                    // so lifting later does not click it.
                    if(pressedSpan != null && touchedSpan != pressedSpan){

                        try {
                            ((URLSpan_Extens) pressedSpan).setPressed(false);
                        } catch (Exception e) {
                        }
                        pressedSpan = null;
                        Selection.removeSelection(buffer);
                    }

                }else{
                    if(pressedSpan != null){

                        try {
                            ((URLSpan_Extens)pressedSpan).setPressed(false);
                        } catch (Exception e) {
                        }

                        // On ACTION_UP the parent class clicks the link under the final touch
                        // point.
                        super.onTouchEvent(widget, buffer, event);
                    }else if(event.getAction() == MotionEvent.ACTION_UP && listener != null){

                        listener.onLinkClick(widget);
                    }

                    pressedSpan = null;
                    Selection.removeSelection(buffer);
                }
                // Every event is consumed, even those outside links.
                return true;

        }
}
