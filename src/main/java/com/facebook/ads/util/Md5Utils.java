/*
 * Computes MD5 digests as lowercase hex strings for an installed package's APK file, any file, or
 * a UTF-8 string. Every public method catches all exceptions and returns null instead, so callers
 * must handle null. The package variant looks up the APK path through PackageManager and hands it
 * to the file variant, which streams the file in 1 KB chunks. All digests are formatted by the
 * shared toHex helper.
 */
package com.facebook.ads.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Utils
{
    @Nullable
    public static final String getPackageMd5(Context context, String packageName)
    {
        String md5 = null;
        try
        {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);

            // sourceDir is the path of the package's installed APK, so this hashes the APK file
            // itself.
            md5 = getFileMd5(info.sourceDir);
        } catch (Exception ex)
        {
            // ignore
        }

        return md5;
    }

    @Nullable
    public static final String getFileMd5(File file)
    {
        String md5 = null;
        try
        {
            MessageDigest digest = MessageDigest.getInstance("MD5");

            byte[] buf = new byte[1024];
            int nRead;

            InputStream fis = new FileInputStream(file);

            try
            {
                do
                {
                    // read may return 0 or -1. Only positive counts are fed to the digest, and the
                    // loop stops at -1, the end of the stream.
                    nRead = fis.read(buf);
                    if (nRead > 0)
                    {
                        digest.update(buf, 0, nRead);
                    }
                } while (nRead != -1);
            } finally
            {
                // Closing in finally releases the file handle even when a read throws. That
                // exception is then swallowed by the outer catch.
                fis.close();
            }
            md5 = toHex(digest.digest());
        } catch (Exception ex)
        {
            // ignore
        }

        return md5;
    }

    @Nullable
    public static String getMd5(String input)
    {
        String md5 = null;
        try
        {
            MessageDigest digest = MessageDigest.getInstance("MD5");

            // Encoding as UTF-8 makes the hashed bytes the same on any platform default charset. A
            // null input throws here and yields null.
            byte[] data = digest.digest(input.getBytes("utf-8"));

            md5 = toHex(data);
        } catch (Exception ex)
        {
            // ignore
        }

        return md5;
    }

    private static final String toHex(byte[] bytes)
    {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes)
        {
            // Adding 0x100 always gives three hex digits, so dropping the first keeps a
            // zero-padded pair. For byte 0x0A: 10+256=266 gives "10a", which becomes "0a".
            sb.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
        }

        return sb.toString();
    }

    @Nullable
    public static final String getFileMd5(String path)
    {
        return getFileMd5(new File(path));
    }
}
