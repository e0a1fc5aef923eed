/*
 * A Glide transformation that hands back the resource it is given, unchanged, and adds nothing to
 * the disk cache key. One shared instance serves every type parameter, since it keeps no state.
 */
package resource;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

public final class IdentityTransformation<T> implements Transformation<T> {
  public static final Transformation<?> INSTANCE = new IdentityTransformation<>();

  @NonNull
  public static <T> IdentityTransformation<T> getInstance() {
    // The unchecked cast holds for any T, because transform only returns its argument.
    return (IdentityTransformation<T>) INSTANCE;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Do nothing.
  }

  @NonNull
  @Override
  public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
    return resource;
  }
}
