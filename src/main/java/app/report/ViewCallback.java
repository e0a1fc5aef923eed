/*
 * Single-method callback that receives a View.
 */
package app.report;

import android.view.View;

public interface ViewCallback {
   void accept(View view);
}
