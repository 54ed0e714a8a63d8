/*
 * Performs file operations on SMB shares through jcifs: it creates folders, deletes, uploads,
 * downloads and lists, and it checks filename extensions to sort entries into video, audio and
 * subtitle files. Each share operation passes a credentials object and a path to
 * SmbPaths.resolveUrl, wraps the resulting URL in an SmbFile and acts on it. Upload and download
 * both hand their opened stream pair to copyStream, which moves the bytes, logs progress and
 * closes both streams. The static initializer sets a jcifs system property when the class is
 * loaded, before any method here runs.
 */
package app.samba;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;
import jcifs.smb.SmbFileOutputStream;

public class SambaUtil {
    /**
     * Size of the byte array that copyStream reads into, so each read moves at most 8192 bytes.
     */
    public static final int BUFFER_SIZE = 8192;
    public static final boolean LOGGING_ENABLED = true;
    public static final String SMB_PARAM_PREFIX = "/smb=";
    public static final String SMB_URL_PREFIX = "smb://";
    public static final String TAG = "SambaUtil";
    /**
     * listWorkgroups lists this fixed URL, while listServers lists the bare SMB_URL_PREFIX root.
     */
    public static final String WORKGROUP_URL = "smb://workgroup/";

    static {
        // A guest logs on without a password, so its session cannot sign; jcifs reads a server's
        // share list over IPC$ and must not insist on signing there.
        System.setProperty("jcifs.smb.client.ipcSigningEnforced", "false");
    }

    /**
     * Matches by suffix, and only in all-lowercase or all-uppercase form: "clip.mp4" and
     * "clip.MP4" count as video, but "clip.Mp4" does not. Any name ending in ".ts" also matches.
     */
    public static boolean isVideoFile(String fileName) {
        return fileName.endsWith(".avi") || fileName.endsWith(".mpg") || fileName.endsWith(".wmv") || fileName.endsWith(".mp4") || fileName.endsWith(".mkv") || fileName.endsWith(".mov") || fileName.endsWith(".flv") || fileName.endsWith(".divx") || fileName.endsWith(".h264") || fileName.endsWith(".h263") || fileName.endsWith(".h261") || fileName.endsWith(".m2ts") || fileName.endsWith(".mpeg") || fileName.endsWith(".dv") || fileName.endsWith(".rm") || fileName.endsWith(".swf") || fileName.endsWith(".3gp") || fileName.endsWith(".3gpp") || fileName.endsWith(".asf") || fileName.endsWith(".m4v") || fileName.endsWith(".ogv") || fileName.endsWith(".vob") || fileName.endsWith(".webm") || fileName.endsWith(".ts") || fileName.endsWith(".svi") || fileName.endsWith(".rmvb") || fileName.endsWith(".AVI") || fileName.endsWith(".MPG") || fileName.endsWith(".WMV") || fileName.endsWith(".MP4") || fileName.endsWith(".MKV") || fileName.endsWith(".MOV") || fileName.endsWith(".FLV") || fileName.endsWith(".DIVX") || fileName.endsWith(".H264") || fileName.endsWith(".H263") || fileName.endsWith(".H261") || fileName.endsWith(".M2TS") || fileName.endsWith(".MPEG") || fileName.endsWith(".DV") || fileName.endsWith(".RM") || fileName.endsWith(".SWF") || fileName.endsWith(".3GP") || fileName.endsWith(".3GPP") || fileName.endsWith(".ASF") || fileName.endsWith(".M4V") || fileName.endsWith(".OGV") || fileName.endsWith(".VOB") || fileName.endsWith(".WEBM") || fileName.endsWith(".TS") || fileName.endsWith(".SVI") || fileName.endsWith(".RMVB");
    }

    /**
     * Follows the same case rule as isVideoFile: "song.FLAC" matches, but "song.Flac" does not.
     */
    public static boolean isAudioFile(String fileName) {
        return fileName.endsWith(".aac") || fileName.endsWith(".ac3") || fileName.endsWith(".amr") || fileName.endsWith(".au") || fileName.endsWith(".flac") || fileName.endsWith(".m4a") || fileName.endsWith(".mid") || fileName.endsWith(".mka") || fileName.endsWith(".mp3") || fileName.endsWith(".ra") || fileName.endsWith(".wav") || fileName.endsWith(".wma") || fileName.endsWith(".ogg") || fileName.endsWith(".aiff") || fileName.endsWith(".adts") || fileName.endsWith(".AAC") || fileName.endsWith(".AC3") || fileName.endsWith(".AMR") || fileName.endsWith(".AU") || fileName.endsWith(".FLAC") || fileName.endsWith(".M4A") || fileName.endsWith(".MID") || fileName.endsWith(".MKA") || fileName.endsWith(".MP3") || fileName.endsWith(".RA") || fileName.endsWith(".WAV") || fileName.endsWith(".WMA") || fileName.endsWith(".OGG") || fileName.endsWith(".AIFF") || fileName.endsWith(".ADTS");
    }

