/*
 * Static helpers for local files: copying streams into files, reading whole files, creating
 * directories and files, recursively deleting or measuring directories, formatting sizes and
 * checking external storage. Most methods swallow I/O failures and report them by returning null
 * or 0, or by simply returning. closeStream is the shared closer used in finally blocks, so
 * streams opened here get closed on both success and error paths. The directory walks in
 * delAllFile, delFolder and getAllFileSize recurse by building child paths as strings.
 */
package com.cydedex.cloudsdk.utils;

import android.net.Uri;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;

public class FileUtils {

    /**
     * 写文件
     *
     * @param newFile 新文件
     * @param in      输入流
     * @param isClose 是否关闭输入流
     * @return
     */
    public static File wirteFile(File newFile, InputStream in, boolean isClose) {
        // Copies in into newFile in 1024-byte chunks until read returns -1 and returns newFile on
        // success. Any exception is swallowed and null is returned instead. The input is closed
        // only when isClose is true, otherwise it stays with the caller; the output stream is
        // closed in finally whatever the outcome.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(newFile);
            byte[] buffer = new byte[1024];
            int byteCount;
            while ((byteCount = in.read(buffer)) != -1) { // 循环从输入流读取 buffer字节
                fos.write(buffer, 0, byteCount); // 将读取的输入流写入到输出流
            }

            return newFile;
        } catch (Exception e) {

        } finally {
            if (isClose) {
                closeStream(in);
            }
            closeStream(fos);
        }
        return null;
    }


    /**
     * 关闭IO
     *
     * @param closeable
     */
    public static void closeStream(Closeable closeable) {
        // Null is accepted, so callers can close in finally even when opening the stream failed;
        // an IOException from close is ignored.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }


    /**
     * 读取文件到字符串中
     *
     * @param file 被读文件
     * @return file内容的字符串，错误返回null
     */
    public static String readFile2Str(File file) {
        // Decodes with the platform default charset; a null from readFile2Bytes, such as for a
        // missing or unreadable file, is returned as null.
        byte[] datas = readFile2Bytes(file);
        if (datas == null) return null;
        return new String(datas);
    }


    /**
     * 读取文件到字节列表中
     *
     * @param file 被读文件
     * @return file内容的字节数组，错误返回null
     */
    public static byte[] readFile2Bytes(File file) {
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            // The buffer is sized from available() and filled with a single read call; any
            // exception, including a missing file, yields null.
            byte[] data = new byte[is.available()];
            is.read(data);
            return data;
        } catch (Exception e) {
            return null;
        } finally {
            closeStream(is);
        }
    }

    /**
     * 创建目录
     *
     * @param directory
     */
    public static void createDirFile(String directory) {
        File file = new File(directory);
        // mkdirs also creates missing parent directories; its result is not checked, so a failure
        // goes unreported.
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 创建新文件
     *
     * @param fileName 文件名称
     */
    public static File createNewFile(String fileName) {
        File file = new File(fileName);
        // An existing file is returned as it is, not truncated; null comes back only when
        // createNewFile throws, for example when the parent directory does not exist.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return file;
    }

    /**
     * Deletes the contents of a directory but not the directory itself; a missing path or a plain
     * file is left untouched. Entries named crop_user_portrait.jpg are kept at every level, so a
     * subdirectory holding one survives delFolder's final delete, because a non-empty directory
     * cannot be removed.
     */
    public static void delAllFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        if (!file.isDirectory()) {
            return;
        }
        String[] fileList = file.list();
        if (fileList == null)
            return;
        for (String currentFile : fileList) {
            if ("crop_user_portrait.jpg".equals(currentFile)) {
                continue;
            }
            File temp;
            // Avoids doubling the separator when path already ends with one; the recursive calls
            // below join with "/" instead.
            if (path.endsWith(File.separator)) {
                temp = new File(path + currentFile);
            } else {
                temp = new File(path + File.separator + currentFile);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            // Subdirectories are emptied first and then removed; delFolder runs delAllFile once
            // more on the already emptied folder before deleting it.
            if (temp.isDirectory()) {
                delAllFile(path + "/" + currentFile);
                //同时删除次文件夹
                delFolder(path + "/" + currentFile);
            }
        }
    }

    /**
     * @param filePath
     */
    public static void deleteFile(String filePath) {
        deleteFile(new File(filePath));
    }

    /**
     * @param file
     */
    public static void deleteFile(File file) {
        // A missing file is a no-op; the delete result is ignored, and a non-empty directory is
        // left in place.
        if (!file.exists()) {
            return;
        }
        file.delete();
    }

    /**
     * 删除文件, 如果此文件是文件夹, 则删除此文件夹下面的文件
     * <p/>
     * 删除文件夹下面的文件
     *
     * @param path
     */
    public static void delFolder(String path) {
        // Empties path first, because File.delete removes only files and empty directories.
        delAllFile(path);
        new File(path).delete();
    }

    /**
     * 格式化单位
     *
     * @param size
     */
    public static String formatFileSize(long size) {
        // Thresholds are powers of 1024, and the output always has two decimals. For example, 1536
        // gives 1536 / 1024 = 1.5, so "1.50K", and 3221225472 / 1073741824 = 3.0 gives "3.00G".
        // Sizes of 1024 GB and above still use G.
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "K";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "G";
        }
        return fileSizeString;
    }

    /**
     * 取得文件夹大小
     *
     * @param path
     * @return
     */
    public static long getAllFileSize(String path) {
        // Sums file lengths recursively. A missing path, a plain file or an unlistable directory
        // all return 0, so the size of a single file given directly is never reported. For
        // example, a directory with a 100-byte file and a subdirectory holding a 50-byte file
        // gives 150.
        long size = 0;

        File file = new File(path);

        if (!file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return 0;
        }

        String[] fileList = file.list();
        if (fileList == null) {
            return 0;
        }
        File temp;
        for (String currentFile : fileList) {
            if (path.endsWith(File.separator)) {
                temp = new File(path + currentFile);
            } else {
                temp = new File(path + File.separator + currentFile);
            }
            if (temp.isFile()) {
                size = size + temp.length();
            }
            if (temp.isDirectory()) {
                size = size + getAllFileSize(path + "/" + currentFile);
            }
        }
        return size;
    }

    /**
     * 从文件获取对应的Uri
     *
     * @param filePath
     * @return
     */
    public static Uri getUriFromFile(String filePath) {
        File file = new File(filePath);
        // Produces a file-scheme Uri for the path; the file does not have to exist.
        return Uri.fromFile(file);
    }

    /**
     * @param file
     * @Title: isFileExist
     */
    public static boolean isFileExist(File file) {
        return file.exists() ? true : false;
    }

    /**
     * @param filepath
     * @Title: isFileExist
     */
    public static boolean isFileExist(String filepath) {
        File file = new File(filepath);
        return isFileExist(file);
    }

    /**
     * 判断SDcard是否存在 [当没有外挂SD卡时，内置ROM也被识别为存在sd卡]
     *
     * @return true为存在 相反false不存在
     */
    public static boolean isSdcardExist() {
        // Only MEDIA_MOUNTED counts as present, so storage mounted read-only reports false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }


    /**
     * Overwrites any existing file at path using the platform default charset; errors are printed
     * and otherwise ignored.
     */
    public static void fileWriter(String path, String content) {
        BufferedWriter bf = null;
        try {
            bf = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(path)));
            bf.write(content);
            bf.flush();
            bf.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeStream(bf);
        }
    }


    /**
     * byte[] 转 file
     * @param buf
     */
    public static File byte2File(byte[] buf, String filePath, String fileName) {
        // filePath is joined to fileName with no separator, so filePath must end with one for the
        // file to land inside the directory created here.
        File file = null;
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;

        // A failed write, or a failed flush or close of the buffered stream, sets file to null. If
        // createNewFile returns null, the FileOutputStream constructor throws, which also ends in
        // null.
        try {
            File dir = new File(filePath);
            createDirFile(dir.toString());//创建目录
            file = createNewFile(filePath + fileName);//创建文件
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(buf);
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        } finally {
            if (bos != null) {
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    file = null;
                }
            }
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Null when the file could not be created or written.
        return file;
    }

}
