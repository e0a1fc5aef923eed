/*
 * Hashes the device id, the current millisecond time and a lock-guarded counter into an id. The
 * counter gives distinct inputs to calls within the same millisecond.
 */
package app.util;

import com.talbezo.tanke.app.TankeApplication;

/**
 * 唯一性的id生成器
 */
public class UniqueIdGenerator {

  public static long counter;

  public static synchronized String nextId() {
    String id = null;
    counter += 1;
    TankeApplication context = TankeApplication.getInstance();
    id = CommonUtils.md5(new DeviceIdProvider(context).getDeviceId()
        + System.currentTimeMillis()
        + counter);
    return id == null ? "" : id;
  }

}
