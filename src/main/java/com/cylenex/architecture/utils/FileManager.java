/*
 * Manages the app's on-disk layout under a base directory named "LC", picking the external storage
 * copy or the app cache copy once, when the singleton is built. Each getter joins that base with a
 * fixed subfolder name and creates the folder before returning the path. The remaining methods use
 * those paths to save bitmaps, stream a downloaded video, copy, delete, measure and format files,
 * read text, queue APK downloads through the system DownloadManager, and prune cache files older
 * than three days.
 */
package com.cylenex.architecture.utils;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class FileManager {
    private static FileManager instance = null;
    /**
     * Lazily builds the shared instance; synchronized so that concurrent first calls create only
     * one object.
     */
    public static synchronized FileManager getInstance() {
        if (instance == null) instance = new FileManager();
        return instance;
    }


    /**
     * Decided once in the constructor and never updated, so every directory getter returns the
     * same base even if storage is later unmounted or fills up.
     */
    private boolean useExternalStorage = false;

    private String internalBaseDir;
    private String externalBaseDir;

    private String photoCacheDir;
    private String photoTempDir;
    private String tapeCacheDir;
    private String fileCacheDir;
    private String fileDownloadDir;
    private String errorLogDir;
    private String downloadDir;
    private String resourcesDir;
    private String crashDir;

    public FileManager() {

        // Utils.getApp() must already return the application, or construction fails here.
        internalBaseDir = Utils.getApp().getCacheDir().toString()+ File.separator+"LC" +File.separator;
        externalBaseDir = Environment.getExternalStorageDirectory().toString()+ File.separator+"LC" +File.separator;

        photoCacheDir = "PhotoCache"+File.separator;
        photoTempDir = "PhotoTemp"+File.separator;
        // These three ".Secret" names and the resources name have no trailing separator, so their
        // getters return a path that callers must add a separator to before appending a file name.
        tapeCacheDir = "TapeCache"+File.separator + ".Secret";
        fileCacheDir = "FileCache"+File.separator + ".Secret";
        fileDownloadDir = "FileDownload"+File.separator;
        errorLogDir = "ErrorLog"+File.separator + ".Secret";
        downloadDir = "Download"+File.separator;
        resourcesDir = "Resources"+File.separator + ".Secret";
        crashDir = "crash"+File.separator;

        // external storage is used only when mounted and more than 10 MB are free
        useExternalStorage = isExternalStorageMounted() && getAvailableSpaceMb() > 10;
    }

    private boolean isExternalStorageMounted(){
        boolean result = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        return result;
    }

    @SuppressLint("NewApi")
    public static void downloadApk(Context context, String name, String url){
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        // The result is only printed; the actual destination comes from the request settings
        // below.
        String path = FileManager.getPublicDirectory(getInstance().getDownloadDir());
        System.out.println(path + "/" + name + ".apk");
        File fs = new File(getInstance().getDownloadDir() + name + ".apk");
        if (fs.exists()) {
            fs.delete();
        }

        // 使用系统系统服务下载
        DownloadManager.Request query = new DownloadManager.Request(Uri.parse(url));
        query.setShowRunningNotification(true);
        // The setDestinationUri call four lines below replaces this destination, because both
        // calls set the same request field.
        query.setDestinationInExternalPublicDir(getInstance().getDownloadDir(), name + ".apk");
        query.allowScanningByMediaScanner();
        query.setTitle("应用下载");
        query.setDescription("\"" + name + "\"正在下载");
        query.setDestinationUri(Uri.fromFile(new File(getInstance().getDownloadDir() + name + ".apk")));
        query.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Enqueue throws IllegalArgumentException when DownloadManager rejects the request; in
        // that case the URL is handed to whatever app handles ACTION_VIEW for it.
        try {
            manager.enqueue(query);
        } catch (IllegalArgumentException e) {
            // 跳转至下载页面
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        }

    }

    /**
     * Reads the "emoji" asset as UTF-8, one list entry per line; on an I/O error the lines read so
     * far, possibly none, are returned.
     */
    public static List<String> loadEmojiList(Context context) {
        List<String> list = new ArrayList<>();
        InputStream in = null;
        BufferedReader br = null;
        try {
            in = context.getResources().getAssets().open("emoji");
            br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = br.readLine()) != null) {
                list.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in!=null) in.close();
                if (br!=null) br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Ensures the shared public folder of the given type exists and returns its absolute path; the
     * mkdirs result is not checked.
     */
    public static String getPublicDirectory(String type) {
        File file = Environment.getExternalStoragePublicDirectory(type);
        if (!(file.exists() && file.isDirectory())) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Writes at full JPEG quality, overwriting any existing file; any exception, including one
     * from the bitmap, yields false.
     */
    public boolean saveBitmapAsJpeg(Bitmap bitmap,String filename){
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filename, false));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Set by downloadVideo and shared with it; it must not be null, since it is called for every
     * chunk read.
     */
    ProgressListener progressListener;

    public interface ProgressListener {
        void onProgress(Long cursize, Long totalsize);
    }

    /**
     * Streams the body in 4096-byte chunks to a new file named by the current time in milliseconds
     * under the file download folder. After each chunk the listener gets the running total and
     * contentLength, which OkHttp reports as -1 when the length is unknown. A read or write error
     * returns false, and so does an error while closing.
     */
    public boolean downloadVideo(ResponseBody body, ProgressListener mProgressListener){
        progressListener = mProgressListener;
        try {
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                File videoFile = new File(getFileDownloadDir()+System.currentTimeMillis()+".mp4");
                byte[] fileReader = new byte[4096];
                long fileLength = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(videoFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;
                    Logger.debug( "TAG","file download: " + fileSizeDownloaded + " of " + fileLength);
                    progressListener.onProgress(fileSizeDownloaded,fileLength);
                }

                outputStream.flush();

                // The finally block still closes both streams before this true is returned.
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            // closing a stream failed
            return false;
        }
    }

    /**复制单个文件
     * oldPath 原文件路径, newPath 复制后路径(含文件名)
     */
    public  void copyFile(String oldPath, String newPath) {
        try {   //如果原文件不存在
            if (!new File(oldPath).exists()) return;

            InputStream inStream = new FileInputStream(oldPath); //读入原文件
            FileOutputStream fs = new FileOutputStream(newPath);
            byte[] buffer = new byte[1024];
            int byteread = 0;
            while ((byteread = inStream.read(buffer)) != -1) {
                fs.write(buffer, 0, byteread);
            }
            inStream.close();
            fs.close();

        } catch (Exception e) {
            Logger.error("FileManageUtils","复制单个文件操作出错" + e);
            e.printStackTrace();
        }
    }

    /**
     * 清除过期照片及缓存
     */
    public void clearExpiredCaches() {
        final int days = 3;
        // 1000 * 60 * 60 * 24 * 3 = 259,200,000 ms, which still fits in an int.
        final long millis = 1000 * 60 * 60 * 24 * days;
        // Each call takes a fresh current time, so the four folders are judged against slightly
        // different instants.
        deleteOlderThan(new File(getPhotoCacheDir()), System.currentTimeMillis(), millis);
        deleteOlderThan(new File(getTapeCacheDir()), System.currentTimeMillis(), millis);
        deleteOlderThan(new File(getFileDownloadDir()), System.currentTimeMillis(), millis);
        deleteOlderThan(new File("ImageSelector"), System.currentTimeMillis(), millis);
    }

    /**
     * 递归删除文件和文件夹
     */
    public void deleteRecursively(File fileOrDirectory) {
        // A directory's children are deleted first, because File.delete only removes a directory
        // once it is empty.
        if (fileOrDirectory.exists()) {
            if (fileOrDirectory.isFile()) {
                fileOrDirectory.delete();
            } else if (fileOrDirectory.isDirectory()) {
                File[] files = fileOrDirectory.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
            }
            fileOrDirectory.delete();
        } else {
            Logger.warn("文件不存在:" + fileOrDirectory.toString());
        }
    }

    /**
     * 递归删除过期文件和文件夹
     */
    public void deleteOlderThan(File fileOrDirectory,long curTime,long overTime) {
        if (fileOrDirectory.exists()) {
            if (fileOrDirectory.isFile()) {
                if (curTime - fileOrDirectory.lastModified() > overTime) {
                    fileOrDirectory.delete();
                }
            } else if (fileOrDirectory.isDirectory()) {
                File[] files = fileOrDirectory.listFiles();
                for (int i = 0; i < files.length; i++) {
                    if (curTime - files[i].lastModified() > overTime) {
                        deleteRecursively(files[i]);
                    }
                }
            }
            // Also tries to delete the folder itself; that succeeds only when no newer entries
            // remain in it.
            fileOrDirectory.delete();
        }else{
            Logger.warn("文件不存在:" + fileOrDirectory.toString());
        }
    }

    /**
     * This getter and those below it differ only in the subfolder name. Each calls mkdirs on every
     * call and ignores its result, so an existing folder is left as it is.
     */
    public String getCrashDir() {
        String path;
        if( useExternalStorage ) path = externalBaseDir + crashDir;
        else path = internalBaseDir + crashDir;
        File file = new File(path);
        file.mkdirs();
        return path;
    }

    public String getDownloadDir() {
        String path;
        if( useExternalStorage ) path = externalBaseDir + downloadDir;
        else path = internalBaseDir + downloadDir;
        File file = new File(path);
        file.mkdirs();
        return path;
    }

    public String getErrorLogDir() {
        String path;
        if( useExternalStorage ) path = externalBaseDir + errorLogDir;
        else path = internalBaseDir + errorLogDir;
        File file = new File(path);
        file.mkdirs();
        return path;
    }

    public String getFileCacheDir() {
        String path;
        if( useExternalStorage ) path = externalBaseDir + fileCacheDir;
        else path = internalBaseDir + fileCacheDir;
        File file = new File(path);
        file.mkdirs();
        return path;
    }

    public String getFileDownloadDir() {
        String path;
        if( useExternalStorage ) path = externalBaseDir + fileDownloadDir;
        else path = internalBaseDir + fileDownloadDir;
        File file = new File(path);
        file.mkdirs();
        return path;
    }

    public String getPhotoCacheDir() {
        String path;
        if( useExternalStorage ) path = externalBaseDir + photoCacheDir;
        else path = internalBaseDir + photoCacheDir;
        File file = new File(path);
        file.mkdirs();
        return path;
    }

    public String getPhotoTempDir() {
        String path;
        if( useExternalStorage ) path = externalBaseDir + photoTempDir;
        else path = internalBaseDir + photoTempDir;
        File file = new File(path);
        file.mkdirs();
        return path;
    }

    public String getResourcesDir() {
        String path;
        if( useExternalStorage ) path = externalBaseDir + resourcesDir;
        else path = internalBaseDir + resourcesDir;
        File file = new File(path);
        file.mkdirs();
        return path;
    }

    public String getTapeCacheDir() {
        String path;
        if( useExternalStorage ) path = externalBaseDir + tapeCacheDir;
        else path = internalBaseDir + tapeCacheDir;
        File file = new File(path);
        file.mkdirs();
        return path;
    }

    /**
     * The returned path ends with a separator, so file names can be appended to it directly.
     */
    public String getRootDir() {
        String path;
        if( useExternalStorage ) path = externalBaseDir;
        else path = internalBaseDir;
        File file = new File(path);
        file.mkdirs();
        return path;
    }

    /**
     * 计算文件夹或文件的大小，支持计算文件夹大小
     * @return double型的文件大小(MB)
     */

    public double computeSizeMb(File fileDir){
        double size = 0;
        if (!fileDir.exists()) {
            Logger.error("FileManageUtils","文件或者文件夹不存在，请检查路径是否正确！");
            return size;
        }
        if (fileDir.isDirectory()) {
            File[] fileList = fileDir.listFiles();
            for (File file : fileList) {
                size += computeSizeMb(file);
            }
            return size;
        } else {
            size += fileDir.length();
        }

        return size / 1024/1024;
    }

    /**
     * 转换文件大小
     */
    public String formatFileSize(String urlOfFile) {
        String filesize = "未知大小";
        File file = new File(urlOfFile);
        if (file.exists()&&file.isFile()) {
            long fileS = file.length();
            // When length() reports 0, the size is taken from available() on an open stream
            // instead, and a real zero becomes "0.00B".
            if (fileS==0){
                try (FileInputStream fis = new FileInputStream(file)) {
                    int fileS1 = fis.available();
                    if(fileS1 == 0){
                        return "0.00B";
                    }
                    DecimalFormat df = new DecimalFormat("#.00");
                    if (fileS1 < 1024) {
                        filesize = df.format((double) fileS1) + "B";
                    } else if (fileS1 < 1048576) {
                        filesize = df.format((double) fileS1 / 1024) + "KB";
                    } else if (fileS1 < 1073741824) {
                        filesize = df.format((double) fileS1 / 1048576) + "MB";
                    } else {
                        filesize = df.format((double) fileS1 / 1073741824) + "GB";
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                DecimalFormat df = new DecimalFormat("#.00");
                if (fileS < 1024) {
                    filesize = df.format((double) fileS) + "B";
                } else if (fileS < 1048576) {
                    filesize = df.format((double) fileS / 1024) + "KB";
                } else if (fileS < 1073741824) {
                    filesize = df.format((double) fileS / 1048576) + "MB";
                } else {
                    filesize = df.format((double) fileS / 1073741824) + "GB";
                }
            }
        } else if (!(file.exists()&&file.isDirectory())) {
            // 目录保持"未知大小"
            filesize = "0B";
        }
        return filesize;
    }

    /**
     * Reads one char at a time with FileReader, which uses the platform default charset. On an
     * error, the text read so far, possibly empty, is returned.
     */
    public String readFileText(String path){
        StringBuffer sb = new StringBuffer("");
        File file = new File(path);
        try {
            FileReader fr = new FileReader(file);
            int ch = 0;
            while((ch = fr.read())!=-1){
                sb.append((char)ch);
                sb.append("");
            }
            fr.close();
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("File reader出错");
        }
        return sb.toString();
    }

    /**
     * Always measures external storage, whatever useExternalStorage says. The block count times
     * the block size is divided down to whole MB.
     */
    public long getTotalSpaceMb(){
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize /1024/1024;
    }

    /**
     * For example, 1,000,000 free blocks of 4096 bytes give 4,096,000,000 / 1,048,576 = 3906 MB
     * after integer division; the constructor compares this value with 10.
     */
    public long getAvailableSpaceMb(){
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize /1024/1024;
    }

    /**
     * The path and the name are joined without a separator, so the path must end with one. A null
     * bitmap still leaves an empty file and returns its name, and any failure returns "".
     */
    public String saveBitmap(String path, Bitmap b,int quality,String name) {

        String jpegName = "";
        try {
            File file = new File(path + name);
            FileOutputStream fout = new FileOutputStream(file);
            if(b!=null)b.compress(Bitmap.CompressFormat.JPEG, quality, fout);
            fout.flush();
            fout.close();
            jpegName = file.toString();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jpegName;
    }

    /**
     * After the JPEG is written, whatever exists at reScanPath is deleted recursively, file or
     * folder, and then the saved file's path is returned; any failure returns "".
     */
    public String saveBitmapAndRescan(String path, Bitmap b,int quality,String name,String reScanPath) {

        String jpegName = "";
        try {
            File file = new File(path + name);
            FileOutputStream fout = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.JPEG, quality, fout);
            fout.flush();
            fout.close();
            File target = new File(reScanPath);
            FileManager.getInstance().deleteRecursively(target);
            jpegName = file.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jpegName;
    }
}