    /**
     * Plain ".txt" files also count, so listMediaFiles puts every text file in a folder into its
     * subtitle list.
     */
    public static boolean isSubtitleFile(String fileName) {
        return fileName.endsWith(".srt") || fileName.endsWith(".SRT") || fileName.endsWith(".smi") || fileName.endsWith(".SMI") || fileName.endsWith(".sub") || fileName.endsWith(".SUB") || fileName.endsWith(".ssa") || fileName.endsWith(".SSA") || fileName.endsWith(".ass") || fileName.endsWith(".ASS") || fileName.endsWith(".utf") || fileName.endsWith(".UTF") || fileName.endsWith(".utf8") || fileName.endsWith(".UTF8") || fileName.endsWith(".utf-8") || fileName.endsWith(".UTF-8") || fileName.endsWith(".rt") || fileName.endsWith(".RT") || fileName.endsWith(".aqt") || fileName.endsWith(".AQT") || fileName.endsWith(".jss") || fileName.endsWith(".JSS") || fileName.endsWith(".txt") || fileName.endsWith(".TXT");
    }

    /**
     * Builds the child URL from the resolved parent URL and the new name. If nothing exists there
     * yet, it calls mkdir and returns true. If anything, folder or file, already exists at that
     * path, it returns false and leaves the share untouched. Errors from jcifs propagate as
     * exceptions.
     */
    public static final boolean createFolder(SmbCredentials config, String parent, String name) throws Exception {
        String parentUrl = SmbPaths.resolveUrl(config, parent);
        String url = SmbPaths.joinPath(parentUrl, name);
        Log.d(TAG, "config=" + config + "createFolder      URL=" + url + " parent=" + parentUrl + " name=" + name);
        SmbFile targetDirectory = new SmbFile(url);
        if (!targetDirectory.exists()) {
            targetDirectory.mkdir();
            return true;
        }
        return false;
    }

    /**
     * Returns false when the resolved path does not exist. Otherwise it deletes the target and
     * returns true, and any error from jcifs is thrown instead.
     */
    public static final boolean delete(SmbCredentials config, String path) throws Exception {
        String url = SmbPaths.resolveUrl(config, path);
        Log.d(TAG, "config=" + config + "delete      URL=" + url);
        SmbFile target = new SmbFile(url);
        if (target.exists()) {
            target.delete();
            return true;
        }
        return false;
    }

