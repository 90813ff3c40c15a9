/*
 * Reads and writes files on external storage, in two groups that each use their own base path. The
 * constructor taking a path sets local_image_path, which saveBitmap, getAbsolutePath and
 * isBitmapExists use to store and look up images. The no-argument constructor sets SDPATH, which
 * createSDFile, createSDDir, isFileExist and write2SDFromInput use. Each constructor fills only
 * its own field, so an instance should be used only with the methods of its group. Static helpers
 * read a stream or a file into text and create a folder under the storage root.
 */
package com.letv.xiaoxiaoban.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class FileUtils {
    private static final String TAG = FileUtils.class.getSimpleName();
    /**
     * Root of external storage ending in "/", set only by the no-argument constructor and prefixed
     * verbatim to relative names; it stays null on instances built with the other constructor.
     */
    private String SDPATH;
    private String local_image_path;

    /**
     * The context argument is not stored. The image directory is not created here but on the first
     * call to getAbsolutePath or isBitmapExists.
     */
    public FileUtils(Context context, String local_image_path) {
        this.local_image_path = local_image_path;
    }

    public static void openFile(File file, Activity activity) {
    }

    /**
     * 检查Sd卡是否可用
     */
    public boolean isExternalStorageWritable() {
        // Only MEDIA_MOUNTED counts as writable, so a card that is mounted read-only or is absent
        // yields false.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * 将图片保存在Sd卡中
     * 
     * @param imgName
     *            图片名称
     * @param bitmap
     *            需要保存的图片
     */
    public void saveBitmap(String imgName, Bitmap bitmap) {
        // Returns silently when storage is not mounted or bitmap is null. The directory must
        // already exist (getAbsolutePath or isBitmapExists create it); otherwise opening the
        // stream fails and the only result is a log line.
        if (!isExternalStorageWritable()) {
            Log.i(TAG, "SD卡不可用，保存失败");
            return;
        }
        if (bitmap == null) {
            return;
        }
        File file = new File(local_image_path, imgName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // The format comes from a case-sensitive substring test anywhere in the name:
            // "cover.png" and "x.PNG" give PNG, while "photo.jpg" or "Png.jpg" fall to JPEG.
            // Quality 100 has no effect on PNG, which is lossless.
            if ((imgName.indexOf("png") != -1) || (imgName.indexOf("PNG") != -1)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            Log.i(TAG, e.getMessage());
        } catch (IOException e) {
            Log.i(TAG, e.getMessage());
        }
    }

    @SuppressLint("SdCardPath")
    public String getAbsolutePath() {
        // Creates the whole directory chain on demand, so later saves into local_image_path can
        // open their file. The returned string is the stored path as given, not a resolved one.
        File destDir = new File(local_image_path);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        return local_image_path;
    }

    @SuppressLint("SdCardPath")
    public boolean isBitmapExists(String tempName) {
        // Creates the directory as a side effect, then checks only whether an entry named tempName
        // exists in it.
        File destDir = new File(local_image_path);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        File image = new File(destDir, tempName);
        return image.exists();
    }

    public static boolean CreateFolder(String folderName) {
        // Uses mkdir, not mkdirs, so a nested name such as "a/b" fails unless "a" already exists.
        // An existing entry returns true without further checks.
        String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + folderName;
        File order_file = new File(folderPath);
        if (!order_file.exists()) {
            return order_file.mkdir();
        }
        return true;
    }

    public String getSDPATH() {
        return SDPATH;
    }

    public FileUtils() {
        // 得到当前外部存储设备的目录
        SDPATH = Environment.getExternalStorageDirectory() + "/";
    }

    public File createSDFile(String fileName) throws IOException {
        File file = new File(SDPATH + fileName);
        // A false result from createNewFile for an existing file is ignored, so that file is
        // returned untouched. A missing parent directory makes it throw IOException.
        file.createNewFile();
        return file;
    }

    public File createSDDir(String dir) {
        File dirFile = new File(SDPATH + dir);
        dirFile.mkdirs();
        return dirFile;
    }

    public boolean isFileExist(String fileName) {
        File file = new File(SDPATH + fileName);
        return file.exists();
    }

    /**
     * The path is joined to fileName without a separator, so it needs a trailing "/": path
     * "music/" with name "a.mp3" writes SDPATH + "music/a.mp3". The input stream is read to its
     * end but not closed here, so the caller keeps ownership of it.
     */
    public File write2SDFromInput(String path, String fileName, InputStream input) {
        File file = null;
        OutputStream output = null;
        try {
            createSDDir(path);
            file = createSDFile(path + fileName);
            output = new FileOutputStream(file);
            byte buffer[] = new byte[4 * 1024];

            int temp;
            // Copies in 4 KB chunks, writing only the count actually read each time, until read
            // reports end of stream with -1.
            while ((temp = input.read(buffer)) != -1) {
                output.write(buffer, 0, temp);
            }
            output.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // After an IOException the returned file may be partly written, or it is null if creating
        // the file failed.
        return file;
    }

    public static String convertStreamToString(InputStream is) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        // readLine drops line terminators and each line gets "\n" back, so "a\r\nb" becomes
        // "a\nb\n" and an empty stream gives "". Bytes are decoded with the platform default
        // charset, and closing the reader also closes is.
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        reader.close();
        return sb.toString();
    }

    /**
     * Returns the file's text, or null on any failure, including a missing file. The second close
     * on the already closed stream has no effect.
     */
    public static String readFileToString(File jsonFile) {
        try {
            FileInputStream stream = new FileInputStream(jsonFile);
            String jsonStr = convertStreamToString(stream);
            stream.close();
            return jsonStr;
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
