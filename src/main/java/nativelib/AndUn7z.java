/*
 * Unpacks 7z archives through a native routine from the "comp" library, either from a path on disk
 * or from an app asset. Both public entry points create the target directory when needed and
 * report success only when the native call returns 1. The asset route first streams the asset into
 * a temporary file inside the target directory and deletes that file after extraction.
 */
package nativelib;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AndUn7z {

    static {
        try {
            // Runs once when the class is first initialized, so the native un7zip binding is
            // loaded before any extract call.
            System.loadLibrary("comp");
        } catch(Exception e){
           e.getMessage();
        }
    }

    private static void copyAssetToFile(Context context, String assetsName, String outputPath)
            throws Exception {
        InputStream assetsStream = context.getAssets().open(assetsName);
        try {
            FileOutputStream outputStream = new FileOutputStream(outputPath);
            try {
                int readByte;
                byte[] buffer;
				// 4 << 20 is 4 MiB, so each read moves up to 4,194,304 bytes from the asset
				// stream.
				buffer = new byte[4 << 20];
                while ((readByte = assetsStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, readByte);
                }
                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } finally {
            assetsStream.close();
        }
    }

    private static native int un7zip(String sourcePath, String targetPath);

    public static boolean extract(String sourcePath, String targetPath) {

        File targetDir = new File(targetPath);
        if (!targetDir.exists() || !targetDir.isDirectory()) {
            targetDir.mkdirs();
        }

        int result = un7zip(sourcePath, targetPath);
        return (result == 1);
    }

   public static boolean extractFromAssets(Context context, String assets7zName,
                                            String uncompressedPath) {

        File targetPathFile = new File(uncompressedPath);
        if (!targetPathFile.exists() || !targetPathFile.isDirectory()) {
            targetPathFile.mkdirs();
        }

        // The archive is copied out of the assets into a temporary file before extraction
        String copyFilePath = uncompressedPath + File.separator + ".temp";
        try {
            copyAssetToFile(context, assets7zName, copyFilePath);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        int result =  un7zip(copyFilePath, uncompressedPath);
        (new File(copyFilePath)).delete();
        return (result == 1);
    }
}
