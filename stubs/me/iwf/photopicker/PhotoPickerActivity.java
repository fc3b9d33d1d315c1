// Stand-in for PhotoPicker's me.iwf.photopicker.PhotoPickerActivity: lists the image files of one
// folder (system property "photopicker.dir", else the app's cache dir), newest first; a tap returns
// that one path under KEY_SELECTED_PHOTOS. No camera, one photo per pick. Its view is built in code.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PhotoPickerActivity extends Activity {

    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";

    private final List<File> photos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String dir = System.getProperty("photopicker.dir");
        File[] files = (dir == null ? getCacheDir() : new File(dir)).listFiles();
        if (files != null) {
            for (File file : files) {
                // GIF files are listed whatever EXTRA_SHOW_GIF says, while the library's picker
                // leaves them out unless that extra is true.
                if (file.isFile() && file.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp)")) {
                    photos.add(file);
                }
            }
        }
        Collections.sort(photos, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        if (photos.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有照片");
            setContentView(empty);
            return;
        }
        List<String> names = new ArrayList<>();
        for (File photo : photos) {
            names.add(photo.getName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putStringArrayListExtra(KEY_SELECTED_PHOTOS,
                        new ArrayList<>(Arrays.asList(photos.get(position).getAbsolutePath())));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        setContentView(list);
    }
}