    /**
     * The remote name is the local file's name under remotePath; if that name already exists, the
     * name returned by SmbPaths.alternateName is used instead. Errors raised before copying starts
     * are thrown, while a failure inside copyStream is printed and reported as false.
     */
    public static final boolean upload(SmbCredentials config, String localPath, String remotePath) throws Exception {
        File localFile = new File(localPath);
        String remoteFileUrl = SmbPaths.resolveUrl(config, SmbPaths.joinPath(remotePath, localFile.getName()));
        SmbFile remoteFile = new SmbFile(remoteFileUrl);
        if (remoteFile.exists()) {
            remoteFileUrl = SmbPaths.resolveUrl(config, SmbPaths.joinPath(remotePath, SmbPaths.alternateName(localFile.getName())));
            remoteFile = new SmbFile(remoteFileUrl);
        }
        Log.d(TAG, "config=" + config + "  upload      URL=" + remoteFileUrl);
        FileInputStream localStream = new FileInputStream(localFile);
        SmbFileOutputStream remoteStream;
        // The local stream is already open, so if the remote stream cannot be opened, the local
        // one is closed here before the error is rethrown. Once both streams are open, copyStream
        // closes them.
        try {
            remoteStream = new SmbFileOutputStream(remoteFile);
        } catch (Exception e) {
            localStream.close();
            throw e;
        }
        try {
            // The file length serves only as the expected total for progress logging; copying runs
            // until the local stream ends.
            copyStream(localStream, remoteStream, localFile.length());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Only remotePath goes through resolveUrl; localPath is used as a plain local filesystem path.
     */
    public static final boolean download(SmbCredentials config, String localPath, String remotePath) throws Exception {
        String remotePath2 = SmbPaths.resolveUrl(config, remotePath);
        Log.d(TAG, "download remotePath=" + remotePath2 + "   local=" + localPath + "  config = " + config);
        SmbFile remoteFile = new SmbFile(remotePath2);
        return downloadToFile(localPath, remoteFile);
    }

    public static final boolean downloadToFile(String localPath, SmbFile remoteFile) throws Exception {
        File outFile = new File(localPath);
        // Opening this stream creates or truncates the local file before the remote side is
        // contacted, so the file exists, possibly empty, even if the remote open below fails.
        FileOutputStream localStream = new FileOutputStream(outFile);
        SmbFileInputStream remoteStream = null;
        long totalFileSize;
        try {
            remoteStream = new SmbFileInputStream(remoteFile);
            totalFileSize = remoteFile.length();
        } catch (Exception e) {
            localStream.close();
            // remoteStream is still null when its constructor threw and non-null when only
            // length() failed, so it is closed only in the second case.
            if (remoteStream != null) {
                remoteStream.close();
            }
            throw e;
        }
        try {
            copyStream(remoteStream, localStream, totalFileSize);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies in BUFFER_SIZE chunks until read returns -1, then flushes and closes both streams,
     * both on success and on any thrown error, so callers must not use the streams afterwards.
     * totalFileSize affects only the log output.
     */
    public static final void copyStream(InputStream inputStream, OutputStream outputStream, long totalFileSize) throws IOException {
        try {
            byte[] tmp = new byte[BUFFER_SIZE];
            // A float, so the percentage and speeds below are computed in floating point.
            float transferred = 0.0f;
            long startTime = System.currentTimeMillis();
            long lastReportTime = startTime;
            for (int len = inputStream.read(tmp); len != -1; len = inputStream.read(tmp)) {
                outputStream.write(tmp, 0, len);
                float lastPieceLen = len;
                transferred += lastPieceLen;
                long currentTime = System.currentTimeMillis();
                long lastPieceTime = currentTime - lastReportTime;
                // log progress at most every 500 ms, or once the expected size is reached
                if ((lastPieceTime > 500 || transferred >= totalFileSize) && lastPieceTime > 0) {
                    // The lastPieceTime > 0 test keeps both speed divisors positive, since
                    // currentTime - startTime is never smaller than lastPieceTime. For example,
                    // 16384 of 65536 bytes gives progress 25.0, and a totalFileSize of 0 or less
                    // logs -1. Speeds are in bytes per millisecond: the latest chunk over the time
                    // since the last report, then the overall average.
                    float progress = totalFileSize <= 0 ? -1.0f : 100.0f * transferred / totalFileSize;
                    Log.d(TAG, "writeAndCloseStream progress:" + progress + "   transfered=" + transferred + "    speed=" + (lastPieceLen / lastPieceTime) + "/" + (transferred / (currentTime - startTime)));
                    lastReportTime = currentTime;
                }
            }
        } catch (Throwable th) {
            // Closing on the failure path as well releases the caller's streams before the error
            // reaches the caller.
            inputStream.close();
            outputStream.flush();
            outputStream.close();
            throw th;
        }
        inputStream.close();
        outputStream.flush();
        outputStream.close();
    }

    /**
     * Returns every entry of the resolved directory in a modifiable list, and errors from jcifs
     * propagate.
     */
    public static final List<SmbFile> listFiles(SmbCredentials config, String path) throws Exception {
        SmbFile smbFile = new SmbFile(SmbPaths.resolveUrl(config, path));
        return new ArrayList<>(Arrays.asList(smbFile.listFiles()));
    }

    /**
     * Keeps directories and audio or video files in the returned list. As a separate check, it
     * appends subtitle files to the subtitles list supplied by the caller, which must be non-null
     * and is filled in place. Any failure, including a null subtitles list, makes the method
     * return null instead of throwing, and by then subtitles may already hold some entries.
     */
    public static final List<SmbFile> listMediaFiles(SmbCredentials config, String path, List<SmbFile> subtitles) throws Exception {
        try {
            SmbFile smbFile = new SmbFile(SmbPaths.resolveUrl(config, path));
            SmbFile[] fileList = smbFile.listFiles();
            List<SmbFile> returnFiles = new ArrayList<>();
            for (SmbFile file : fileList) {
                if (file.isDirectory()) {
                    returnFiles.add(file);
                } else {
                    String fileName = file.getName();
                    if (isVideoFile(fileName) || isAudioFile(fileName)) {
                        returnFiles.add(file);
                    }
                    if (isSubtitleFile(fileName)) {
                        subtitles.add(file);
                    }
                }
            }
            return new ArrayList<>(returnFiles);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Lists the entries under WORKGROUP_URL and returns their names, or null when there are none.
     * The call to smbFile.list() exists only for the log line and makes a second listing request.
     */
    public static final String[] listWorkgroups() throws Exception {
        Log.d(TAG, "listWorkGroupPath");
        SmbFile smbFile = new SmbFile(WORKGROUP_URL);
        SmbFile[] workgroupList = smbFile.listFiles();
        Log.d(TAG, "listWorkGroupPath   " + Arrays.toString(smbFile.list()));
        if (workgroupList == null || workgroupList.length == 0) {
            return null;
        }
        List<String> workgroupNameList = new ArrayList<>();
        for (SmbFile e : workgroupList) {
            workgroupNameList.add(e.getName());
        }
        return (String[]) workgroupNameList.toArray(new String[workgroupNameList.size()]);
    }

    public static final String[] listServers() throws Exception {
        Log.d(TAG, "listServerPath");
        SmbFile smbFile = new SmbFile(SMB_URL_PREFIX);
        SmbFile[] workgroupList = smbFile.listFiles();
        Log.d(TAG, "listServerPath   " + Arrays.toString(smbFile.list()));
        if (workgroupList == null || workgroupList.length == 0) {
            return null;
        }
        List<String> workgroupNameList = new ArrayList<>();
        for (SmbFile e : workgroupList) {
            workgroupNameList.add(e.getName());
        }
        return (String[]) workgroupNameList.toArray(new String[workgroupNameList.size()]);
    }
}
