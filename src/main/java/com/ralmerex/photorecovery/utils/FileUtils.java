/*
 * File helpers for recovered images: date formatting, output path building, file name checks, and
 * detecting an image format from a file's leading bytes. detectImageType relies on readFirstLine,
 * which decodes bytes one to one so that binary signatures survive as characters.
 */
package com.ralmerex.photorecovery.utils;

import android.text.TextUtils;
import android.util.Pair;

import com.blankj.utilcode.util.LogUtils;
import com.ralmerex.photorecovery.data.model.FileType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

public class FileUtils {

    public static String formatDate(long time) {

        // A new formatter is built on every call because SimpleDateFormat is not thread-safe; it
        // uses the device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        return sdf.format(time);
    }

    /**
     * Read the first line from a file
     *
     * @param file a File generic pointing at a normal file (not a directory)
     * @return the first line in File if there is one, and null if there ain't
     */
    private static String readFirstLine(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            // ISO-8859-1 maps every byte to exactly one char, so header bytes can be compared as
            // string prefixes. Reading stops at the first newline byte, and any exception gives
            // null.
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, Charset.forName("ISO-8859-1")));
            String line = reader.readLine();
            return line;
        } catch (Exception err) {
            return null;
        }
    }

    public static String buildImagePath(String baseFolder, String baseFileName) {
        // Keeps the text before the first dot and adds a millisecond timestamp, so photo.jpg
        // becomes baseFolder/photo_<millis>.png. A name that starts with a dot gives an empty
        // stem.
        String name = baseFileName.split("\\.")[0];
        String result = baseFolder + "/" + name + "_" + System.currentTimeMillis() + ".png";
        LogUtils.d(result);
        return result;
    }

    //Avoid special characters in file name
    public static boolean isValidFileName(String name) {
        // Names that are only whitespace are rejected; a null name throws from trim.
        if (TextUtils.isEmpty(name.trim())) {
            return false;
        }

        // Accepts any non-empty name that contains none of / : * ? " < > |.
        Pattern spPattern = Pattern.compile("^[^/:*?\"*<>|]+$");
        return spPattern.matcher(name).matches();
    }

    /**
     * Get file type by first line in a file
     *
     * @param file a File generic pointing at a normal file (not a directory)
     * @return FileType Pair<String, FileType>
     */
    public static Pair<String, FileType> detectImageType(File file) {
        String firstLine = readFirstLine(file);
        // Unreadable files, empty files and files whose first byte is a newline return null here;
        // unknown signatures return null further down.
        if (TextUtils.isEmpty(firstLine)) {
            return null;
        }

        if (firstLine.startsWith("GIF87a") || firstLine.startsWith("GIF89a")) {
            return new Pair<>("gif", FileType.Image);
        } else if (firstLine.startsWith("\u00FF\u00D8\u00FF")) {
            return new Pair<>("jpg", FileType.Image);
        } else if (firstLine.startsWith("\u0089PNG")) {
            return new Pair<>("png", FileType.Image);
        } else if (firstLine.startsWith("RIFF") || firstLine.startsWith("WEBP")) {
            return new Pair<>("webp", FileType.Image);
        } else if (firstLine.startsWith("BM")) {
            return new Pair<>("bmp", FileType.Image);
        }

        return null;
    }
}
