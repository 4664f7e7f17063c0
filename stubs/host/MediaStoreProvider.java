// Stand-in for the system media store (authority "media") under Robolectric, which has none: the image and video files under DCIM.
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {

    private static final String[] COLUMNS = {"_id", "_data", "date_added", "date_modified", "media_type", "mime_type", "title"};
    /** Row ids: a path's id is its index here plus one, kept for the provider's life. */
    private final List<String> paths = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Ignores selection and selectionArgs, and sortOrder only flips the oldest-first order, unlike
     * the system media store, which filters and sorts rows by them.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<File> files = new ArrayList<>();
        collect(new File(Environment.getExternalStorageDirectory(), "DCIM"), files);
        final boolean desc = sortOrder != null && sortOrder.toUpperCase().contains("DESC");
        Collections.sort(files, new Comparator<File>() {
            @Override public int compare(File a, File b) {
                int c = Long.compare(a.lastModified(), b.lastModified());
                return desc ? -c : c;
            }
        });
        String[] columns = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        long onlyId = idOf(uri);
        for (File f : files) {
            long id = idFor(f.getPath());
            if (onlyId >= 0 && id != onlyId) continue;
            String name = f.getName();
            boolean video = name.toLowerCase().endsWith(".mp4");
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                switch (columns[i]) {
                    case "_id": row[i] = id; break;
                    case "_data": row[i] = f.getPath(); break;
                    case "date_added": case "date_modified": row[i] = f.lastModified() / 1000; break;
                    case "media_type": row[i] = video ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                            : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE; break;
                    case "mime_type": row[i] = video ? "video/mp4" : ext.equals("png") ? "image/png" : "image/jpeg"; break;
                    case "title": row[i] = name.substring(0, name.lastIndexOf('.')); break;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    /** Deletes the file of the uri's row id, or those whose paths are given as args of a "_data" where clause. */
    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        List<String> targets = new ArrayList<>();
        long id = idOf(uri);
        if (id > 0 && id <= paths.size()) targets.add(paths.get((int) id - 1));
        else if (where != null && where.contains("_data") && whereArgs != null) Collections.addAll(targets, whereArgs);
        int count = 0;
        for (String path : targets) {
            if (new File(path).delete()) count++;
        }
        return count;
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            String n = f.getName().toLowerCase();
            if (f.isDirectory()) collect(f, out);
            else if (n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png") || n.endsWith(".mp4")) out.add(f);
        }
    }

    private long idFor(String path) {
        int i = paths.indexOf(path);
        if (i < 0) {
            paths.add(path);
            i = paths.size() - 1;
        }
        return i + 1;
    }

    private static long idOf(Uri uri) {
        try {
            return ContentUris.parseId(uri);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /**
     * Gives null here, while the system media store returns the MIME type of a media uri.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * insert adds no row and returns null, and update changes nothing, while the system store
     * creates and updates rows.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
