/*
 * When Glide delivers its image, this target blurs the bitmap passed to its constructor with
 * FastBlur on a new thread. Back on the main thread, it caches the result in the activity under
 * "blur---" plus the large cover URL and shows it in the cover image; a null blur result changes
 * nothing.
 */
package com.valdazo.tanke.ui.mediaplayer.view

import android.graphics.Bitmap
import app.util.CommonUtils
import app.util.FastBlur
import com.talbezo.tanke.app.TankeApplication
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class BlurBitmapTarget(private val bitmap:Bitmap, private val activity: MediaActivity): SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        Thread {
            TankeApplication.getInstance().getBeforeMemory("fastBlur")
            try {
                val blur = FastBlur.blur(bitmap, 50, false, true)
                if (blur != null) {
                    CommonUtils.runOnMainThread {
                        activity.cacheBlurBitmapFromGlide(blur, "blur---" + activity.largeCoverUrl)
                        activity.binding.coverGasImage.setImageBitmap(blur)
                    }
                }
            } catch (exception : OutOfMemoryError) {
                // Out-of-memory and other exceptions are only printed, so the cover image stays as
                // it was.
                exception.printStackTrace()
            } catch (fastBlurException : Exception) {
                fastBlurException.printStackTrace()
            }
        }.start()
    }
}
