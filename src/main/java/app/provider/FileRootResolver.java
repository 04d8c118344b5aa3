/*
 * Maps a content URI to a File under one of the configured roots. The first path segment names the
 * root and the rest is the relative path. The result is canonicalized and rejected unless it stays
 * inside that root.
 */
package app.provider;

import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class FileRootResolver {

    /**
     * Raw map from root tag to File; every value must be a File, or the cast in resolveUri fails
     * with ClassCastException.
     */
    public final HashMap roots = new HashMap();

    public final File resolveUri(final Uri uri) {
        final String path = uri.getEncodedPath();

        // Finds the first '/' (character code 47) after the leading slash. For
        // "/images/a%20b/c.png" the tag is "images" and the sub path is "a b/c.png". With no
        // second slash, indexOf returns -1 and substring throws.
        final int splitIndex = path.indexOf(47, 1);
        final String tag = Uri.decode(path.substring(1, splitIndex));
        final String subPath = Uri.decode(path.substring(splitIndex + 1));

        final File root = (File) roots.get(tag);
        if (root == null) {
            throw new IllegalArgumentException("Unable to find configured root for "
                    + uri);
        }

        File file = new File(root, subPath);
        try {
            // Canonicalizing removes ".." steps and follows links, so the containment check below
            // sees the real location.
            file = file.getCanonicalFile();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }

        final String pathFile = file.getPath();
        final String pathRoot = root.getPath();
        final String cleanPath = FileProvider.a(pathFile);
        final String cleanRoot = FileProvider.a(pathRoot);

        // Ensure that the file path lies inside the root.
        if (!cleanPath.equals(cleanRoot) 
        && !cleanPath.startsWith(cleanRoot + '/')) {
            throw new SecurityException("Resolved path jumped beyond configured root");
        }

        return file;
    }

}
