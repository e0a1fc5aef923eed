/*
 * Static helpers for local files and storage. They check access, read and write a single int or
 * text at the end of a file, load and store java.util.Properties files (creating them when
 * absent), copy, move, zip and unzip through byte-buffer loops, delete and measure directory
 * trees, and resolve cache directories and content URIs. Most methods catch their exceptions, log
 * them through AppLog or print them, and report failure as false, null, -1 or 0 instead of
 * throwing. The class keeps no mutable state, so its methods can be called in any order.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import app.holder.AppPaths;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class FileUtils {

    public static final String APP_FOLDER = "Esgvideo";

    /**
     * The result ends with a slash, so callers can append a file name directly, as in base +
     * "/videos/" + "clip.mp4".
     */
    public static String getVideoDir(Context context){
        return AppPaths.getBaseDir(context)+"/videos/";
    }

    /**
     * Returns false for a blank path, a missing file or an unreadable one. Any exception, such as
     * a SecurityException from canRead, is logged and also yields false.
     */
    public static boolean isReadable(String path) {
        Boolean b = false;
        try {
            if (StringUtils.isBlank(path))
                return b;

            File file = new File(path);
            b = (file.exists() && file.canRead());

        } catch (Exception e) {
			AppLog.logThrowable(e);
        }

        return b;
    }

    /**
     * The file must already exist, so a path that could be created but has not been yet reports
     * false.
     */
    public static boolean isWritable(String path) {
        Boolean b = false;
        try {
            if (StringUtils.isBlank(path))
                return b;

            File file = new File(path);
            b = (file.exists() && file.canWrite());

        } catch (Exception e) {
			AppLog.logThrowable(e);
        }

        return b;
    }

    /**
     * Reads only the first four bytes, as a big-endian int: bytes 00 00 01 00 give 256. Returns
     * null when the file is missing or unreadable, when it is shorter than four bytes (the
     * EOFException is an IOException), or on any other error. After appends by writeIntToFile,
     * this still returns the first value written.
     */
    public static Integer readInt(String path) {
        Object objResult = null;
        File file = new File(path);
        RandomAccessFile rndFile = null;
        try {
            if (file.exists() && file.canRead()) {
                rndFile = new RandomAccessFile(file, "r");
                objResult = rndFile.readInt();
            }
        } catch (FileNotFoundException fex) {
			AppLog.logThrowable(fex);
        } catch (IOException ioex) {
			AppLog.logThrowable(ioex);
        } catch (Exception ex) {
			AppLog.logThrowable(ex);
        } finally {
            IoUtils.closeQuietly(rndFile);
        }
        return (Integer) objResult;
    }

    public static Map<String, String> readProperties(String path, String comments) {
        if (StringUtils.isBlank(path)) return null;
        Map<String, String> properties = null;
        File file = new File(path);
        FileInputStream fileIn = null;
        try {
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }
            fileIn = new FileInputStream(file);
            Properties propertyFile = new Properties();
            propertyFile.load(fileIn);
            // Properties.load stores only String keys and values, so the raw copy into a
            // HashMap<String, String> holds. The copy is detached from the Properties object.
            properties = new HashMap<>((Map) propertyFile);
        } catch (IllegalArgumentException ex) {
			AppLog.logThrowable(ex);
        } catch (IOException ioex) {
			AppLog.logThrowable(ioex);
        } finally {
            IoUtils.closeQuietly(fileIn);
        }
        return properties;
    }

    /**
     * Returns null, not defaultValue, for a blank key or path and after an I/O failure. It returns
     * defaultValue only when the file loads but lacks the key. Like readProperties, it creates the
     * file when absent. Unlike readProperties, an IllegalArgumentException from a malformed escape
     * is not caught here and reaches the caller.
     */
    public static String readProperty(String path, String key, String defaultValue) {
        if (StringUtils.isBlank(key) || StringUtils.isBlank(path)) return null;
        String value = null;
        File file = new File(path);
        FileInputStream fileIn = null;
        try {
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }
            fileIn = new FileInputStream(file);
            Properties propertyFile = new Properties();
            propertyFile.load(fileIn);
            value = propertyFile.getProperty(key, defaultValue);
        } catch (IOException ioex) {
			AppLog.logThrowable(ioex);
        } finally {
            IoUtils.closeQuietly(fileIn);
        }
        return value;
    }

    /**
     * Both names are resolved under rootPath, so root "/a", old "x.txt" and new "y.txt" rename
     * /a/x.txt to /a/y.txt. Returns false when the source is missing, and otherwise the result of
     * File.renameTo, which can be false, for example when the two paths lie on different file
     * systems.
     */
    public static boolean renameFile(String rootPath, String oldPath, String newPath) {
        File sf = new File(rootPath + File.separator + oldPath);
        if (!sf.exists()) return false;
        File tf = new File(rootPath + File.separator + newPath);
        return sf.renameTo(tf);
    }

    /**
     * titularName serves both as the directory and as the prefix of the file path, so it must end
     * with a separator: "/pics/" plus "a.jpg" gives /pics/a.jpg. mkdir creates only the last
     * directory level. The image is written as JPEG at quality 80.
     */
    public static void saveBitmap(Bitmap bitmap, String fname, String titularName) throws IOException {
        File directory = new File(titularName);
        if (!directory.exists()) directory.mkdir();
        File file = new File(titularName + fname);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
    }

    /**
     * Uses the same directory-and-prefix rule as saveBitmap. A null stream writes nothing. The
     * input stream is read to its end but not closed here, so the caller keeps ownership. Failures
     * are only printed, and the caller gets no result.
     */
    public static void writeStreamToFile(InputStream is, String fname, String titularName) {
        try {
            int BUFFER_SIZE = 1024;

            if (is != null) {
                File directory = new File(titularName);
                if (!directory.exists()) directory.mkdir();

                File file = new File(titularName + fname);
                BufferedOutputStream bos =
                        new BufferedOutputStream(new FileOutputStream(file));

                try {
                    byte b[] = new byte[BUFFER_SIZE];
                    int n;
                    while ((n = is.read(b)) != -1) {
                        bos.write(b, 0, n);
                    }
                    bos.flush();
                } finally {
                    bos.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Extracts every entry under outputFileDir and returns true only after all entries are
     * written. Returns false for a missing or unreadable archive, a null argument, an I/O error,
     * or an entry that resolves outside the target directory. Files extracted before the failing
     * entry stay on disk.
     */
    public static boolean unzipFile(File inputFile, File outputFileDir) {
        if (inputFile == null || outputFileDir == null || !inputFile.exists() || !inputFile.canRead())
            return false;
        boolean result = false;

        InputStream is = null;
        OutputStream os = null;
        ZipFile zf = null;

        try {
            zf = new ZipFile(inputFile);
            Enumeration enuE = zf.entries();
            byte[] bins = new byte[8192];
            // The canonical base has symlinks and "." or ".." parts resolved. Entry paths are
            // compared against it after the same canonicalization.
            String basePath = outputFileDir.getCanonicalPath();
            // The trailing separator keeps siblings from matching by prefix: with base /data/out,
            // a path /data/out2/x does not start with "/data/out/" and is rejected.
            String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;

            while (enuE.hasMoreElements()) {
                ZipEntry ze = (ZipEntry) enuE.nextElement();
                String entryName = ze.getName();

                String path = outputFileDir.getAbsolutePath() + File.separator + entryName;
                // Canonicalizing resolves ".." in entry names. Under /data/out, the entry "../x"
                // becomes /data/x, fails both checks, and throws a ZipException, which the catch
                // below turns into a false result.
                String canonicalPath = new File(path).getCanonicalPath();
                if (!canonicalPath.equals(basePath) && !canonicalPath.startsWith(basePrefix)) {
                    throw new ZipException("Entry is outside of the target directory: " + entryName);
                }

                // Directory entries only create folders. File entries create their parent chain
                // first, because archives may list a file without a separate entry for its folder.
                if (ze.isDirectory()) {
                    File f = new File(path);
                    f.mkdirs();
                    continue;
                } else {
                    File f = new File(path);
                    f.getParentFile().mkdirs();
                }


                File zef = new File(path);
                if (zef.isDirectory()) {
                    File[] zefsub = zef.listFiles();

                    for (File file : zefsub) {
                        os = new FileOutputStream(file);//output file stream
                        is = zf.getInputStream(ze);//input file stream
                        int i = 0;
                        while ((i = is.read(bins)) != -1) {
                            os.write(bins, 0, i);
                        }
                        os.close();
                        is.close();
                    }
                } else {
                    // Each file entry gets its own output stream, closed after the copy. The
                    // 8192-byte buffer is reused across all entries.
                    os = new FileOutputStream(zef);//output file stream
                    is = zf.getInputStream(ze);//input file stream
                    int i = 0;
                    while ((i = is.read(bins)) != -1) {
                        os.write(bins, 0, i);
                    }
                    os.close();
                    is.close();
                }
            }

            // an archive without file entries opens no output stream
            if (os != null) {
                os.flush();
            }
            result = true;
        } catch (ZipException zipex) {
            AppLog.logThrowable(zipex);
        } catch (IOException ioex) {
            AppLog.logThrowable(ioex);
        } finally {
            // After a failure partway through an entry, these release whichever streams are still
            // open. After success, os and is refer to streams the loop already closed.
            IoUtils.closeQuietly(os);
            IoUtils.closeQuietly(is);
            IoUtils.closeQuietly(zf);
        }
        return result;
    }

    /**
     * A null path string makes the File constructor throw NullPointerException, which this wrapper
     * does not catch.
     */
    public static boolean unzipPath(String inputFilePath, String outputFilePath) {
        File inputFile = new File(inputFilePath);
        File outputFile = new File(outputFilePath);
        return unzipFile(inputFile, outputFile);
    }

    /**
     * With append false, an existing file is deleted and recreated, so it ends up holding only
     * this value. With append true, four bytes are added at the end: writing 5 and then 7 leaves
     * 00 00 00 05 00 00 00 07, and readInt then returns 5. Returns false when the file cannot be
     * written or any error occurs.
     */
    public static boolean writeIntToFile(int value, String path, boolean append) {
        boolean result = false;
        File file = new File(path);
        RandomAccessFile rndFile = null;
        try {
            if (file.exists()) {
                if (!append) {
                    file.delete();
                    file.createNewFile();
                }
            } else {
                file.createNewFile();
            }
            if (file.canWrite()) {

                rndFile = new RandomAccessFile(file, "rw");
                // Seeking to the current length is what makes the write an append. For a freshly
                // created file the length is 0, so the value lands at the start.
                rndFile.seek(rndFile.length());
                rndFile.writeInt(value);
                result = true;
            }
        } catch (FileNotFoundException fex) {
			AppLog.logThrowable(fex);
        } catch (IOException ioex) {
			AppLog.logThrowable(ioex);
        } catch (Exception ex) {
			AppLog.logThrowable(ex);
        } finally {
            IoUtils.closeQuietly(rndFile);
        }
        return result;
    }

    /**
     * Takes ownership of inputStream and always closes it, even when nothing is written. When
     * overwrite is false and the file exists, the method returns false without writing. A null
     * stream also gives false. Parent directories are not created, so a missing parent fails with
     * a logged FileNotFoundException.
     */
    public static boolean copyStreamToFile(InputStream inputStream, String newFilePath, boolean overwrite) {
        boolean result = false;
        File file = new File(newFilePath);
        FileOutputStream newFileWriter = null;
        try {
            if (overwrite && file.exists())
                file.delete();
            if (!file.exists() && inputStream != null) {
                int index;
                byte[] bytes = new byte[1024];
                newFileWriter = new FileOutputStream(file);

                while ((index = inputStream.read(bytes)) != -1) {
                    newFileWriter.write(bytes, 0, index);
                }
                result = true;
            }
        } catch (FileNotFoundException fex) {
			AppLog.logThrowable(fex);
        } catch (IOException ioex) {
			AppLog.logThrowable(ioex);
        } catch (Exception ex) {
			AppLog.logThrowable(ex);
        } finally {
            IoUtils.closeQuietly(newFileWriter);
            IoUtils.closeQuietly(inputStream);
        }

        return result;
    }

    /**
     * dirPath is both the directory and the prefix of the file path, so it must end with a
     * separator. mkdirs creates the whole missing chain. Text is encoded with the platform default
     * charset. A null contents throws inside the try, is logged, and yields false.
     */
    public static boolean writeTextToDir(String contents, final String dirPath, String fname, boolean append) {
        boolean result = false;
        File dir = new File(dirPath);
        File file = new File(dirPath + fname);
        RandomAccessFile rndFile = null;
        try {
            if (!dir.exists()) dir.mkdirs();
            if (!file.exists()) {
                file.createNewFile();
            } else {
                if (!append) {
                    file.delete();
                    file.createNewFile();
                }
            }
            if (file.canWrite()) {

                rndFile = new RandomAccessFile(file, "rw");
                rndFile.seek(rndFile.length());
                rndFile.write(contents.getBytes());
                result = true;
            }
        } catch (FileNotFoundException fex) {
			AppLog.logThrowable(fex);
        } catch (IOException ioex) {
			AppLog.logThrowable(ioex);
        } catch (Exception ex) {
			AppLog.logThrowable(ex);
        } finally {
            IoUtils.closeQuietly(rndFile);
        }
        return result;
    }

    /**
     * Same delete-or-append rules as writeIntToFile, applied to the text's bytes in the platform
     * default charset. Unlike writeTextToDir, the parent directory is not created.
     */
    public static boolean writeTextToFile(String contents, String path, boolean append) {
        boolean result = false;
        File file = new File(path);
        RandomAccessFile rndFile = null;
        try {
            if (file.exists()) {
                if (!append) {
                    file.delete();
                    file.createNewFile();
                }
            } else {
                file.createNewFile();
            }
            if (file.canWrite()) {

                rndFile = new RandomAccessFile(file, "rw");
                rndFile.seek(rndFile.length());
                rndFile.write(contents.getBytes());
                result = true;
            }
        } catch (FileNotFoundException fex) {
			AppLog.logThrowable(fex);
        } catch (IOException ioex) {
			AppLog.logThrowable(ioex);
        } catch (Exception ex) {
			AppLog.logThrowable(ex);
        } finally {
            IoUtils.closeQuietly(rndFile);
        }
        return result;
    }

    /**
     * With append false, the file is rewritten with only the given map. With append true, existing
     * keys are kept and keys in the map override them. A null or empty map returns before touching
     * the file, so this cannot be used to clear it. store writes the comments line and a date line
     * ahead of the entries, in hash order.
     */
    public static void saveProperties(String path, Map<String, String> properties, boolean append, String comments) {
        if (properties == null || properties.size() == 0 || StringUtils.isBlank(path)) return;
        File file = new File(path);
        FileInputStream fileIn = null;
        FileOutputStream fileOut = null;
        try {
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }

            Properties propertyFile = new Properties();
            // merge with the entries already stored in the file
            if (append) {
                fileIn = new FileInputStream(file);
                propertyFile.load(fileIn);
            }
            propertyFile.putAll(properties);
            // Opening the output stream truncates the file, so this must come after the load.
            // Opening it earlier would merge with an empty file.
            fileOut = new FileOutputStream(file);
            propertyFile.store(fileOut, comments);
        } catch (IllegalArgumentException ex) {
			AppLog.logThrowable(ex);
        } catch (IOException ioex) {
			AppLog.logThrowable(ioex);
        } finally {
            IoUtils.closeQuietly(fileIn);
            IoUtils.closeQuietly(fileOut);
        }
    }

    /**
     * Performs a read-modify-write of the whole file for one key and creates the file when absent.
     * A null value makes Properties.setProperty throw NullPointerException, which neither catch
     * clause handles, so it reaches the caller.
     */
    public static void setProperty(String path, String key, String value, String comments) {
        if (StringUtils.isBlank(key) || StringUtils.isBlank(path)) return;
        File file = new File(path);
        FileInputStream fileIn = null;
        FileOutputStream fileOut = null;
        try {
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }
            fileIn = new FileInputStream(file);
            Properties propertyFile = new Properties();
            propertyFile.load(fileIn);
            propertyFile.setProperty(key, value);
            // Opened only after the load finishes, since it truncates the file the load reads
            // from.
            fileOut = new FileOutputStream(file);
            propertyFile.store(fileOut, comments);

        } catch (IllegalArgumentException ex) {
			AppLog.logThrowable(ex);
        } catch (IOException ioex) {
			AppLog.logThrowable(ioex);
        } finally {
            IoUtils.closeQuietly(fileIn);
            IoUtils.closeQuietly(fileOut);
        }
    }

    /**
     * Writes a one-entry archive that holds inputFile's bytes under entryName. Any existing
     * outputFile is deleted first, so after a failure the old archive is gone. Returns false
     * without touching the output when the input is null, missing or unreadable.
     */
    public static boolean zipFile(File inputFile, File outputFile, String entryName) {

        boolean result = false;
        if (inputFile == null || !inputFile.exists() || !inputFile.canRead()) return result;
        if (outputFile.exists()) {
            outputFile.delete();
        }

        FileInputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        ZipOutputStream zipOutputStream = null;
        try {
            int index = 0;
            byte[] bytes = new byte[32];
            fileOutputStream = new FileOutputStream(outputFile, false);
            zipOutputStream = new ZipOutputStream(fileOutputStream);
            ZipEntry zipEntry = new ZipEntry(entryName);
            zipOutputStream.putNextEntry(zipEntry);
            inputStream = new FileInputStream(inputFile);

            while ((index = inputStream.read(bytes)) != -1) {
                zipOutputStream.write(bytes, 0, index);
            }
            zipOutputStream.flush();
            result = true;
        } catch (FileNotFoundException fex) {
			AppLog.logThrowable(fex);
        } catch (Exception ex) {
			AppLog.logThrowable(ex);
        } finally {
            IoUtils.closeQuietly(inputStream);
            // the zip stream writes its central directory on close, so it goes before the file stream
            IoUtils.closeQuietly(zipOutputStream);
            IoUtils.closeQuietly(fileOutputStream);
        }
        return result;
    }

    public static boolean zipPath(String inputFilePath, String outputFilePath, String entryName) {
        File inputFile = new File(inputFilePath);
        File outputFile = new File(outputFilePath);
        return zipFile(inputFile, outputFile, entryName);
    }

    /**
     * The int is converted to decimal text and handed to chmod, which reads it as octal digits.
     * Passing 755 gives "755" as intended, while the Java octal literal 0755 equals 493 and would
     * become "493".
     */
    public static void setPermissions(String path, int mode) {
        runChmod(path, mode + "");
    }

    /**
     * Runtime.exec splits the command on whitespace, so a path containing spaces becomes several
     * arguments. The process is started but not waited on, and its exit status is not read. Only a
     * failure to start it is logged.
     */
    public static void runChmod(final String path, final String mode) {
        try {
            final String command = "chmod " + mode + " " + path + "";
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);

        } catch (IOException e) {
			AppLog.logThrowable(e);
        }
    }

    /**
     * Moves by copying and then deleting, so it also works where renameTo cannot, such as across
     * file systems. The source is deleted only after the copy is flushed. The delete result is not
     * checked, so true can come back with the source still present. Returns false for a missing
     * source, a directory, or a copy error.
     */
    public static boolean moveFile(File sourceFile, File destinationFile) {
        if (sourceFile.exists() && sourceFile.isFile()) {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                inputStream = new FileInputStream(sourceFile);
                outputStream = new FileOutputStream(destinationFile);
                byte[] bytes = new byte[1024];
                int index = 0;
                while ((index = inputStream.read(bytes)) > 0) {
                    outputStream.write(bytes, 0, index);
                }
                outputStream.flush();
                sourceFile.delete();
                return true;
            } catch (Exception e) {
				AppLog.logThrowable(e);
            } finally {
                IoUtils.closeQuietly(outputStream);
                IoUtils.closeQuietly(inputStream);
            }
        }
        return false;
    }

    public static boolean movePath(String sourcePath, String destinationPath) {
        return moveFile(new File(sourcePath), new File(destinationPath));
    }

    /**
     * Catches anything thrown outside copyFile's own handling, such as a NullPointerException from
     * a null path, and returns false.
     */
    public static boolean copyPath(String sourcePath, String destinationPath) {
        try {
            return copyFile(new File(sourcePath), new File(destinationPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The destination is truncated and overwritten if it exists, and its parent directory must
     * already exist. The source is left in place. Returns false for a missing source, a directory,
     * or any copy error.
     */
    public static boolean copyFile(File sourceFile, File destinationFile) {
        if (sourceFile.exists() && sourceFile.isFile()) {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                inputStream = new FileInputStream(sourceFile);
                outputStream = new FileOutputStream(destinationFile);
                byte[] bytes = new byte[1024];
                int index = 0;
                while ((index = inputStream.read(bytes)) > 0) {
                    outputStream.write(bytes, 0, index);
                }
                outputStream.flush();
                return true;
            } catch (Exception e) {
				AppLog.logThrowable(e);
            } finally {
                IoUtils.closeQuietly(outputStream);
                IoUtils.closeQuietly(inputStream);
            }
        }
        return false;
    }

    /**
     * Returns true without copying when the source does not exist. Each chunk prints the running
     * byte total to standard output, so a 2500-byte file prints 1024, 2048 and 2500. Any failure
     * is printed and returns false.
     */
    public static boolean copyFileWithProgress(String sourcePath, String destinationPath) {
        try {
            if (new File(sourcePath).exists()) {   //文件存在时
                InputStream inputStream = new FileInputStream(sourcePath);  //读入原文件
                FileOutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(destinationPath);
                    byte[] bytes = new byte[1024];

                    int i = 0;
                    int length = 0;
                    while ((i = inputStream.read(bytes)) != -1) {
                        length += i;
                        System.out.println(length);
                        outputStream.write(bytes, 0, i);
                    }
                    outputStream.close();
                    inputStream.close();
                    return true;
                } finally {
                    IoUtils.closeQuietly(outputStream);
                    IoUtils.closeQuietly(inputStream);
                }
            } else {
                return true;
            }

        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();

        }
        return false;
    }

    /**
     * Returns true when the directory already exists. Creates only the last level, so it returns
     * false when the parent is missing or when a regular file occupies the path.
     */
    public static boolean makeDir(String dir) {
        File file = new File(dir);
        if (file.exists() && file.isDirectory())
            return true;
        return file.mkdir();
    }

    /**
     * Same as makeDir, except mkdirs creates every missing parent as well.
     */
    public static boolean makeDirs(String dir) {
        File file = new File(dir);
        if (file.exists() && file.isDirectory())
            return true;
        return file.mkdirs();
    }

    /**
     * inSampleSize 1 decodes at full resolution. Returns null when the file is missing or when
     * BitmapFactory cannot decode it.
     */
    public static Bitmap loadBitmap(File f) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inSampleSize = 1;
            FileInputStream fileInputStream = new FileInputStream(f);
            bitmap = BitmapFactory.decodeStream(fileInputStream, null, o);
            fileInputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Logs every call, including ones with empty paths. Returns false for a path
     * CommonUtils.isEmpty rejects, for a missing file, for a non-empty directory (which
     * File.delete refuses), or on any exception.
     */
    public static boolean deleteFile(String path) {
        try {
            AppLog.info("FileUtils", "deleteFile path:" + path);
            if (CommonUtils.isEmpty(path))
                return false;
            File file = new File(path);
            return file.delete();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Deletes only regular files and never directories, because of the isDirectory check on the
     * last step. For /a/b/c.txt, c.txt is removed while /a and /a/b remain. Children are always
     * deleted because the recursion passes true. deleteDirs matters only when the top path is
     * itself a file, which it then keeps when false.
     */
    public static void deleteRecursive(String fileOrDirectory, boolean deleteDirs) {
        if (TextUtils.isEmpty(fileOrDirectory))
            return;
        File file = new File(fileOrDirectory);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null for an unreadable directory, which is skipped here.
            if (files != null) {
                for (File child : files)
                    deleteRecursive(child.getAbsolutePath(), true);
            }
        }
        if (deleteDirs && !file.isDirectory())
            file.delete();
    }

    /**
     * Recursively deletes regular files unless their plain name, not their full path, is in
     * exceptList, and this holds at any depth. Directories are kept.
     */
    public static void deleteExcept(String fileOrDirectory, boolean deleteDirs,
                                    ArrayList<String> exceptList) {
        if (TextUtils.isEmpty(fileOrDirectory))
            return;
        File file = new File(fileOrDirectory);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteExcept(files[i].getAbsolutePath(), true, exceptList);
            }
        }
        if (deleteDirs) {
            if (!file.isDirectory()) {
                String name = file.getName();

                if (!exceptList.contains(name))
                    file.delete();
            } else {
                int dirLength = file.listFiles().length;
            }
        }
    }

    /**
     * The inverse of deleteExcept: only regular files whose plain name appears in includeList are
     * deleted, at any depth. Directories are kept.
     */
    public static void deleteIncluded(String fileOrDirectory, boolean deleteDirs,
                                      ArrayList<String> includeList) {
        if (TextUtils.isEmpty(fileOrDirectory))
            return;
        File file = new File(fileOrDirectory);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteIncluded(files[i].getAbsolutePath(), true, includeList);
            }
        }
        if (deleteDirs) {
            if (!file.isDirectory()) {
                String name = file.getName();

                if (includeList.contains(name))
                    file.delete();
            } else {
                int dirLength = file.listFiles().length;
            }
        }
    }

    /**
     * False for a blank path. Unlike isReadable, it does not check access rights.
     */
    public static boolean fileExists(String path) {
        boolean results = false;
        try {
            if (!StringUtils.isBlank(path)) {
                File file = new File(path);
                results = file.exists();
            }
        } catch (Exception e) {
			AppLog.logThrowable(e);
        }
        return results;
    }

    /**
     * Returns the bytes available to this app on the path's file system, or 0 when StatFs throws,
     * for example on a path that does not exist.
     */
    public static long getAvailableSpace(String path) {
        long usedSpace = 0;
        try {
            StatFs statFs = new StatFs(path);
            long blocks = statFs.getBlockSize();
            long blockCount = statFs.getAvailableBlocks();
            // Both factors are longs before the multiplication, so 4096-byte blocks times
            // 1,000,000 blocks gives 4,096,000,000 without int overflow.
            usedSpace = blocks * blockCount;
        } catch (Exception ex) {

        }
        return usedSpace;
    }

    /**
     * Tries, in order, the external app cache (only when preferExternal is set and storage is
     * mounted), then the internal cache, then a path built from the package name. The chosen
     * directory is created when missing. File normalization drops any trailing separator from the
     * returned path.
     */
    public static String getCacheDirPath(Context context, boolean preferExternal) {
        String state = "";
        try {
            state = Environment.getExternalStorageState();
        } catch (NullPointerException ex) {
        }
        File file = null;

        if (preferExternal && Environment.MEDIA_MOUNTED.equals(state)) {
            file = FileUtils.getExternalCacheDir(context);
        }
        if (file == null) {
            file = context.getCacheDir();
        }
        if (file == null) {
            String cacheDir = "/data/data/" + context.getPackageName()
                    + "/cache/";
            file = new File(cacheDir);

        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getPath();
    }

    /**
     * Returns -1 for null, the length for a file, and for a directory the recursive sum of its
     * file lengths. A missing path or an unreadable directory counts as 0, because listFiles
     * returns null.
     */
    public static long getTotalSize(File file) throws IOException {
        long size;
        if (file == null) {
            return -1;
        } else if (file.isFile()) {
            size = file.length();
        } else {
            size = 0L;
            File[] files = file.listFiles();
            if (files != null) {
                File[] child = files;
                int length = files.length;
                for (int index = 0; index < length; index++) {
                    File element = child[index];
                    if (element.isFile()) {
                        size += element.length();
                    } else {
                        size += getTotalSize(element);
                    }
                }
            }
        }
        return size;
    }

    /**
     * In subdirectories, only files whose plain name is in fileNames are counted. A top-level
     * regular file is counted whatever its name. For a dir holding a.mp4 (100 bytes) and b.tmp (50
     * bytes), the list ["a.mp4"] gives 100.
     */
    public static long getTotalSizeFiltered(File file, ArrayList<String> fileNames) throws IOException {
        long size;
        if (file == null) {
            return -1;
        } else if (file.isFile()) {
            size = file.length();
        } else {
            size = 0L;
            File[] files = file.listFiles();
            if (files != null) {
                File[] child = files;
                int length = files.length;
                for (int index = 0; index < length; index++) {
                    File element = child[index];
                    if (element.isFile()) {
                        if (fileNames.contains(element.getName())) {
                            size += element.length();
                        }
                    } else {
                        size += getTotalSizeFiltered(element, fileNames);
                    }
                }
            }
        }
        return size;
    }

    /**
     * The String form of getTotalSize. A missing path gives 0, and subdirectories are summed
     * through getTotalSize.
     */
    public static long getTotalSizeOfPath(String path) throws IOException {

        if (path == null) {
            return -1;
        }
        File file = new File(path);
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                if (child.isFile()) {
                    size += child.length();
                } else {
                    size += getTotalSize(child);
                }
            }
        }
        return size;
    }

    /**
     * Builds <external storage>/Android/data/<package>/cache and creates it when missing. Returns
     * null only when mkdirs fails.
     */
    public static File getExternalCacheDir(Context context) {
        File extDir = new File(new File(
                Environment.getExternalStorageDirectory(), "Android"), "data");
        File cacheDir = new File(new File(extDir, context.getPackageName()),
                "cache");
        if (!cacheDir.exists()) {
            if (!cacheDir.mkdirs()) {
                return null;
            }
        }
        return cacheDir;
    }

    /**
     * A file URI yields its path directly. Any other scheme goes through a content query. Any
     * exception, including a null scheme, becomes null.
     */
    public static String getPathFromUri(Context context, Uri contentUri) {
        try {
            if (contentUri.getScheme().equals("file")) {
                return contentUri.getPath();
            } else {
                return getPathFromContentUri(context, contentUri);
            }
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Reads the "_data" column of the first row. A missing column or an empty cursor throws to the
     * caller, which getPathFromUri turns into null. A null cursor throws in getColumnIndexOrThrow,
     * and the finally block guards against closing it.
     */
    public static String getPathFromContentUri(Context context, Uri contentUri) {
        String[] proj = {"_data"};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        try {
            int column_index =
                    cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Returns -1 for a null path or a directory. A missing file yields 0, since File.length
     * returns 0 there.
     */
    public static long getFileLength(String path) {
        if (path == null) {
            return -1;
        }
        File file = new File(path);
        if (file.isDirectory()) {
            return -1;
        }
        long size = file.length();
        AppLog.info("FileUtils", "getFileSize:" + size + " path:" + path);
        return size;
    }

    /**
     * "a/b/c.txt" gives "c.txt", "/c" gives "c", and "abc" or "/" come back unchanged. For "a/b/",
     * isFileFolder true strips the trailing slash and recurses to give "b", while false gives the
     * empty text after the final slash.
     */
    public static String getFileName(String fileName, boolean isFileFolder) {
        int index = fileName.lastIndexOf('/');

        if (index == -1 || fileName.equals("/")) {
            return fileName;
        } else {
            if (index == 0 && fileName.length() > 1)
                return fileName.substring(1);
            if (index == fileName.length() - 1 && isFileFolder) {
                return getFileName(fileName.substring(0, fileName.length() - 1), isFileFolder);
            } else
                return fileName.substring(index + 1);
        }
    }

    /**
     * Returns the root of shared external storage, not this app's directory inside it.
     */
    public static String getExternalStoragePath() {

        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
