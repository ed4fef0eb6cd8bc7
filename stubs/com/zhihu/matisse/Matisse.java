// Replacement for Matisse (com.zhihu.matisse), not served here: only what the app calls.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Entry point of the picker. The picking itself is done by the system's content picker; the
 * result Intent is read back with {@link #obtainResult} and {@link #obtainPathResult}.
 */
public final class Matisse {

    /** Set by the last picker opened; used to turn content Uris into files and cap the result. */
    static Context sAppContext;
    static int sMaxSelectable = Integer.MAX_VALUE;

    private final Activity mActivity;
    private final Fragment mFragment;

    private Matisse(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
        Context c = activity != null ? activity : fragment.getContext();
        if (c != null) {
            sAppContext = c.getApplicationContext();
        }
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(null, fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return mActivity;
    }

    Fragment getFragment() {
        return mFragment;
    }

    /** The picked Uris: the clip data's items, or else the single data Uri. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        while (uris.size() > sMaxSelectable) {
            uris.remove(uris.size() - 1);
        }
        return uris;
    }

    /** File paths of the picked items, paired by index with {@link #obtainResult}. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            paths.add(toPath(uri));
        }
        return paths;
    }

    /**
     * A file Uri gives its path. A content Uri gives the media store's file if it can be read,
     * else its bytes are copied into the cache folder and that copy's path is given.
     */
    private static String toPath(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        if (sAppContext == null) {
            return uri.getPath();
        }
        ContentResolver resolver = sAppContext.getContentResolver();
        String name = null;
        try (Cursor c = resolver.query(uri, null, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                int dataCol = c.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (dataCol >= 0) {
                    String path = c.getString(dataCol);
                    if (path != null && new File(path).canRead()) {
                        return path;
                    }
                }
                int nameCol = c.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                if (nameCol >= 0) {
                    name = c.getString(nameCol);
                }
            }
        } catch (RuntimeException ignored) {
            // not a queryable provider: fall through to copying
        }
        if (name == null || name.isEmpty()) {
            name = uri.getLastPathSegment() == null ? "picked" : uri.getLastPathSegment().replace('/', '_');
        }
        File dir = new File(sAppContext.getCacheDir(), "matisse");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_" + name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
