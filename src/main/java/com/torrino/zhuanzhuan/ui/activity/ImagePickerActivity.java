/*
 * Hides its action bar and runs the system picker, then hands the result back through
 * ImagePickManager's callback. loadData launches ACTION_GET_CONTENT for any image type.
 * onActivityResult copies the chosen content into a cache file, reports its path, starts the
 * upload and finishes the activity on every branch. The callback is read from ImagePickManager
 * when the result arrives, so the caller must register it before this screen starts.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.example.myeasemik.app.R;
import com.leibown.base.BaseActivity;
import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.torrino.zhuanzhuan.http.HttpService;
import com.torrino.zhuanzhuan.manager.ImagePickManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Takes one image from the system picker, reports its local copy to ImagePickManager's callback at
 * once, then uploads it and reports the server's address for it (or the failure) by that path.
 */
public class ImagePickerActivity extends BaseActivity {

    /**
     * Request code checked in onActivityResult.
     */
    public static final int REQUEST_PICK = 1;

    @Override
    public int getResId() {
        return R.layout.activity_image_picker;
    }

    @Override
    public void initViews() {
        hideActionBar();
    }

    @Override
    public void loadData() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fetched before the checks, but used only inside them, so a cancelled or empty pick ends
        // the screen without calling the callback at all.
        ImagePickManager.OnPicResult callback = ImagePickManager.getCallback();
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The timestamped name keeps repeated picks from overwriting each other; the .jpg
            // suffix is used whatever the picked format is.
            File file = new File(getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
            // Try-with-resources closes both streams even when the copy fails.
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                // Copies in 8 KB chunks until read reports the end of the stream.
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                // On any copy error the path of the partial file goes to onError, and no upload is
                // attempted.
                callback.onError(file.getPath());
                finish();
                return;
            }
            String path = file.getPath();
            // Reported before the upload so the caller can show the local image right away.
            callback.onLocalResult(path);
            // Sent under the form name "file" with the cache file's name; RequestBody reads the
            // content from that file.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file));
            // Not bound to this screen, which closes now: the upload reports to the caller.
            RetrofitManager.getInstance().create(HttpService.class)
                    .uploadImage(part)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpObserver<String>() {
                        @Override
                        public void onNext(Root<String> root) {
                            // onNext is overridden here, so the envelope code is checked by hand.
                            // Only Root.SUCCESS passes the server address to onPicResult; any
                            // other code goes to onError with the local path.
                            if (root.getCode() == Root.SUCCESS) {
                                callback.onPicResult(root.getData(), path);
                            } else {
                                callback.onError(path);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network or parse failures also end in onError with the same local
                            // path, so the caller can match the failure to the image it already
                            // shows.
                            callback.onError(path);
                        }
                    });
        }
        finish();
    }
}
