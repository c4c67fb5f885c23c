package com.prinetec.phototouchpassads.other;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class ImageManager {
    private Context con;
    private static volatile ImageManager instance;

    private ImageManager(Context con) {
        this.con = con;
    }

    public static ImageManager getInstance(Context con) {
        if (instance == null) {
            synchronized (ImageManager.class) {
                if (instance == null)
                    instance = new ImageManager(con);
            }
        } else {
            instance.con = con;
        }
        return instance;
    }

    /**
     * Gets the file path of a uri.
     * content:// -> MediaStore's DATA column; file:// or a bare path (no scheme) -> its path.
     *
     * @param uri the uri
     * @return the file path, or null if none is found
     */
    public String getRealPathFromURI(Uri uri) {
        if (uri == null)
            return null;

        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()))
            return uri.getPath();

        String path = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = con.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            try {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column >= 0 && cursor.moveToFirst())
                    path = cursor.getString(column);
            } finally {
                cursor.close();
            }
        }
        return path;
    }
}
